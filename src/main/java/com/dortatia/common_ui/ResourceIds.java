package com.dortatia.common_ui;

/** Resource ids of this module under the names its widgets use; each field is the R field of the same name. */
public final class ResourceIds {

    public static final class color {
        public static final int line_f2f2f2 = R.color.line_f2f2f2;
    }

    public static final class id {
        public static final int iv_img = R.id.iv_img;
        public static final int lv = R.id.lv;
        public static final int tv_pay1 = R.id.tv_pay1;
        public static final int tv_pay2 = R.id.tv_pay2;
        public static final int tv_pay3 = R.id.tv_pay3;
        public static final int tv_pay4 = R.id.tv_pay4;
        public static final int v1 = R.id.v1;
        public static final int v2 = R.id.v2;
        public static final int v3 = R.id.v3;
        public static final int v4 = R.id.v4;
    }

    public static final class layout {
        public static final int item_view = R.layout.item_view;
        public static final int view_code_edittext = R.layout.view_code_edittext;
    }
}

package com.dortatia.service;

/** Resource ids of this module under the names its screens use; each field is the R field of the same name. */
public final class AppResources {

    public static final class Colors {
        public static final int titleColor = R.color.titleColor;
    }

    public static final class Dimens {
        public static final int grid_expected_size = R.dimen.grid_expected_size;
    }

    public static final class Ids {
        public static final int bbb = R.id.bbb;
        public static final int gv = R.id.gv;
        public static final int iv = R.id.iv;
        public static final int rv = R.id.rv;
        public static final int topbar = R.id.topbar;
        public static final int tv_info = R.id.tv_info;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_title = R.id.tv_title;
        public static final int webview = R.id.webview;
    }

    public static final class Layouts {
        public static final int activity_item_gd = R.layout.activity_item_gd;
        public static final int activity_pay_webview = R.layout.activity_pay_webview;
        public static final int activity_webview = R.layout.activity_webview;
        public static final int item_community_top = R.layout.item_community_top;
        public static final int item_gd_service = R.layout.item_gd_service;
        public static final int item_service = R.layout.item_service;
        public static final int tttt = R.layout.tttt;
    }
}

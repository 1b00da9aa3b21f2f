/*
 * Exposes this module's generated resource ids through five nested holder classes, one per
 * resource type: colors, drawables, view ids, layouts and mipmaps. Each field is set once, when
 * its holder class is first used. Because every field reads its R counterpart by exact name,
 * renaming or deleting one of these resources breaks compilation here. The values are the same as
 * the R values, so either can be passed to any API that takes a resource id.
 */
package com.dortatia.community;

/** Resource ids of this module under the names its screens use; each field is the R field of the same name. */
public final class AppResources {

    /**
     * These are color resource ids, not ARGB values. Resolve them, for example with
     * ContextCompat.getColor, before using them as colors.
     */
    public static final class Color2 {
        public static final int btn_bg_red = R.color.btn_bg_red;
        public static final int colorAccent = R.color.colorAccent;
        public static final int text_black = R.color.text_black;
        public static final int text_blue = R.color.text_blue;
        public static final int text_green = R.color.text_green;
        public static final int titleColor = R.color.titleColor;
    }

    /**
     * These are drawable resource ids for backgrounds. Each name must match its drawable file name
     * exactly as spelled, for example bg_red_grame.
     */
    public static final class Drawable2 {
        public static final int bg_green_frame = R.drawable.bg_green_frame;
        public static final int bg_green_round3 = R.drawable.bg_green_round3;
        public static final int bg_red_grame = R.drawable.bg_red_grame;
        public static final int bg_red_round3 = R.drawable.bg_red_round3;
        public static final int bg_tv_blue_round = R.drawable.bg_tv_blue_round;
    }

    /**
     * These are view ids from the layouts' android:id entries. The build assigns one id per name
     * across all layouts, so an entry such as tv_title can match views in several layouts. Which
     * view findViewById returns depends on the view tree it is called on.
     */
    public static final class Id {
        public static final int btn_left = R.id.btn_left;
        public static final int btn_right = R.id.btn_right;
        public static final int btn_submit = R.id.btn_submit;
        public static final int cb = R.id.cb;
        public static final int cb2 = R.id.cb2;
        public static final int et_car = R.id.et_car;
        public static final int et_info = R.id.et_info;
        public static final int et_input = R.id.et_input;
        public static final int et_name = R.id.et_name;
        public static final int et_num = R.id.et_num;
        public static final int et_phone = R.id.et_phone;
        public static final int et_username = R.id.et_username;
        public static final int flayoutLeft = R.id.flayoutLeft;
        public static final int forum_context = R.id.forum_context;
        public static final int forum_context2 = R.id.forum_context2;
        public static final int iv = R.id.iv;
        public static final int iv_close = R.id.iv_close;
        public static final int ll = R.id.ll;
        public static final int ll1 = R.id.ll1;
        public static final int ll2 = R.id.ll2;
        public static final int ll3 = R.id.ll3;
        public static final int ll4 = R.id.ll4;
        public static final int ll5 = R.id.ll5;
        public static final int ll_select_area = R.id.ll_select_area;
        public static final int ll_time = R.id.ll_time;
        public static final int n_scroll_view = R.id.n_scroll_view;
        public static final int rv = R.id.rv;
        public static final int sex_man = R.id.sex_man;
        public static final int sex_women = R.id.sex_women;
        public static final int sv = R.id.sv;
        public static final int sw = R.id.sw;
        public static final int time1 = R.id.time1;
        public static final int toolbar = R.id.toolbar;
        public static final int topbar = R.id.topbar;
        public static final int tv = R.id.tv;
        public static final int tvTopbarTitle = R.id.tvTopbarTitle;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_agree = R.id.tv_agree;
        public static final int tv_area = R.id.tv_area;
        public static final int tv_area1 = R.id.tv_area1;
        public static final int tv_area2 = R.id.tv_area2;
        public static final int tv_area3 = R.id.tv_area3;
        public static final int tv_area4 = R.id.tv_area4;
        public static final int tv_car = R.id.tv_car;
        public static final int tv_evaluate = R.id.tv_evaluate;
        public static final int tv_info = R.id.tv_info;
        public static final int tv_info2 = R.id.tv_info2;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_name2 = R.id.tv_name2;
        public static final int tv_num = R.id.tv_num;
        public static final int tv_pay_type = R.id.tv_pay_type;
        public static final int tv_phone = R.id.tv_phone;
        public static final int tv_phone2 = R.id.tv_phone2;
        public static final int tv_refuse = R.id.tv_refuse;
        public static final int tv_right = R.id.tv_right;
        public static final int tv_submit = R.id.tv_submit;
        public static final int tv_success = R.id.tv_success;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_time2 = R.id.tv_time2;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_value = R.id.tv_value;
    }

    /**
     * These are layout resource ids, used for inflation or as a screen's content. The names are
     * the layout file names as spelled, such as item_paument_record and layout_select_crile, and
     * change only together with those files.
     */
    public static final class Layout2 {
        public static final int activity_active_detail = R.layout.activity_active_detail;
        public static final int activity_address_book = R.layout.activity_address_book;
        public static final int activity_all_hybrid_app = R.layout.activity_all_hybrid_app;
        public static final int activity_black_list_b = R.layout.activity_black_list_b;
        public static final int activity_perpayment = R.layout.activity_perpayment;
        public static final int activity_scan_code = R.layout.activity_scan_code;
        public static final int activity_show_image = R.layout.activity_show_image;
        public static final int activity_visit_apply = R.layout.activity_visit_apply;
        public static final int activity_visitors_detail = R.layout.activity_visitors_detail;
        public static final int activity_visitors_record = R.layout.activity_visitors_record;
        public static final int community_layout_list = R.layout.community_layout_list;
        public static final int dialog_active_apply = R.layout.dialog_active_apply;
        public static final int dialog_apply_success = R.layout.dialog_apply_success;
        public static final int item_arrears_detail_item = R.layout.item_arrears_detail_item;
        public static final int item_paument_record = R.layout.item_paument_record;
        public static final int item_pay = R.layout.item_pay;
        public static final int item_payment_record_item = R.layout.item_payment_record_item;
        public static final int item_receive_visitors = R.layout.item_receive_visitors;
        public static final int item_repair_order = R.layout.item_repair_order;
        public static final int item_repair_type = R.layout.item_repair_type;
        public static final int item_select_house = R.layout.item_select_house;
        public static final int item_select_type = R.layout.item_select_type;
        public static final int layout_empty = R.layout.layout_empty;
        public static final int layout_select_crile = R.layout.layout_select_crile;
        public static final int layout_tips = R.layout.layout_tips;
    }

    /**
     * These are mipmap image ids. They work wherever a drawable id is accepted, such as
     * ImageView.setImageResource.
     */
    public static final class Mipmap {
        public static final int ali_pay = R.mipmap.ali_pay;
        public static final int ms = R.mipmap.ms;
        public static final int wx_pay = R.mipmap.wx_pay;
        public static final int ye_pay = R.mipmap.ye_pay;
    }
}

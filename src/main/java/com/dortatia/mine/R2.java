package com.dortatia.mine;

/** Resource ids of this module under the names its screens use; each field is the R field of the same name. */
public final class R2 {

    public static final class ColorRes {
        public static final int text_999 = R.color.text_999;
        public static final int text_btn_white = R.color.text_btn_white;
        public static final int titleColor = R.color.titleColor;
    }

    public static final class Drawable2 {
        public static final int bg_gradient_e9e9e9 = R.drawable.bg_gradient_e9e9e9;
        public static final int bg_gradient_fe442c = R.drawable.bg_gradient_fe442c;
        public static final int bg_gradient_ff7a00 = R.drawable.bg_gradient_ff7a00;
        public static final int bg_round_gradient_f8f8f8 = R.drawable.bg_round_gradient_f8f8f8;
        public static final int bg_round_gradient_ff990 = R.drawable.bg_round_gradient_ff990;
        public static final int btn_blue_select = R.drawable.btn_blue_select;
        public static final int btn_red_bg = R.drawable.btn_red_bg;
    }

    public static final class Id {
        public static final int btn_bind = R.id.btn_bind;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_sign = R.id.btn_sign;
        public static final int cb = R.id.cb;
        public static final int code = R.id.code;
        public static final int fl_setting = R.id.fl_setting;
        public static final int fl_user = R.id.fl_user;
        public static final int iv = R.id.iv;
        public static final int iv_1 = R.id.iv_1;
        public static final int iv_2 = R.id.iv_2;
        public static final int iv_3 = R.id.iv_3;
        public static final int iv_4 = R.id.iv_4;
        public static final int iv_5 = R.id.iv_5;
        public static final int iv_6 = R.id.iv_6;
        public static final int iv_7 = R.id.iv_7;
        public static final int iv_delete = R.id.iv_delete;
        public static final int iv_edit = R.id.iv_edit;
        public static final int iv_head = R.id.iv_head;
        public static final int keyboard = R.id.keyboard;
        public static final int lineview = R.id.lineview;
        public static final int ll1 = R.id.ll1;
        public static final int ll2 = R.id.ll2;
        public static final int ll3 = R.id.ll3;
        public static final int ll4 = R.id.ll4;
        public static final int ll5 = R.id.ll5;
        public static final int ll6 = R.id.ll6;
        public static final int ll7 = R.id.ll7;
        public static final int ll_2 = R.id.ll_2;
        public static final int ll_3 = R.id.ll_3;
        public static final int mineBannerImageView = R.id.mineBannerImageView;
        public static final int rl = R.id.rl;
        public static final int rl_area = R.id.rl_area;
        public static final int rl_arrearage = R.id.rl_arrearage;
        public static final int rl_more = R.id.rl_more;
        public static final int rl_qr_door = R.id.rl_qr_door;
        public static final int rl_record = R.id.rl_record;
        public static final int rl_wallet = R.id.rl_wallet;
        public static final int sl = R.id.sl;
        public static final int topbar = R.id.topbar;
        public static final int tv_1 = R.id.tv_1;
        public static final int tv_11 = R.id.tv_11;
        public static final int tv_12 = R.id.tv_12;
        public static final int tv_13 = R.id.tv_13;
        public static final int tv_14 = R.id.tv_14;
        public static final int tv_15 = R.id.tv_15;
        public static final int tv_16 = R.id.tv_16;
        public static final int tv_2 = R.id.tv_2;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_address_value = R.id.tv_address_value;
        public static final int tv_area_size = R.id.tv_area_size;
        public static final int tv_area_size_value = R.id.tv_area_size_value;
        public static final int tv_assets_num = R.id.tv_assets_num;
        public static final int tv_beans = R.id.tv_beans;
        public static final int tv_car_adddress = R.id.tv_car_adddress;
        public static final int tv_car_num = R.id.tv_car_num;
        public static final int tv_coin = R.id.tv_coin;
        public static final int tv_collect = R.id.tv_collect;
        public static final int tv_day = R.id.tv_day;
        public static final int tv_day_2 = R.id.tv_day_2;
        public static final int tv_day_3 = R.id.tv_day_3;
        public static final int tv_day_4 = R.id.tv_day_4;
        public static final int tv_day_5 = R.id.tv_day_5;
        public static final int tv_day_6 = R.id.tv_day_6;
        public static final int tv_day_7 = R.id.tv_day_7;
        public static final int tv_detail = R.id.tv_detail;
        public static final int tv_detail2 = R.id.tv_detail2;
        public static final int tv_details = R.id.tv_details;
        public static final int tv_dynamic = R.id.tv_dynamic;
        public static final int tv_fans = R.id.tv_fans;
        public static final int tv_focus = R.id.tv_focus;
        public static final int tv_house_num = R.id.tv_house_num;
        public static final int tv_info = R.id.tv_info;
        public static final int tv_info_tips = R.id.tv_info_tips;
        public static final int tv_like = R.id.tv_like;
        public static final int tv_my_help = R.id.tv_my_help;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_num = R.id.tv_num;
        public static final int tv_numberDay = R.id.tv_numberDay;
        public static final int tv_order = R.id.tv_order;
        public static final int tv_park = R.id.tv_park;
        public static final int tv_person = R.id.tv_person;
        public static final int tv_phone = R.id.tv_phone;
        public static final int tv_praise = R.id.tv_praise;
        public static final int tv_right = R.id.tv_right;
        public static final int tv_room_no = R.id.tv_room_no;
        public static final int tv_send_code = R.id.tv_send_code;
        public static final int tv_size = R.id.tv_size;
        public static final int tv_state = R.id.tv_state;
        public static final int tv_username = R.id.tv_username;
        public static final int tv_vehicle = R.id.tv_vehicle;
        public static final int view = R.id.view;
    }

    public static final class Layout2 {
        public static final int activity_verification_code = R.layout.activity_verification_code;
        public static final int fragment_contain_social_mine = R.layout.fragment_contain_social_mine;
        public static final int item_address = R.layout.item_address;
        public static final int item_assets = R.layout.item_assets;
        public static final int item_bind_assets = R.layout.item_bind_assets;
        public static final int item_bind_car = R.layout.item_bind_car;
        public static final int item_bind_carpark = R.layout.item_bind_carpark;
        public static final int item_bind_house = R.layout.item_bind_house;
        public static final int item_carpark = R.layout.item_carpark;
        public static final int item_feedback = R.layout.item_feedback;
        public static final int item_layout_mune = R.layout.item_layout_mune;
        public static final int item_mine_family = R.layout.item_mine_family;
        public static final int item_my_car = R.layout.item_my_car;
    }

    public static final class MipmapRes {
        public static final int icon_sign_in_win = R.mipmap.icon_sign_in_win;
        public static final int icon_sparkle_peas = R.mipmap.icon_sparkle_peas;
    }
}

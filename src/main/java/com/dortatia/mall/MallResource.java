/*
 * Holds fixed int values under names, split into three public static nested classes, Color, Id and
 * Layout2, with no methods, no mutable state and no required order of calls; other code reads them
 * as, say, MallResource.Id.title. Every field is public static final with a literal initializer,
 * so each is a compile-time constant that the compiler copies into every class that uses it.
 * Editing a value here therefore changes nothing in those classes until they are recompiled as
 * well. Within each nested class the names follow ASCII byte order and the values rise with them.
 * The three classes use value ranges that do not overlap, so no int appears twice anywhere in the
 * file.
 */
package com.dortatia.mall;

/**
 * Declared final, so no subclass can extend or shadow these groups. It declares no constructor, so
 * Java supplies a public no-argument one, but an instance would carry no state: every member is
 * static and is reached through the class name.
 */
public final class MallResource {

    /**
     * Holds 428 constants whose values run from 2131034112 to 2131034571. That span covers 460
     * numbers, so the values are not consecutive, and code must not derive one constant from
     * another by adding an offset. As a static nested class it is reached as MallResource.Color
     * without any outer instance. Reading one of its constant fields does not trigger the class's
     * initialization, because the compiler has already copied in the value.
     */
    public static final class Color {
        /**
         * The _xpopup_ names come first because underscore (95) sorts before every lowercase
         * letter in ASCII order, the order this whole block follows. This first field also holds
         * the lowest value in Color, 2131034112, and the following fields count up from it.
         */
        public static final int _xpopup_content_color = 2131034112;
        public static final int _xpopup_dark_color = 2131034113;
        public static final int _xpopup_light_color = 2131034114;
        public static final int _xpopup_list_dark_divider = 2131034115;
        public static final int _xpopup_list_divider = 2131034116;
        public static final int _xpopup_title_color = 2131034117;
        public static final int _xpopup_white_color = 2131034118;
        /**
         * From here through abc_tint_switch_track, 24 names take 24 consecutive values, 2131034119
         * to 2131034142. A name that is a prefix of another sorts first, which is why
         * abc_search_url_text (2131034131) comes before its _normal, _pressed and _selected
         * variants (2131034132 to 2131034134).
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131034119;
        public static final int abc_background_cache_hint_selector_material_light = 2131034120;
        public static final int abc_btn_colored_borderless_text_material = 2131034121;
        public static final int abc_btn_colored_text_material = 2131034122;
        public static final int abc_color_highlight_material = 2131034123;
        public static final int abc_hint_foreground_material_dark = 2131034124;
        public static final int abc_hint_foreground_material_light = 2131034125;
        public static final int abc_input_method_navigation_guard = 2131034126;
        public static final int abc_primary_text_disable_only_material_dark = 2131034127;
        public static final int abc_primary_text_disable_only_material_light = 2131034128;
        public static final int abc_primary_text_material_dark = 2131034129;
        public static final int abc_primary_text_material_light = 2131034130;
        public static final int abc_search_url_text = 2131034131;
        public static final int abc_search_url_text_normal = 2131034132;
        public static final int abc_search_url_text_pressed = 2131034133;
        public static final int abc_search_url_text_selected = 2131034134;
        public static final int abc_secondary_text_material_dark = 2131034135;
        public static final int abc_secondary_text_material_light = 2131034136;
        public static final int abc_tint_btn_checkable = 2131034137;
        public static final int abc_tint_default = 2131034138;
        public static final int abc_tint_edittext = 2131034139;
        public static final int abc_tint_seek_thumb = 2131034140;
        public static final int abc_tint_spinner = 2131034141;
        public static final int abc_tint_switch_track = 2131034142;
        public static final int accent_material_dark = 2131034143;
        public static final int accent_material_light = 2131034144;
        /**
         * accent_material_light holds 2131034144 and this field holds 2131034146, so the sequence
         * skips a number here. A loop stepping through values one at a time would reach an int
         * that no field in this class holds.
         */
        public static final int androidx_core_ripple_material_light = 2131034146;
        public static final int androidx_core_secondary_text_default_material_light = 2131034147;
        /**
         * The six app_dialog_ names sit on consecutive values, 2131034148 to 2131034153. Nothing
         * groups them beyond the shared prefix, so each is referenced by its own name.
         */
        public static final int app_dialog_button_color_selector = 2131034148;
        public static final int app_dialog_button_normal_color = 2131034149;
        public static final int app_dialog_button_pressed_color = 2131034150;
        public static final int app_dialog_content_color = 2131034151;
        public static final int app_dialog_line_color = 2131034152;
        public static final int app_dialog_title_color = 2131034153;
        public static final int background_floating_material_dark = 2131034154;
        public static final int background_floating_material_light = 2131034155;
        public static final int background_material_dark = 2131034156;
        public static final int background_material_light = 2131034157;
        /**
         * The bg_ names show the byte-order rule with mixed-case text: digits sort before
         * uppercase letters and uppercase before lowercase. So bg_52a6bb (2131034161) precedes
         * bg_EEEEEE (2131034162), and bg_F7F7F7 (2131034164) precedes bg_e0e0e0 (2131034165). The
         * text inside a name is part of the identifier only; the field's value is just the int
         * written beside it.
         */
        public static final int bg_52a6bb = 2131034161;
        public static final int bg_EEEEEE = 2131034162;
        public static final int bg_F6F6F6 = 2131034163;
        public static final int bg_F7F7F7 = 2131034164;
        public static final int bg_e0e0e0 = 2131034165;
        public static final int bg_f1f1f1 = 2131034166;
        public static final int bg_grey = 2131034167;
        public static final int bg_line = 2131034168;
        public static final int bg_white = 2131034169;
        /**
         * blank holds 2131034171 while bg_white just above holds 2131034169, another number
         * skipped between neighbours. blank_131923, blank_2B3039 and blank_50 follow at 2131034172
         * to 2131034174 because blank is a prefix of each.
         */
        public static final int blank = 2131034171;
        public static final int blank_131923 = 2131034172;
        public static final int blank_2B3039 = 2131034173;
        public static final int blank_50 = 2131034174;
        public static final int bright_foreground_disabled_material_dark = 2131034175;
        public static final int bright_foreground_disabled_material_light = 2131034176;
        public static final int bright_foreground_inverse_material_dark = 2131034177;
        public static final int bright_foreground_inverse_material_light = 2131034178;
        public static final int bright_foreground_material_dark = 2131034179;
        public static final int bright_foreground_material_light = 2131034180;
        public static final int btn_bg_red = 2131034181;
        public static final int btn_blue = 2131034182;
        public static final int btn_blue_2 = 2131034183;
        public static final int button_material_dark = 2131034184;
        public static final int button_material_light = 2131034185;
        public static final int cardview_dark_background = 2131034186;
        public static final int cardview_light_background = 2131034187;
        public static final int cardview_shadow_end_color = 2131034188;
        public static final int cardview_shadow_start_color = 2131034189;
        public static final int checkbox_themeable_attribute_color = 2131034190;
        public static final int circle = 2131034191;
        /**
         * colorPrimary and colorPrimaryDark come before color_red_subscript because uppercase P
         * (80) sorts before underscore (95). Every entry shown keeps value order in step with this
         * byte order. Nothing enforces it, so a name added out of place would still compile and
         * would only break the pattern.
         */
        public static final int colorAccent = 2131034192;
        public static final int colorIndicationContainerBG = 2131034193;
        public static final int colorLine = 2131034194;
        public static final int colorPrimary = 2131034195;
        public static final int colorPrimaryDark = 2131034196;
        public static final int color_red_subscript = 2131034197;
        /**
         * From here through design_snackbar_background_color the values run without a break,
         * 2131034202 to 2131034239: 38 names on 38 numbers. The design_dark_default_ and
         * design_default_ lists pair up by suffix, for example design_dark_default_color_error
         * (2131034205) with design_default_color_error (2131034218), but the two values are
         * unrelated ints.
         */
        public static final int design_bottom_navigation_shadow_color = 2131034202;
        public static final int design_box_stroke_color = 2131034203;
        public static final int design_dark_default_color_background = 2131034204;
        public static final int design_dark_default_color_error = 2131034205;
        public static final int design_dark_default_color_on_background = 2131034206;
        public static final int design_dark_default_color_on_error = 2131034207;
        public static final int design_dark_default_color_on_primary = 2131034208;
        public static final int design_dark_default_color_on_secondary = 2131034209;
        public static final int design_dark_default_color_on_surface = 2131034210;
        public static final int design_dark_default_color_primary = 2131034211;
        public static final int design_dark_default_color_primary_dark = 2131034212;
        public static final int design_dark_default_color_primary_variant = 2131034213;
        public static final int design_dark_default_color_secondary = 2131034214;
        public static final int design_dark_default_color_secondary_variant = 2131034215;
        public static final int design_dark_default_color_surface = 2131034216;
        public static final int design_default_color_background = 2131034217;
        public static final int design_default_color_error = 2131034218;
        public static final int design_default_color_on_background = 2131034219;
        public static final int design_default_color_on_error = 2131034220;
        public static final int design_default_color_on_primary = 2131034221;
        public static final int design_default_color_on_secondary = 2131034222;
        public static final int design_default_color_on_surface = 2131034223;
        public static final int design_default_color_primary = 2131034224;
        public static final int design_default_color_primary_dark = 2131034225;
        public static final int design_default_color_primary_variant = 2131034226;
        public static final int design_default_color_secondary = 2131034227;
        public static final int design_default_color_secondary_variant = 2131034228;
        public static final int design_default_color_surface = 2131034229;
        public static final int design_error = 2131034230;
        public static final int design_fab_shadow_end_color = 2131034231;
        public static final int design_fab_shadow_mid_color = 2131034232;
        public static final int design_fab_shadow_start_color = 2131034233;
        public static final int design_fab_stroke_end_inner_color = 2131034234;
        public static final int design_fab_stroke_end_outer_color = 2131034235;
        public static final int design_fab_stroke_top_inner_color = 2131034236;
        public static final int design_fab_stroke_top_outer_color = 2131034237;
        public static final int design_icon_tint = 2131034238;
        public static final int design_snackbar_background_color = 2131034239;
        public static final int dialog_bg = 2131034240;
        public static final int dim_foreground_disabled_material_dark = 2131034241;
        public static final int dim_foreground_disabled_material_light = 2131034242;
        public static final int dim_foreground_material_dark = 2131034243;
        public static final int dim_foreground_material_light = 2131034244;
        /**
         * These dracula_ names and the zhihu_ names at the end of this class form parallel lists
         * with matching suffixes, yet each field holds its own value. For example, dracula_primary
         * is 2131034266 and zhihu_primary is 2131034570, so changing the prefix in calling code
         * changes the int that is used. The dracula_ list has 23 names on consecutive values,
         * 2131034245 to 2131034267.
         */
        public static final int dracula_album_dropdown_count_text = 2131034245;
        public static final int dracula_album_dropdown_thumbnail_placeholder = 2131034246;
        public static final int dracula_album_dropdown_title_text = 2131034247;
        public static final int dracula_album_empty_view = 2131034248;
        public static final int dracula_album_popup_bg = 2131034249;
        public static final int dracula_bottom_toolbar_apply = 2131034250;
        public static final int dracula_bottom_toolbar_apply_text = 2131034251;
        public static final int dracula_bottom_toolbar_apply_text_disable = 2131034252;
        public static final int dracula_bottom_toolbar_bg = 2131034253;
        public static final int dracula_bottom_toolbar_preview = 2131034254;
        public static final int dracula_bottom_toolbar_preview_text = 2131034255;
        public static final int dracula_bottom_toolbar_preview_text_disable = 2131034256;
        public static final int dracula_capture = 2131034257;
        public static final int dracula_item_checkCircle_backgroundColor = 2131034258;
        public static final int dracula_item_checkCircle_borderColor = 2131034259;
        public static final int dracula_item_placeholder = 2131034260;
        public static final int dracula_page_bg = 2131034261;
        public static final int dracula_preview_bottom_toolbar_apply = 2131034262;
        public static final int dracula_preview_bottom_toolbar_apply_text = 2131034263;
        public static final int dracula_preview_bottom_toolbar_apply_text_disable = 2131034264;
        public static final int dracula_preview_bottom_toolbar_back_text = 2131034265;
        public static final int dracula_primary = 2131034266;
        public static final int dracula_primary_dark = 2131034267;
        /**
         * Numbered suffixes sort as text, not as numbers: emui_color_gray_1 is 2131034268,
         * emui_color_gray_10 is 2131034269 and emui_color_gray_7 is 2131034270. The value order
         * follows the character order, not the number in the name.
         */
        public static final int emui_color_gray_1 = 2131034268;
        public static final int emui_color_gray_10 = 2131034269;
        public static final int emui_color_gray_7 = 2131034270;
        public static final int error_color_material_dark = 2131034271;
        public static final int error_color_material_light = 2131034272;
        public static final int et_bg_f4 = 2131034273;
        public static final int foreground_material_dark = 2131034274;
        public static final int foreground_material_light = 2131034275;
        public static final int highlighted_text_material_dark = 2131034276;
        public static final int highlighted_text_material_light = 2131034277;
        /**
         * light_transparent holds 2131034281, four above highlighted_text_material_light's
         * 2131034277, and line_f2f2f2 holds 2131034287. Numbers between neighbours can be skipped
         * by any amount, so the distance between two values says nothing about the names between
         * them.
         */
        public static final int light_transparent = 2131034281;
        public static final int line_f2f2f2 = 2131034287;
        /**
         * From main_blue through primary_text_disabled_material_light the values run without a
         * break: 147 names on the 147 numbers from 2131034289 to 2131034435. This is the longest
         * unbroken stretch in Color. Within it, material_grey_50 (2131034298) falls between
         * material_grey_300 and material_grey_600 because the names are compared character by
         * character.
         */
        public static final int main_blue = 2131034289;
        public static final int material_blue_grey_800 = 2131034290;
        public static final int material_blue_grey_900 = 2131034291;
        public static final int material_blue_grey_950 = 2131034292;
        public static final int material_cursor_color = 2131034293;
        public static final int material_deep_teal_200 = 2131034294;
        public static final int material_deep_teal_500 = 2131034295;
        public static final int material_grey_100 = 2131034296;
        public static final int material_grey_300 = 2131034297;
        public static final int material_grey_50 = 2131034298;
        public static final int material_grey_600 = 2131034299;
        public static final int material_grey_800 = 2131034300;
        public static final int material_grey_850 = 2131034301;
        public static final int material_grey_900 = 2131034302;
        public static final int material_on_background_disabled = 2131034303;
        public static final int material_on_background_emphasis_high_type = 2131034304;
        public static final int material_on_background_emphasis_medium = 2131034305;
        public static final int material_on_primary_disabled = 2131034306;
        public static final int material_on_primary_emphasis_high_type = 2131034307;
        public static final int material_on_primary_emphasis_medium = 2131034308;
        public static final int material_on_surface_disabled = 2131034309;
        public static final int material_on_surface_emphasis_high_type = 2131034310;
        public static final int material_on_surface_emphasis_medium = 2131034311;
        public static final int material_on_surface_stroke = 2131034312;
        public static final int material_slider_active_tick_marks_color = 2131034313;
        public static final int material_slider_active_track_color = 2131034314;
        public static final int material_slider_halo_color = 2131034315;
        public static final int material_slider_inactive_tick_marks_color = 2131034316;
        public static final int material_slider_inactive_track_color = 2131034317;
        public static final int material_slider_thumb_color = 2131034318;
        public static final int material_timepicker_button_background = 2131034319;
        public static final int material_timepicker_button_stroke = 2131034320;
        public static final int material_timepicker_clock_text_color = 2131034321;
        public static final int material_timepicker_clockface = 2131034322;
        public static final int material_timepicker_modebutton_tint = 2131034323;
        /**
         * The mtrl_ names here are Color fields only. Id and Layout2 also declare mtrl_ names, but
         * only the prefix is shared. The prefix rule shows again here:
         * mtrl_tabs_icon_color_selector (2131034365) directly precedes
         * mtrl_tabs_icon_color_selector_colored (2131034366).
         */
        public static final int mtrl_bottom_nav_colored_item_tint = 2131034324;
        public static final int mtrl_bottom_nav_colored_ripple_color = 2131034325;
        public static final int mtrl_bottom_nav_item_tint = 2131034326;
        public static final int mtrl_bottom_nav_ripple_color = 2131034327;
        public static final int mtrl_btn_bg_color_selector = 2131034328;
        public static final int mtrl_btn_ripple_color = 2131034329;
        public static final int mtrl_btn_stroke_color_selector = 2131034330;
        public static final int mtrl_btn_text_btn_bg_color_selector = 2131034331;
        public static final int mtrl_btn_text_btn_ripple_color = 2131034332;
        public static final int mtrl_btn_text_color_disabled = 2131034333;
        public static final int mtrl_btn_text_color_selector = 2131034334;
        public static final int mtrl_btn_transparent_bg_color = 2131034335;
        public static final int mtrl_calendar_item_stroke_color = 2131034336;
        public static final int mtrl_calendar_selected_range = 2131034337;
        public static final int mtrl_card_view_foreground = 2131034338;
        public static final int mtrl_card_view_ripple = 2131034339;
        public static final int mtrl_chip_background_color = 2131034340;
        public static final int mtrl_chip_close_icon_tint = 2131034341;
        public static final int mtrl_chip_surface_color = 2131034342;
        public static final int mtrl_chip_text_color = 2131034343;
        public static final int mtrl_choice_chip_background_color = 2131034344;
        public static final int mtrl_choice_chip_ripple_color = 2131034345;
        public static final int mtrl_choice_chip_text_color = 2131034346;
        public static final int mtrl_error = 2131034347;
        public static final int mtrl_fab_bg_color_selector = 2131034348;
        public static final int mtrl_fab_icon_text_color_selector = 2131034349;
        public static final int mtrl_fab_ripple_color = 2131034350;
        public static final int mtrl_filled_background_color = 2131034351;
        public static final int mtrl_filled_icon_tint = 2131034352;
        public static final int mtrl_filled_stroke_color = 2131034353;
        public static final int mtrl_indicator_text_color = 2131034354;
        public static final int mtrl_navigation_item_background_color = 2131034355;
        public static final int mtrl_navigation_item_icon_tint = 2131034356;
        public static final int mtrl_navigation_item_text_color = 2131034357;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 2131034358;
        public static final int mtrl_on_surface_ripple_color = 2131034359;
        public static final int mtrl_outlined_icon_tint = 2131034360;
        public static final int mtrl_outlined_stroke_color = 2131034361;
        public static final int mtrl_popupmenu_overlay_color = 2131034362;
        public static final int mtrl_scrim_color = 2131034363;
        public static final int mtrl_tabs_colored_ripple_color = 2131034364;
        public static final int mtrl_tabs_icon_color_selector = 2131034365;
        public static final int mtrl_tabs_icon_color_selector_colored = 2131034366;
        public static final int mtrl_tabs_legacy_text_color_selector = 2131034367;
        public static final int mtrl_tabs_ripple_color = 2131034368;
        public static final int mtrl_text_btn_text_color_selector = 2131034369;
        public static final int mtrl_textinput_default_box_stroke_color = 2131034370;
        public static final int mtrl_textinput_disabled_color = 2131034371;
        public static final int mtrl_textinput_filled_box_default_background_color = 2131034372;
        public static final int mtrl_textinput_focused_box_stroke_color = 2131034373;
        public static final int mtrl_textinput_hovered_box_stroke_color = 2131034374;
        public static final int notification_action_color_filter = 2131034375;
        public static final int notification_icon_bg_color = 2131034376;
        public static final int notification_material_background_media_default_color = 2131034377;
        /**
         * pickerview_bgColor_default (2131034378) precedes pickerview_bg_topbar (2131034380)
         * because uppercase C (67) ranks below underscore (95). Capitals inside a name move it
         * relative to underscored siblings, not just at the start.
         */
        public static final int pickerview_bgColor_default = 2131034378;
        public static final int pickerview_bgColor_overlay = 2131034379;
        public static final int pickerview_bg_topbar = 2131034380;
        public static final int pickerview_timebtn_nor = 2131034381;
        public static final int pickerview_timebtn_pre = 2131034382;
        public static final int pickerview_topbar_title = 2131034383;
        public static final int pickerview_wheelview_textcolor_center = 2131034384;
        public static final int pickerview_wheelview_textcolor_divider = 2131034385;
        public static final int pickerview_wheelview_textcolor_out = 2131034386;
        /**
         * The picture_color_ names mix short and hex-like suffixes and sort as text.
         * picture_color_20 (2131034387) directly precedes picture_color_20c064 (2131034388), and
         * picture_color_e0ff6100 (2131034405) falls between picture_color_e (2131034404) and
         * picture_color_eb (2131034406).
         */
        public static final int picture_color_20 = 2131034387;
        public static final int picture_color_20c064 = 2131034388;
        public static final int picture_color_394a3e = 2131034389;
        public static final int picture_color_4d = 2131034390;
        public static final int picture_color_4e4d4e = 2131034391;
        public static final int picture_color_529BeA = 2131034392;
        public static final int picture_color_53575e = 2131034393;
        public static final int picture_color_66 = 2131034394;
        public static final int picture_color_70 = 2131034395;
        public static final int picture_color_80 = 2131034396;
        public static final int picture_color_9b = 2131034397;
        public static final int picture_color_a83 = 2131034398;
        public static final int picture_color_aab2bd = 2131034399;
        public static final int picture_color_ba3 = 2131034400;
        public static final int picture_color_bfe85d = 2131034401;
        public static final int picture_color_black = 2131034402;
        public static final int picture_color_blue = 2131034403;
        public static final int picture_color_e = 2131034404;
        public static final int picture_color_e0ff6100 = 2131034405;
        public static final int picture_color_eb = 2131034406;
        public static final int picture_color_ec = 2131034407;
        public static final int picture_color_f0 = 2131034408;
        public static final int picture_color_f2 = 2131034409;
        public static final int picture_color_fa = 2131034410;
        public static final int picture_color_fa632d = 2131034411;
        public static final int picture_color_ff572e = 2131034412;
        public static final int picture_color_ffd042 = 2131034413;
        public static final int picture_color_ffe85d = 2131034414;
        public static final int picture_color_grey = 2131034415;
        public static final int picture_color_grey_3e = 2131034416;
        public static final int picture_color_half_grey = 2131034417;
        public static final int picture_color_half_white = 2131034418;
        public static final int picture_color_light_grey = 2131034419;
        public static final int picture_color_transparent = 2131034420;
        public static final int picture_color_transparent_e0db = 2131034421;
        public static final int picture_color_transparent_white = 2131034422;
        public static final int picture_color_white = 2131034423;
        public static final int picture_list_text_color = 2131034424;
        public static final int picture_preview_text_color = 2131034425;
        public static final int preview_bottom_size = 2131034426;
        public static final int preview_bottom_toolbar_bg = 2131034427;
        public static final int primary_dark_material_dark = 2131034428;
        public static final int primary_dark_material_light = 2131034429;
        public static final int primary_material_dark = 2131034430;
        public static final int primary_material_light = 2131034431;
        public static final int primary_text_default_material_dark = 2131034432;
        public static final int primary_text_default_material_light = 2131034433;
        public static final int primary_text_disabled_material_dark = 2131034434;
        public static final int primary_text_disabled_material_light = 2131034435;
        public static final int radiobutton_themeable_attribute_color = 2131034440;
        public static final int rect = 2131034441;
        /**
         * The rfab__ names with a double underscore (2131034442 to 2131034446) sort before
         * rfab_color_shadow_help (2131034447), which has a single one. At the fifth character,
         * underscore (95) ranks below c (99).
         */
        public static final int rfab__color_background_normal = 2131034442;
        public static final int rfab__color_background_pressed = 2131034443;
        public static final int rfab__color_frame = 2131034444;
        public static final int rfab__color_shadow = 2131034445;
        public static final int rfab__color_text_label_item = 2131034446;
        public static final int rfab_color_shadow_help = 2131034447;
        public static final int rfab_color_shadow_post = 2131034448;
        public static final int rfab_item_help = 2131034449;
        public static final int rfab_item_help2 = 2131034450;
        public static final int rfab_item_post = 2131034451;
        public static final int rfab_item_post2 = 2131034452;
        public static final int ripple_material_dark = 2131034453;
        public static final int ripple_material_light = 2131034454;
        public static final int secondary_text_default_material_dark = 2131034455;
        public static final int secondary_text_default_material_light = 2131034456;
        public static final int secondary_text_disabled_material_dark = 2131034457;
        public static final int secondary_text_disabled_material_light = 2131034458;
        public static final int select_tv = 2131034459;
        public static final int select_white = 2131034460;
        public static final int shadow = 2131034462;
        public static final int switch_thumb_disabled_material_dark = 2131034467;
        public static final int switch_thumb_disabled_material_light = 2131034468;
        public static final int switch_thumb_material_dark = 2131034469;
        public static final int switch_thumb_material_light = 2131034470;
        public static final int switch_thumb_normal_material_dark = 2131034471;
        public static final int switch_thumb_normal_material_light = 2131034472;
        public static final int test_mtrl_calendar_day = 2131034476;
        public static final int test_mtrl_calendar_day_selected = 2131034477;
        /**
         * From text_000 through text_cc000000, 25 names take 25 consecutive values, 2131034478 to
         * 2131034502. text_66000000 (2131034483) comes before text_666 (2131034484) because at the
         * first differing character 0 ranks below 6.
         */
        public static final int text_000 = 2131034478;
        public static final int text_010101 = 2131034479;
        public static final int text_222229 = 2131034480;
        public static final int text_3E3E3E = 2131034481;
        public static final int text_4D000000 = 2131034482;
        public static final int text_66000000 = 2131034483;
        public static final int text_666 = 2131034484;
        public static final int text_808080 = 2131034485;
        public static final int text_999 = 2131034486;
        public static final int text_B2 = 2131034487;
        public static final int text_B9B9BD = 2131034488;
        public static final int text_D52D26 = 2131034489;
        public static final int text_FAFAFA = 2131034490;
        public static final int text_FF365A = 2131034491;
        public static final int text_FF9900 = 2131034492;
        public static final int text_FFA800 = 2131034493;
        public static final int text_b2b2b2 = 2131034494;
        public static final int text_bg_EBF3FF = 2131034495;
        public static final int text_bg_FFF7E6 = 2131034496;
        public static final int text_bg_green = 2131034497;
        public static final int text_black = 2131034498;
        public static final int text_blue = 2131034499;
        public static final int text_btn_white = 2131034500;
        public static final int text_c4c4c4 = 2131034501;
        public static final int text_cc000000 = 2131034502;
        /**
         * From text_community_active_info through view_bg the values run unbroken again,
         * 2131034504 to 2131034546: 43 names on 43 numbers, crossing from the text_ names into the
         * ucrop_ names without a skip.
         */
        public static final int text_community_active_info = 2131034504;
        public static final int text_community_active_title = 2131034505;
        public static final int text_community_red = 2131034506;
        public static final int text_community_white = 2131034507;
        public static final int text_default_gray = 2131034508;
        public static final int text_ff3131 = 2131034509;
        public static final int text_gray = 2131034510;
        public static final int text_green = 2131034511;
        public static final int titleColor = 2131034512;
        public static final int tooltip_background_dark = 2131034513;
        public static final int tooltip_background_light = 2131034514;
        public static final int transparent = 2131034515;
        /**
         * Id also declares a field named triangle, with value 2131231825 against this class's
         * 2131034516. The qualifying nested class, not the simple name, decides which int the
         * caller gets.
         */
        public static final int triangle = 2131034516;
        public static final int tv_bg_de = 2131034517;
        public static final int tv_time_select = 2131034518;
        /**
         * Several ucrop_color_ suffixes match picture_color_ suffixes above: ucrop_color_ba3 is
         * 2131034521 and picture_color_ba3 is 2131034400; ucrop_color_ec is 2131034530 and
         * picture_color_ec is 2131034407. The shared suffix does not imply a shared value.
         */
        public static final int ucrop_color_active_aspect_ratio = 2131034519;
        public static final int ucrop_color_active_controls_color = 2131034520;
        public static final int ucrop_color_ba3 = 2131034521;
        public static final int ucrop_color_black = 2131034522;
        public static final int ucrop_color_blaze_orange = 2131034523;
        public static final int ucrop_color_crop_background = 2131034524;
        public static final int ucrop_color_default_crop_frame = 2131034525;
        public static final int ucrop_color_default_crop_grid = 2131034526;
        public static final int ucrop_color_default_dimmed = 2131034527;
        public static final int ucrop_color_default_logo = 2131034528;
        public static final int ucrop_color_ebony_clay = 2131034529;
        public static final int ucrop_color_ec = 2131034530;
        public static final int ucrop_color_heather = 2131034531;
        public static final int ucrop_color_inactive_aspect_ratio = 2131034532;
        public static final int ucrop_color_inactive_controls_color = 2131034533;
        public static final int ucrop_color_progress_wheel_line = 2131034534;
        public static final int ucrop_color_statusbar = 2131034535;
        public static final int ucrop_color_toolbar = 2131034536;
        public static final int ucrop_color_toolbar_widget = 2131034537;
        public static final int ucrop_color_white = 2131034538;
        public static final int ucrop_color_widget = 2131034539;
        public static final int ucrop_color_widget_active = 2131034540;
        public static final int ucrop_color_widget_background = 2131034541;
        public static final int ucrop_color_widget_rotate_angle = 2131034542;
        public static final int ucrop_color_widget_rotate_mid_line = 2131034543;
        public static final int ucrop_color_widget_text = 2131034544;
        public static final int ucrop_scale_text_view_selector = 2131034545;
        public static final int view_bg = 2131034546;
        /**
         * The zhihu_ list has 24 names against the dracula_ list's 23. The extra name is
         * zhihu_check_original_radio_disable (2131034561), so a suffix-by-suffix mapping between
         * the two lists would not line up one to one past that point.
         */
        public static final int zhihu_album_dropdown_count_text = 2131034548;
        public static final int zhihu_album_dropdown_thumbnail_placeholder = 2131034549;
        public static final int zhihu_album_dropdown_title_text = 2131034550;
        public static final int zhihu_album_empty_view = 2131034551;
        public static final int zhihu_album_popup_bg = 2131034552;
        public static final int zhihu_bottom_toolbar_apply = 2131034553;
        public static final int zhihu_bottom_toolbar_apply_text = 2131034554;
        public static final int zhihu_bottom_toolbar_apply_text_disable = 2131034555;
        public static final int zhihu_bottom_toolbar_bg = 2131034556;
        public static final int zhihu_bottom_toolbar_preview = 2131034557;
        public static final int zhihu_bottom_toolbar_preview_text = 2131034558;
        public static final int zhihu_bottom_toolbar_preview_text_disable = 2131034559;
        public static final int zhihu_capture = 2131034560;
        public static final int zhihu_check_original_radio_disable = 2131034561;
        public static final int zhihu_item_checkCircle_backgroundColor = 2131034562;
        public static final int zhihu_item_checkCircle_borderColor = 2131034563;
        public static final int zhihu_item_placeholder = 2131034564;
        public static final int zhihu_page_bg = 2131034565;
        public static final int zhihu_preview_bottom_toolbar_apply = 2131034566;
        public static final int zhihu_preview_bottom_toolbar_apply_text = 2131034567;
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2131034568;
        public static final int zhihu_preview_bottom_toolbar_back_text = 2131034569;
        public static final int zhihu_primary = 2131034570;
        /**
         * This field holds the highest value in Color, 2131034571. A name sorting after it would
         * need a higher value to keep the order. Keeping the class ranges apart also requires that
         * value to stay below Id's lowest, 2131230721.
         */
        public static final int zhihu_primary_dark = 2131034571;
    }

    /**
     * Holds 778 constants from 2131230721 to 2131232191, a span of 1471 numbers, so fewer than six
     * in ten numbers in that span belong to a field. Every value lies above Color's highest and
     * below Layout2's lowest, so an Id constant never equals a constant from either of the other
     * two classes. A switch whose case labels mix constants from these classes therefore compiles
     * without a duplicate-label error.
     */
    public static final class Id {
        /**
         * Fully uppercase names such as BOTTOM_END open the block because capital letters sort
         * before underscore and lowercase letters. Translate, capitalized only at its start, is
         * the last of these, and _ll_temp (2131230758) follows it.
         */
        public static final int BOTTOM_END = 2131230721;
        public static final int BOTTOM_START = 2131230722;
        /**
         * The four BaseQuickAdapter_ names take consecutive values, 2131230723 to 2131230726.
         * Their capital B puts them ahead of every lowercase name in this class.
         */
        public static final int BaseQuickAdapter_databinding_support = 2131230723;
        public static final int BaseQuickAdapter_dragging_support = 2131230724;
        public static final int BaseQuickAdapter_swiping_support = 2131230725;
        public static final int BaseQuickAdapter_viewholder_support = 2131230726;
        public static final int FixedBehind = 2131230729;
        public static final int FixedFront = 2131230730;
        public static final int KeyboardView_pay = 2131230731;
        /**
         * LINE, OVAL, RECTANGLE and RING are plain ints rather than enum members. The compiler
         * therefore accepts any int where one of them is expected, and only comparison with these
         * exact values tells them apart.
         */
        public static final int LINE = 2131230732;
        public static final int MatchLayout = 2131230736;
        public static final int NO_DEBUG = 2131230737;
        public static final int OVAL = 2131230738;
        public static final int RECTANGLE = 2131230739;
        public static final int RING = 2131230740;
        public static final int SHOW_ALL = 2131230742;
        public static final int SHOW_PATH = 2131230746;
        public static final int SHOW_PROGRESS = 2131230747;
        public static final int STYLE_BACKGROUND = 2131230748;
        public static final int STYLE_BOTTOM = 2131230749;
        public static final int STYLE_NONE = 2131230750;
        public static final int STYLE_TOP = 2131230751;
        /**
         * Java names are case-sensitive, so Scale (2131230753) and the later scale (2131231670)
         * are two fields with two values, as are LINE (2131230732) and line (2131231285). A
         * reference that gets the case wrong still compiles if the other spelling exists.
         */
        public static final int Scale = 2131230753;
        public static final int TOP_END = 2131230754;
        public static final int TOP_START = 2131230755;
        public static final int Translate = 2131230756;
        public static final int _ll_temp = 2131230758;
        public static final int accelerate = 2131230759;
        public static final int accessibility_action_clickable_span = 2131230761;
        /**
         * accessibility_custom_action_0 through _31 are 32 fields on 32 consecutive values,
         * 2131230762 to 2131230793, but in text order, with _10 to _19 following _1. So _2 is
         * 2131230774 and _5 is 2131230789, not the base plus five (2131230767). A value cannot be
         * computed from the number in the name.
         */
        public static final int accessibility_custom_action_0 = 2131230762;
        public static final int accessibility_custom_action_1 = 2131230763;
        public static final int accessibility_custom_action_10 = 2131230764;
        public static final int accessibility_custom_action_11 = 2131230765;
        public static final int accessibility_custom_action_12 = 2131230766;
        public static final int accessibility_custom_action_13 = 2131230767;
        public static final int accessibility_custom_action_14 = 2131230768;
        public static final int accessibility_custom_action_15 = 2131230769;
        public static final int accessibility_custom_action_16 = 2131230770;
        public static final int accessibility_custom_action_17 = 2131230771;
        public static final int accessibility_custom_action_18 = 2131230772;
        public static final int accessibility_custom_action_19 = 2131230773;
        public static final int accessibility_custom_action_2 = 2131230774;
        public static final int accessibility_custom_action_20 = 2131230775;
        public static final int accessibility_custom_action_21 = 2131230776;
        public static final int accessibility_custom_action_22 = 2131230777;
        public static final int accessibility_custom_action_23 = 2131230778;
        public static final int accessibility_custom_action_24 = 2131230779;
        public static final int accessibility_custom_action_25 = 2131230780;
        public static final int accessibility_custom_action_26 = 2131230781;
        public static final int accessibility_custom_action_27 = 2131230782;
        public static final int accessibility_custom_action_28 = 2131230783;
        public static final int accessibility_custom_action_29 = 2131230784;
        public static final int accessibility_custom_action_3 = 2131230785;
        public static final int accessibility_custom_action_30 = 2131230786;
        public static final int accessibility_custom_action_31 = 2131230787;
        public static final int accessibility_custom_action_4 = 2131230788;
        public static final int accessibility_custom_action_5 = 2131230789;
        public static final int accessibility_custom_action_6 = 2131230790;
        public static final int accessibility_custom_action_7 = 2131230791;
        public static final int accessibility_custom_action_8 = 2131230792;
        public static final int accessibility_custom_action_9 = 2131230793;
        /**
         * action0 (2131230794) comes before action_bar (2131230795) because the digit 0 (48) ranks
         * below underscore (95). actionbarLayoutId (2131230812) lands after every action_ name
         * because b (98) ranks above underscore.
         */
        public static final int action0 = 2131230794;
        public static final int action_bar = 2131230795;
        public static final int action_bar_activity_content = 2131230796;
        public static final int action_bar_container = 2131230797;
        public static final int action_bar_root = 2131230798;
        public static final int action_bar_spinner = 2131230799;
        public static final int action_bar_subtitle = 2131230800;
        public static final int action_bar_title = 2131230801;
        public static final int action_container = 2131230802;
        public static final int action_context_bar = 2131230803;
        public static final int action_divider = 2131230804;
        public static final int action_image = 2131230805;
        public static final int action_menu_divider = 2131230806;
        public static final int action_menu_presenter = 2131230807;
        public static final int action_mode_bar = 2131230808;
        public static final int action_mode_bar_stub = 2131230809;
        public static final int action_mode_close_button = 2131230810;
        public static final int action_text = 2131230811;
        public static final int actionbarLayoutId = 2131230812;
        public static final int actions = 2131230813;
        public static final int activity_chooser_view_content = 2131230814;
        public static final int add = 2131230815;
        public static final int album_cover = 2131230816;
        public static final int album_media_count = 2131230817;
        public static final int album_name = 2131230818;
        public static final int alertTitle = 2131230819;
        public static final int aligned = 2131230820;
        public static final int animateToEnd = 2131230823;
        public static final int animateToStart = 2131230824;
        public static final int asConfigured = 2131230827;
        public static final int async = 2131230828;
        public static final int attachPopupContainer = 2131230829;
        public static final int auto = 2131230830;
        public static final int autoComplete = 2131230831;
        public static final int autoCompleteToEnd = 2131230832;
        public static final int autoCompleteToStart = 2131230833;
        public static final int automatic = 2131230834;
        /**
         * The name banner also appears in Layout2: this field is 2131230838, that one 2131427477.
         * Other names declared in both Id and Layout2 include loading, top_toolbar,
         * material_clock_display, material_clock_period_toggle, material_textinput_timepicker,
         * design_menu_item_action_area and mtrl_picker_fullscreen. In each pair the values differ,
         * so the qualifying class decides the result.
         */
        public static final int banner = 2131230838;
        public static final int bannerContainer = 2131230839;
        public static final int bannerDefaultImage = 2131230840;
        public static final int bannerTitle = 2131230841;
        public static final int bannerViewPager = 2131230842;
        public static final int banner_body = 2131230843;
        public static final int banner_content = 2131230844;
        public static final int banner_content_root = 2131230845;
        public static final int banner_image = 2131230846;
        public static final int banner_image_only = 2131230847;
        public static final int banner_root = 2131230848;
        public static final int banner_text_container = 2131230849;
        public static final int banner_title = 2131230850;
        public static final int barrier = 2131230851;
        public static final int baseline = 2131230852;
        public static final int bg_view = 2131230856;
        public static final int bgaqrcode_camera_preview = 2131230857;
        public static final int blocking = 2131230858;
        public static final int bottom = 2131230859;
        public static final int bottomLine = 2131230860;
        public static final int bottomPopupContainer = 2131230861;
        public static final int bottom_line = 2131230862;
        public static final int bottom_to_top = 2131230863;
        public static final int bottom_toolbar = 2131230864;
        public static final int bounce = 2131230865;
        /**
         * btnCancel (2131230867) and btn_cancel (2131230875) are separate fields despite naming
         * the same word. The same holds for fitCenter and fit_center, leftToRight and
         * left_to_right, and tvTitle and tv_title, where the two spellings carry different values.
         */
        public static final int btnCancel = 2131230867;
        public static final int btnCheck = 2131230868;
        public static final int btnDialogCancel = 2131230869;
        public static final int btnDialogConfirm = 2131230870;
        public static final int btnOk = 2131230871;
        public static final int btnSubmit = 2131230872;
        public static final int btn_cancel = 2131230875;
        public static final int btn_commit = 2131230876;
        public static final int btn_countdown = 2131230879;
        public static final int btn_cx = 2131230880;
        public static final int btn_one = 2131230891;
        public static final int btn_parent_view = 2131230892;
        public static final int btn_pay = 2131230893;
        public static final int btn_pj = 2131230894;
        public static final int btn_sh = 2131230901;
        public static final int btn_shh = 2131230903;
        public static final int btn_two = 2131230906;
        public static final int buttonPanel = 2131230908;
        public static final int button_apply = 2131230909;
        public static final int button_back = 2131230910;
        public static final int button_preview = 2131230911;
        public static final int cameraPreviewView = 2131230912;
        public static final int cancel_action = 2131230913;
        public static final int cancel_button = 2131230914;
        public static final int capture_layout = 2131230915;
        public static final int cb_original = 2131230925;
        public static final int center = 2131230929;
        public static final int centerPopupContainer = 2131230930;
        public static final int center_crop = 2131230931;
        public static final int center_inside = 2131230933;
        public static final int chain = 2131230935;
        public static final int check = 2131230937;
        public static final int check_view = 2131230938;
        public static final int checkbox = 2131230939;
        public static final int checked = 2131230940;
        public static final int chip = 2131230941;
        public static final int chip1 = 2131230942;
        public static final int chip2 = 2131230943;
        public static final int chip3 = 2131230944;
        public static final int chip_group = 2131230945;
        public static final int chronometer = 2131230947;
        public static final int circleIndicator = 2131230948;
        public static final int circle_center = 2131230949;
        public static final int clear_text = 2131230955;
        public static final int clockwise = 2131230958;
        public static final int compatible = 2131230965;
        public static final int confirm_button = 2131230966;
        public static final int container = 2131230969;
        public static final int content = 2131230970;
        public static final int contentPanel = 2131230971;
        public static final int content_container = 2131230972;
        public static final int content_view = 2131230973;
        public static final int controls_shadow = 2131230974;
        public static final int controls_wrapper = 2131230975;
        public static final int coordinator = 2131230976;
        public static final int cos = 2131230977;
        public static final int countdown_container = 2131230978;
        public static final int counterclockwise = 2131230979;
        public static final int custom = 2131230984;
        public static final int customPanel = 2131230985;
        public static final int cut = 2131230986;
        public static final int date_picker_actions = 2131230987;
        public static final int day = 2131230988;
        public static final int decelerate = 2131230989;
        public static final int decelerateAndComplete = 2131230990;
        public static final int decor_content_parent = 2131230992;
        public static final int default_activity_button = 2131230993;
        public static final int deltaRelative = 2131230995;
        public static final int design_bottom_sheet = 2131230996;
        public static final int design_menu_item_action_area = 2131230997;
        public static final int design_menu_item_action_area_stub = 2131230998;
        public static final int design_menu_item_text = 2131230999;
        public static final int design_navigation_view = 2131231000;
        public static final int dialog_button = 2131231005;
        public static final int download_success_size = 2131231017;
        public static final int dragDown = 2131231018;
        public static final int dragEnd = 2131231019;
        public static final int dragLeft = 2131231020;
        public static final int dragRight = 2131231021;
        public static final int dragStart = 2131231022;
        public static final int dragUp = 2131231023;
        public static final int drawerContentContainer = 2131231024;
        public static final int drawerLayout = 2131231025;
        public static final int dropdown_menu = 2131231026;
        public static final int easeIn = 2131231028;
        public static final int easeInOut = 2131231029;
        public static final int easeOut = 2131231030;
        public static final int edit_query = 2131231032;
        public static final int edit_text_view = 2131231033;
        public static final int elastic = 2131231034;
        public static final int empty_view = 2131231035;
        public static final int empty_view_content = 2131231036;
        public static final int enable_service_text = 2131231037;
        public static final int end = 2131231038;
        public static final int endToStart = 2131231039;
        public static final int end_padder = 2131231040;
        public static final int et_input = 2131231048;
        public static final int expand_activities_button = 2131231067;
        public static final int expanded_menu = 2131231068;
        public static final int fade = 2131231069;
        public static final int fill = 2131231070;
        public static final int fillCenter = 2131231071;
        public static final int fillEnd = 2131231072;
        public static final int fillStart = 2131231073;
        public static final int filled = 2131231076;
        public static final int first_image = 2131231077;
        /**
         * fitCenter, fitEnd and fitStart (2131231078 to 2131231080) and fit_center, fit_end and
         * fit_start (2131231082 to 2131231084) are six distinct ints. The camel-case group sorts
         * first because uppercase letters rank below underscore.
         */
        public static final int fitCenter = 2131231078;
        public static final int fitEnd = 2131231079;
        public static final int fitStart = 2131231080;
        public static final int fit_center = 2131231082;
        public static final int fit_end = 2131231083;
        public static final int fit_start = 2131231084;
        public static final int fit_xy = 2131231085;
        public static final int fixed = 2131231086;
        public static final int fl = 2131231087;
        public static final int fl_left = 2131231093;
        public static final int flayoutCenter = 2131231097;
        public static final int flayoutLeft = 2131231098;
        public static final int flayoutRight = 2131231099;
        public static final int flip = 2131231101;
        public static final int floating = 2131231102;
        public static final int folder_list = 2131231104;
        public static final int forever = 2131231105;
        public static final int frame = 2131231108;
        public static final int fullPopupContainer = 2131231109;
        public static final int fullWebView = 2131231110;
        public static final int ghost_view = 2131231111;
        public static final int ghost_view_holder = 2131231112;
        public static final int gif = 2131231113;
        public static final int glide_custom_view_target_tag = 2131231114;
        public static final int gone = 2131231115;
        public static final int goods = 2131231116;
        public static final int group_divider = 2131231120;
        public static final int guideline = 2131231122;
        public static final int gv_keyboard = 2131231126;
        public static final int hardware = 2131231127;
        public static final int header_title = 2131231128;
        public static final int hint = 2131231130;
        public static final int home = 2131231131;
        public static final int honorRequest = 2131231133;
        public static final int hour = 2131231135;
        public static final int ib_delete = 2131231136;
        public static final int icon = 2131231137;
        public static final int icon_group = 2131231138;
        public static final int id_recycler = 2131231143;
        public static final int ignore = 2131231145;
        public static final int ignoreRequest = 2131231146;
        public static final int image = 2131231147;
        public static final int image_close = 2131231148;
        public static final int image_flash = 2131231149;
        public static final int image_only = 2131231150;
        public static final int image_preview = 2131231151;
        public static final int image_small = 2131231152;
        public static final int image_switch = 2131231153;
        public static final int image_view = 2131231154;
        public static final int image_view_crop = 2131231155;
        public static final int image_view_logo = 2131231156;
        public static final int image_view_state_aspect_ratio = 2131231157;
        public static final int image_view_state_rotate = 2131231158;
        public static final int image_view_state_scale = 2131231159;
        public static final int imgRichpushBtnBack = 2131231161;
        public static final int imgView = 2131231162;
        public static final int img_bottom_close = 2131231164;
        public static final int img_top_close = 2131231169;
        public static final int immersion_fits_layout_overlap = 2131231171;
        public static final int immersion_navigation_bar_view = 2131231172;
        public static final int immersion_status_bar_view = 2131231173;
        public static final int indication = 2131231175;
        public static final int indicatorInside = 2131231176;
        public static final int info = 2131231177;
        public static final int inside = 2131231179;
        public static final int invisible = 2131231180;
        public static final int inward = 2131231181;
        public static final int italic = 2131231182;
        public static final int item_touch_helper_previous_elevation = 2131231184;
        public static final int iv = 2131231186;
        public static final int iv1 = 2131231187;
        public static final int iv2 = 2131231188;
        public static final int iv3 = 2131231189;
        public static final int iv4 = 2131231190;
        public static final int iv5 = 2131231191;
        public static final int ivArrow = 2131231193;
        public static final int ivCenter = 2131231194;
        public static final int ivImage = 2131231195;
        public static final int ivLeft = 2131231196;
        public static final int ivPicture = 2131231197;
        public static final int ivPlay = 2131231198;
        public static final int ivRight = 2131231199;
        public static final int iv_close = 2131231211;
        public static final int iv_dot = 2131231217;
        public static final int iv_image = 2131231229;
        public static final int iv_img = 2131231230;
        public static final int iv_photo = 2131231240;
        public static final int iv_play = 2131231241;
        public static final int iv_video = 2131231255;
        /**
         * The nine jad_ names take consecutive values, 2131231257 to 2131231265.
         * download_success_size, declared earlier at 2131231017, is a separate field, even though
         * its name overlaps with jad_download_size.
         */
        public static final int jad_action = 2131231257;
        public static final int jad_desc = 2131231258;
        public static final int jad_download_size = 2131231259;
        public static final int jad_download_status = 2131231260;
        public static final int jad_download_success = 2131231261;
        public static final int jad_download_success_status = 2131231262;
        public static final int jad_download_text = 2131231263;
        public static final int jad_icon = 2131231264;
        public static final int jad_root_view = 2131231265;
        public static final int jumpToEnd = 2131231266;
        public static final int jumpToStart = 2131231267;
        public static final int labelGroup = 2131231270;
        public static final int labeled = 2131231273;
        public static final int largeLabel = 2131231274;
        public static final int layout = 2131231275;
        public static final int layout_aspect_ratio = 2131231276;
        public static final int layout_rotate_wheel = 2131231277;
        public static final int layout_scale_wheel = 2131231278;
        public static final int layout_version_2 = 2131231279;
        public static final int left = 2131231280;
        public static final int leftToRight = 2131231281;
        public static final int left_back = 2131231282;
        public static final int left_to_right = 2131231283;
        public static final int line = 2131231285;
        public static final int line1 = 2131231286;
        public static final int line3 = 2131231287;
        public static final int linear = 2131231289;
        public static final int listMode = 2131231291;
        public static final int list_item = 2131231292;
        public static final int ll1 = 2131231294;
        public static final int ll2 = 2131231299;
        public static final int ll3 = 2131231300;
        public static final int ll4 = 2131231301;
        public static final int ll5 = 2131231302;
        public static final int ll_indication_container = 2131231336;
        /**
         * loadView (2131231368) and loadview (2131231377) differ only in the case of one letter,
         * as do recyclerView (2131231575) and recyclerview (2131231576) further down. A slip in
         * case compiles and silently selects the other value.
         */
        public static final int loadView = 2131231368;
        public static final int load_more_load_complete_view = 2131231369;
        public static final int load_more_load_end_view = 2131231370;
        public static final int load_more_load_fail_view = 2131231371;
        public static final int load_more_loading_view = 2131231372;
        public static final int loading = 2131231373;
        public static final int loading_progress = 2131231374;
        public static final int loading_text = 2131231375;
        public static final int loadview = 2131231377;
        public static final int longImg = 2131231380;
        public static final int lottie_layer_name = 2131231381;
        public static final int lv = 2131231382;
        public static final int mainLayout = 2131231383;
        public static final int margeview = 2131231384;
        public static final int masked = 2131231386;
        /**
         * The material_ names from material_clock_display through material_value_index sit on 19
         * consecutive values, 2131231387 to 2131231405.
         */
        public static final int material_clock_display = 2131231387;
        public static final int material_clock_face = 2131231388;
        public static final int material_clock_hand = 2131231389;
        public static final int material_clock_period_am_button = 2131231390;
        public static final int material_clock_period_pm_button = 2131231391;
        public static final int material_clock_period_toggle = 2131231392;
        public static final int material_hour_text_input = 2131231393;
        public static final int material_hour_tv = 2131231394;
        public static final int material_label = 2131231395;
        public static final int material_minute_text_input = 2131231396;
        public static final int material_minute_tv = 2131231397;
        public static final int material_textinput_timepicker = 2131231398;
        public static final int material_timepicker_cancel_button = 2131231399;
        public static final int material_timepicker_container = 2131231400;
        public static final int material_timepicker_edit_text = 2131231401;
        public static final int material_timepicker_mode_button = 2131231402;
        public static final int material_timepicker_ok_button = 2131231403;
        public static final int material_timepicker_view = 2131231404;
        public static final int material_value_index = 2131231405;
        public static final int matrix = 2131231406;
        public static final int media_actions = 2131231409;
        public static final int media_thumbnail = 2131231410;
        public static final int menu_crop = 2131231412;
        public static final int menu_loader = 2131231413;
        public static final int message = 2131231414;
        public static final int middle = 2131231415;
        public static final int min = 2131231416;
        public static final int mini = 2131231419;
        public static final int month = 2131231420;
        public static final int month_grid = 2131231421;
        public static final int month_navigation_bar = 2131231422;
        public static final int month_navigation_fragment_toggle = 2131231423;
        public static final int month_navigation_next = 2131231424;
        public static final int month_navigation_previous = 2131231425;
        public static final int month_title = 2131231426;
        public static final int motion_base = 2131231427;
        /**
         * From mtrl_anchor_parent through mtrl_view_tag_bottom_padding, 23 names take 23
         * consecutive values, 2131231428 to 2131231450. mtrl_picker_header_selection_text,
         * mtrl_picker_header_toggle and mtrl_picker_text_input_date reappear in Layout2 with
         * different values.
         */
        public static final int mtrl_anchor_parent = 2131231428;
        public static final int mtrl_calendar_day_selector_frame = 2131231429;
        public static final int mtrl_calendar_days_of_week = 2131231430;
        public static final int mtrl_calendar_frame = 2131231431;
        public static final int mtrl_calendar_main_pane = 2131231432;
        public static final int mtrl_calendar_months = 2131231433;
        public static final int mtrl_calendar_selection_frame = 2131231434;
        public static final int mtrl_calendar_text_input_frame = 2131231435;
        public static final int mtrl_calendar_year_selector_frame = 2131231436;
        public static final int mtrl_card_checked_layer_id = 2131231437;
        public static final int mtrl_child_content_container = 2131231438;
        public static final int mtrl_internal_children_alpha_tag = 2131231439;
        public static final int mtrl_motion_snapshot_view = 2131231440;
        public static final int mtrl_picker_fullscreen = 2131231441;
        public static final int mtrl_picker_header = 2131231442;
        public static final int mtrl_picker_header_selection_text = 2131231443;
        public static final int mtrl_picker_header_title_and_selection = 2131231444;
        public static final int mtrl_picker_header_toggle = 2131231445;
        public static final int mtrl_picker_text_input_date = 2131231446;
        public static final int mtrl_picker_text_input_range_end = 2131231447;
        public static final int mtrl_picker_text_input_range_start = 2131231448;
        public static final int mtrl_picker_title_text = 2131231449;
        public static final int mtrl_view_tag_bottom_padding = 2131231450;
        public static final int multiply = 2131231451;
        public static final int musicSeekBar = 2131231452;
        public static final int navigation_header_container = 2131231458;
        public static final int none = 2131231466;
        public static final int normal = 2131231467;
        public static final int notification_background = 2131231469;
        public static final int notification_main_column = 2131231470;
        public static final int notification_main_column_container = 2131231471;
        public static final int numIndicator = 2131231472;
        public static final int numIndicatorInside = 2131231473;
        /**
         * off (2131231475) and on (2131231476) are adjacent only because their names are adjacent
         * in sort order. visible (2131232170) and invisible (2131231180) sit far apart, and
         * checked (2131230940) and unchecked (2131232127) likewise, so no arithmetic links paired
         * names.
         */
        public static final int off = 2131231475;
        public static final int on = 2131231476;
        public static final int options1 = 2131231478;
        public static final int options2 = 2131231479;
        public static final int options3 = 2131231480;
        public static final int optionspicker = 2131231481;
        public static final int original = 2131231482;
        public static final int originalLayout = 2131231483;
        public static final int outline = 2131231484;
        public static final int outmost_container = 2131231485;
        public static final int outward = 2131231486;
        public static final int packed = 2131231488;
        public static final int pager = 2131231489;
        public static final int parallax = 2131231490;
        public static final int parent = 2131231491;
        public static final int parentPanel = 2131231492;
        public static final int parentRelative = 2131231493;
        public static final int parent_matrix = 2131231494;
        public static final int password_toggle = 2131231495;
        public static final int path = 2131231496;
        public static final int pathRelative = 2131231497;
        public static final int payedit = 2131231498;
        public static final int percent = 2131231502;
        public static final int performance = 2131231503;
        public static final int photoViewContainer = 2131231505;
        public static final int pictureLeftBack = 2131231507;
        public static final int picture_id_preview = 2131231508;
        public static final int picture_recycler = 2131231509;
        public static final int picture_right = 2131231510;
        public static final int picture_title = 2131231511;
        public static final int picture_tv_cancel = 2131231512;
        public static final int picture_tv_ok = 2131231513;
        public static final int picture_tv_photo = 2131231514;
        public static final int picture_tv_video = 2131231515;
        public static final int pin = 2131231516;
        public static final int placeholderView = 2131231517;
        public static final int popLayoutId = 2131231518;
        public static final int position = 2131231519;
        public static final int postLayout = 2131231520;
        public static final int preview_image = 2131231521;
        public static final int preview_pager = 2131231522;
        public static final int progress_circular = 2131231523;
        public static final int progress_horizontal = 2131231524;
        public static final int promptTV = 2131231525;
        public static final int pushPrograssBar = 2131231527;
        /**
         * The 32 push_notification_ names and push_root_view take consecutive values, 2131231528
         * to 2131231559. Inside the list, push_notification_style_1 (2131231549) precedes
         * push_notification_style_1_banner_icon by the prefix rule.
         */
        public static final int push_notification_banner_icon = 2131231528;
        public static final int push_notification_banner_img = 2131231529;
        public static final int push_notification_banner_layout = 2131231530;
        public static final int push_notification_big_icon = 2131231531;
        public static final int push_notification_content = 2131231532;
        public static final int push_notification_content_one_line = 2131231533;
        public static final int push_notification_date = 2131231534;
        public static final int push_notification_dot = 2131231535;
        public static final int push_notification_fb_content = 2131231536;
        public static final int push_notification_fb_content_no_like1 = 2131231537;
        public static final int push_notification_fb_content_no_like2 = 2131231538;
        public static final int push_notification_fb_content_no_like3 = 2131231539;
        public static final int push_notification_fb_content_no_like4 = 2131231540;
        public static final int push_notification_for_bottom_margin = 2131231541;
        public static final int push_notification_header_expand = 2131231542;
        public static final int push_notification_header_neg_fb = 2131231543;
        public static final int push_notification_layout_lefttop = 2131231544;
        public static final int push_notification_layout_time = 2131231545;
        public static final int push_notification_main_layout = 2131231546;
        public static final int push_notification_null = 2131231547;
        public static final int push_notification_small_icon = 2131231548;
        public static final int push_notification_style_1 = 2131231549;
        public static final int push_notification_style_1_banner_icon = 2131231550;
        public static final int push_notification_style_1_big_icon = 2131231551;
        public static final int push_notification_style_1_content = 2131231552;
        public static final int push_notification_style_1_date = 2131231553;
        public static final int push_notification_style_1_main_layout = 2131231554;
        public static final int push_notification_style_1_title = 2131231555;
        public static final int push_notification_style_default = 2131231556;
        public static final int push_notification_sub_title = 2131231557;
        public static final int push_notification_title = 2131231558;
        public static final int push_root_view = 2131231559;
        public static final int radio = 2131231561;
        public static final int rectangles = 2131231574;
        public static final int recyclerView = 2131231575;
        public static final int recyclerview = 2131231576;
        public static final int restart = 2131231580;
        public static final int reverse = 2131231581;
        public static final int reverseSawtooth = 2131231582;
        public static final int rfab__id_content_label_list_item_position = 2131231586;
        public static final int right = 2131231588;
        public static final int rightToLeft = 2131231589;
        public static final int right_icon = 2131231590;
        public static final int right_side = 2131231591;
        public static final int right_to_left = 2131231592;
        public static final int riv_img = 2131231593;
        public static final int rl = 2131231594;
        public static final int rlAlbum = 2131231600;
        public static final int rlRichpushTitleBar = 2131231601;
        public static final int rlSeekBar = 2131231602;
        public static final int root = 2131231641;
        public static final int rootView = 2131231642;
        public static final int rootViewBg = 2131231643;
        public static final int rotate_scroll_wheel = 2131231644;
        public static final int rounded = 2131231645;
        public static final int row_index_key = 2131231646;
        public static final int rv = 2131231647;
        public static final int rv_gallery = 2131231660;
        public static final int rv_topbar = 2131231666;
        public static final int save_non_transition_alpha = 2131231667;
        public static final int save_overlay_view = 2131231668;
        public static final int sawtooth = 2131231669;
        public static final int scale = 2131231670;
        public static final int scale_scroll_wheel = 2131231671;
        public static final int screen = 2131231672;
        public static final int scrollIndicatorDown = 2131231674;
        public static final int scrollIndicatorUp = 2131231675;
        public static final int scrollView = 2131231676;
        public static final int scrollable = 2131231677;
        public static final int seamless = 2131231678;
        public static final int search_badge = 2131231679;
        public static final int search_bar = 2131231680;
        public static final int search_button = 2131231681;
        public static final int search_close_btn = 2131231682;
        public static final int search_edit_frame = 2131231683;
        public static final int search_go_btn = 2131231684;
        public static final int search_mag_icon = 2131231685;
        public static final int search_plate = 2131231686;
        public static final int search_src_text = 2131231687;
        public static final int search_voice_btn = 2131231688;
        public static final int second = 2131231689;
        public static final int select_bar_layout = 2131231691;
        public static final int select_dialog_listview = 2131231692;
        public static final int selected = 2131231693;
        public static final int selected_album = 2131231694;
        public static final int selection_type = 2131231696;
        public static final int shapeLoadingView = 2131231699;
        public static final int shortcut = 2131231700;
        public static final int sin = 2131231705;
        public static final int size = 2131231706;
        public static final int sl = 2131231708;
        public static final int slide = 2131231709;
        public static final int smallLabel = 2131231710;
        public static final int snackbar_action = 2131231711;
        public static final int snackbar_text = 2131231712;
        public static final int software = 2131231715;
        public static final int spacer = 2131231716;
        public static final int spacing = 2131231717;
        public static final int spline = 2131231718;
        public static final int split_action_bar = 2131231719;
        public static final int spread = 2131231720;
        public static final int spread_inside = 2131231721;
        public static final int square = 2131231722;
        public static final int sr = 2131231723;
        public static final int src_atop = 2131231724;
        public static final int src_in = 2131231725;
        public static final int src_over = 2131231726;
        /**
         * The five srl_classics_ names take 2131231727 to 2131231731, and srl_tag follows at
         * 2131231732. srl_classics_ sorts before srl_tag because c ranks below t.
         */
        public static final int srl_classics_arrow = 2131231727;
        public static final int srl_classics_center = 2131231728;
        public static final int srl_classics_progress = 2131231729;
        public static final int srl_classics_title = 2131231730;
        public static final int srl_classics_update = 2131231731;
        public static final int srl_tag = 2131231732;
        public static final int standard = 2131231733;
        public static final int start = 2131231734;
        public static final int startHorizontal = 2131231735;
        public static final int startToEnd = 2131231736;
        public static final int startVertical = 2131231737;
        public static final int state_aspect_ratio = 2131231738;
        public static final int state_rotate = 2131231739;
        public static final int state_scale = 2131231740;
        public static final int staticLayout = 2131231741;
        public static final int staticPostLayout = 2131231742;
        public static final int status_bar_latest_event_content = 2131231743;
        public static final int stop = 2131231744;
        public static final int stretch = 2131231745;
        public static final int submenuarrow = 2131231747;
        public static final int submit_area = 2131231749;
        public static final int tabMode = 2131231754;
        public static final int tablayout = 2131231755;
        public static final int tag_accessibility_actions = 2131231756;
        public static final int tag_accessibility_clickable_spans = 2131231757;
        public static final int tag_accessibility_heading = 2131231758;
        public static final int tag_accessibility_pane_title = 2131231759;
        public static final int tag_screen_reader_focusable = 2131231760;
        public static final int tag_transition_group = 2131231761;
        public static final int tag_unhandled_key_event_manager = 2131231762;
        public static final int tag_unhandled_key_listeners = 2131231763;
        public static final int test_checkbox_android_button_tint = 2131231764;
        public static final int test_checkbox_app_button_tint = 2131231765;
        public static final int test_radiobutton_android_button_tint = 2131231766;
        public static final int test_radiobutton_app_button_tint = 2131231767;
        public static final int text = 2131231768;
        public static final int text2 = 2131231770;
        public static final int textSpacerNoButtons = 2131231772;
        public static final int textSpacerNoTitle = 2131231773;
        public static final int text_content = 2131231777;
        public static final int text_input_end_icon = 2131231778;
        public static final int text_input_error_icon = 2131231779;
        public static final int text_input_start_icon = 2131231780;
        public static final int text_title = 2131231781;
        public static final int text_view_crop = 2131231782;
        public static final int text_view_rotate = 2131231783;
        public static final int text_view_scale = 2131231784;
        public static final int textinput_counter = 2131231785;
        public static final int textinput_error = 2131231786;
        public static final int textinput_helper_text = 2131231787;
        public static final int textinput_placeholder = 2131231788;
        public static final int textinput_prefix_text = 2131231789;
        public static final int textinput_suffix_text = 2131231790;
        public static final int time = 2131231791;
        public static final int timepicker = 2131231793;
        public static final int title = 2131231794;
        public static final int titleBar = 2131231795;
        public static final int titleDividerNoCustom = 2131231796;
        public static final int titleView = 2131231797;
        public static final int title_template = 2131231798;
        public static final int toolbar = 2131231802;
        public static final int toolbar_title = 2131231804;
        public static final int top = 2131231805;
        public static final int topPanel = 2131231807;
        public static final int top_line = 2131231811;
        public static final int top_search = 2131231813;
        public static final int top_to_bottom = 2131231814;
        public static final int top_toolbar = 2131231815;
        public static final int topbar = 2131231816;
        public static final int touch_outside = 2131231817;
        public static final int transition_current_scene = 2131231820;
        public static final int transition_layout_save = 2131231821;
        public static final int transition_position = 2131231822;
        public static final int transition_scene_layoutid_cache = 2131231823;
        public static final int transition_transform = 2131231824;
        public static final int triangle = 2131231825;
        /**
         * tv1 holds 2131231827 and tv2 holds 2131231829, so even consecutively numbered names in
         * this class do not always sit on consecutive values. tv_1 (2131231846) and tv_2
         * (2131231854) show the same pattern.
         */
        public static final int tv = 2131231826;
        public static final int tv1 = 2131231827;
        public static final int tv2 = 2131231829;
        public static final int tv3 = 2131231830;
        public static final int tv4 = 2131231831;
        public static final int tv5 = 2131231832;
        public static final int tvCamera = 2131231836;
        public static final int tvCheck = 2131231837;
        public static final int tvDialogContent = 2131231838;
        public static final int tvDialogTitle = 2131231839;
        public static final int tvLeft = 2131231840;
        public static final int tvRichpushTitle = 2131231841;
        public static final int tvRight = 2131231842;
        public static final int tvTitle = 2131231843;
        public static final int tvTopbarTitle = 2131231844;
        public static final int tv_0 = 2131231845;
        public static final int tv_1 = 2131231846;
        public static final int tv_2 = 2131231854;
        public static final int tv_3 = 2131231855;
        /**
         * tv_PlayPause, tv_Quit and tv_Stop (2131231860 to 2131231862) come before tv_amount
         * (2131231871) because their uppercase letters rank below every lowercase one.
         */
        public static final int tv_PlayPause = 2131231860;
        public static final int tv_Quit = 2131231861;
        public static final int tv_Stop = 2131231862;
        public static final int tv_amount = 2131231871;
        public static final int tv_cancel = 2131231888;
        public static final int tv_confirm = 2131231912;
        public static final int tv_content = 2131231913;
        public static final int tv_content_default = 2131231916;
        public static final int tv_duration = 2131231931;
        public static final int tv_empty = 2131231934;
        public static final int tv_folder_name = 2131231946;
        public static final int tv_gif = 2131231962;
        public static final int tv_goood_name = 2131231965;
        public static final int tv_image_mime_type = 2131231973;
        public static final int tv_info = 2131231975;
        public static final int tv_info1 = 2131231976;
        public static final int tv_info2 = 2131231977;
        public static final int tv_keyboard_keys = 2131231984;
        public static final int tv_long_chart = 2131231991;
        public static final int tv_media_num = 2131231994;
        public static final int tv_musicStatus = 2131231999;
        public static final int tv_musicTime = 2131232000;
        public static final int tv_musicTotal = 2131232001;
        public static final int tv_name = 2131232003;
        public static final int tv_num = 2131232014;
        public static final int tv_pager_indicator = 2131232025;
        /**
         * tv_pay1 through tv_pay6 hold six consecutive values, 2131232028 to 2131232033. With
         * single-digit suffixes, text order and numeric order agree, unlike the two-digit
         * accessibility_custom_action_ set above.
         */
        public static final int tv_pay1 = 2131232028;
        public static final int tv_pay2 = 2131232029;
        public static final int tv_pay3 = 2131232030;
        public static final int tv_pay4 = 2131232031;
        public static final int tv_pay5 = 2131232032;
        public static final int tv_pay6 = 2131232033;
        public static final int tv_price = 2131232039;
        public static final int tv_prompt = 2131232040;
        public static final int tv_save = 2131232059;
        public static final int tv_selected = 2131232064;
        public static final int tv_share_Friends_circle = 2131232068;
        public static final int tv_share_qq = 2131232069;
        public static final int tv_share_sms = 2131232070;
        public static final int tv_share_wechat = 2131232071;
        public static final int tv_sign = 2131232072;
        public static final int tv_state = 2131232075;
        public static final int tv_text = 2131232090;
        public static final int tv_time = 2131232092;
        public static final int tv_time1 = 2131232093;
        public static final int tv_time_end = 2131232097;
        public static final int tv_title = 2131232101;
        public static final int tv_update = 2131232110;
        public static final int tv_version = 2131232115;
        public static final int tv_w = 2131232116;
        public static final int ucrop = 2131232124;
        public static final int ucrop_frame = 2131232125;
        public static final int ucrop_photobox = 2131232126;
        public static final int unchecked = 2131232127;
        public static final int uniform = 2131232128;
        public static final int unlabeled = 2131232129;
        public static final int up = 2131232130;
        /**
         * v21 sorts between v2 and v3 and takes 2131232135, so v3 is 2131232136 rather than v2
         * (2131232134) plus one.
         */
        public static final int v = 2131232132;
        public static final int v1 = 2131232133;
        public static final int v2 = 2131232134;
        public static final int v21 = 2131232135;
        public static final int v3 = 2131232136;
        public static final int v4 = 2131232137;
        public static final int video_duration = 2131232144;
        public static final int video_line = 2131232145;
        public static final int video_play_button = 2131232146;
        public static final int video_play_preview = 2131232147;
        public static final int video_view = 2131232148;
        public static final int viewBorder = 2131232153;
        public static final int viewClickMask = 2131232154;
        public static final int view_count_tag = 2131232160;
        public static final int view_index_tag = 2131232161;
        public static final int view_offset_helper = 2131232163;
        public static final int view_overlay = 2131232164;
        public static final int view_tag = 2131232166;
        public static final int view_tree_lifecycle_owner = 2131232167;
        public static final int view_tree_view_model_store_owner = 2131232168;
        public static final int viewpager = 2131232169;
        public static final int visible = 2131232170;
        public static final int vv_divider = 2131232173;
        public static final int webView = 2131232175;
        public static final int withinBounds = 2131232179;
        public static final int wrap = 2131232180;
        public static final int wrap_content = 2131232181;
        public static final int wrapper_controls = 2131232182;
        public static final int wrapper_reset_rotate = 2131232183;
        public static final int wrapper_rotate_by_angle = 2131232184;
        public static final int wrapper_states = 2131232185;
        public static final int wvPopwin = 2131232186;
        /**
         * xpopup_divider, xpopup_divider1 and xpopup_divider2 hold 2131232187 to 2131232189.
         * Layout2 declares _xpopup_divider with a leading underscore and the value 2131427338, a
         * different name with a different value.
         */
        public static final int xpopup_divider = 2131232187;
        public static final int xpopup_divider1 = 2131232188;
        public static final int xpopup_divider2 = 2131232189;
        public static final int year = 2131232190;
        /**
         * This field holds the highest value in Id, 2131232191. Layout2's lowest value,
         * 2131427328, is far above it, so the two ranges cannot meet.
         */
        public static final int zero_corner_chip = 2131232191;
    }

    /**
     * Holds 248 constants from 2131427328 to 2131427833, the highest range in the file. The
     * largest value leaves 16055814 below Integer.MAX_VALUE (2147483647), so every constant here
     * is a positive int and none wraps to a negative number.
     */
    public static final class Layout2 {
        /**
         * From _xpopup_adapter_text through abc_tooltip the values run unbroken: 44 names on the
         * 44 numbers from 2131427328 to 2131427371. The _xpopup_ names come first because
         * underscore ranks below a.
         */
        public static final int _xpopup_adapter_text = 2131427328;
        public static final int _xpopup_adapter_text_match = 2131427329;
        public static final int _xpopup_attach_impl_list = 2131427330;
        public static final int _xpopup_attach_popup_view = 2131427331;
        public static final int _xpopup_bottom_impl_list = 2131427332;
        public static final int _xpopup_bottom_popup_view = 2131427333;
        public static final int _xpopup_center_impl_confirm = 2131427334;
        public static final int _xpopup_center_impl_list = 2131427335;
        public static final int _xpopup_center_impl_loading = 2131427336;
        public static final int _xpopup_center_popup_view = 2131427337;
        public static final int _xpopup_divider = 2131427338;
        public static final int _xpopup_drawer_popup_view = 2131427339;
        public static final int _xpopup_fullscreen_popup_view = 2131427340;
        public static final int _xpopup_image_viewer_popup_view = 2131427341;
        /**
         * _xpopup_part_shadow_popup_view (2131427342) and _xpopup_partshadow_popup_view
         * (2131427343) differ by a single underscore. They are two fields with adjacent values,
         * and the underscored spelling sorts first because underscore ranks below s.
         */
        public static final int _xpopup_part_shadow_popup_view = 2131427342;
        public static final int _xpopup_partshadow_popup_view = 2131427343;
        public static final int abc_action_bar_title_item = 2131427344;
        public static final int abc_action_bar_up_container = 2131427345;
        public static final int abc_action_menu_item_layout = 2131427346;
        public static final int abc_action_menu_layout = 2131427347;
        public static final int abc_action_mode_bar = 2131427348;
        public static final int abc_action_mode_close_item_material = 2131427349;
        public static final int abc_activity_chooser_view = 2131427350;
        public static final int abc_activity_chooser_view_list_item = 2131427351;
        public static final int abc_alert_dialog_button_bar_material = 2131427352;
        public static final int abc_alert_dialog_material = 2131427353;
        public static final int abc_alert_dialog_title_material = 2131427354;
        public static final int abc_cascading_menu_item_layout = 2131427355;
        public static final int abc_dialog_title_material = 2131427356;
        public static final int abc_expanded_menu_layout = 2131427357;
        public static final int abc_list_menu_item_checkbox = 2131427358;
        public static final int abc_list_menu_item_icon = 2131427359;
        public static final int abc_list_menu_item_layout = 2131427360;
        public static final int abc_list_menu_item_radio = 2131427361;
        public static final int abc_popup_menu_header_item_layout = 2131427362;
        public static final int abc_popup_menu_item_layout = 2131427363;
        public static final int abc_screen_content_include = 2131427364;
        public static final int abc_screen_simple = 2131427365;
        public static final int abc_screen_simple_overlay_action_mode = 2131427366;
        public static final int abc_screen_toolbar = 2131427367;
        public static final int abc_search_dropdown_item_icons_2line = 2131427368;
        public static final int abc_search_view = 2131427369;
        public static final int abc_select_dialog_material = 2131427370;
        public static final int abc_tooltip = 2131427371;
        /**
         * The activity_ values are scattered, running 2131427379, 2131427403, 2131427408 and
         * onward with wide skips. Neighbouring names here do not imply neighbouring numbers.
         */
        public static final int activity_beta_active_alert = 2131427379;
        public static final int activity_endisable_service = 2131427403;
        public static final int activity_goods = 2131427408;
        public static final int activity_goods_order_list = 2131427409;
        public static final int activity_main = 2131427419;
        public static final int activity_mall = 2131427420;
        public static final int activity_matisse = 2131427421;
        public static final int activity_media_preview = 2131427422;
        public static final int activity_new_mall = 2131427431;
        public static final int activity_search_goods = 2131427457;
        public static final int album_list_item = 2131427473;
        public static final int app_dialog = 2131427474;
        public static final int app_dialog_line_h = 2131427475;
        public static final int app_dialog_line_v = 2131427476;
        public static final int banner = 2131427477;
        public static final int base_ui_top_bar = 2131427478;
        public static final int brvah_quick_view_load_more = 2131427479;
        /**
         * component_mall_1 through component_mall_5 hold the consecutive values 2131427483 to
         * 2131427487. With single-digit suffixes, the number in the name and the position in the
         * run agree.
         */
        public static final int component_mall_1 = 2131427483;
        public static final int component_mall_2 = 2131427484;
        public static final int component_mall_3 = 2131427485;
        public static final int component_mall_4 = 2131427486;
        public static final int component_mall_5 = 2131427487;
        public static final int custom_dialog = 2131427488;
        public static final int design_bottom_navigation_item = 2131427490;
        public static final int design_bottom_sheet_dialog = 2131427491;
        public static final int design_layout_snackbar = 2131427492;
        public static final int design_layout_snackbar_include = 2131427493;
        public static final int design_layout_tab_icon = 2131427494;
        public static final int design_layout_tab_text = 2131427495;
        public static final int design_menu_item_action_area = 2131427496;
        public static final int design_navigation_item = 2131427497;
        public static final int design_navigation_item_header = 2131427498;
        public static final int design_navigation_item_separator = 2131427499;
        public static final int design_navigation_item_subheader = 2131427500;
        public static final int design_navigation_menu = 2131427501;
        public static final int design_navigation_menu_item = 2131427502;
        public static final int design_text_input_end_icon = 2131427503;
        public static final int design_text_input_start_icon = 2131427504;
        public static final int dialog_info_tips = 2131427514;
        public static final int dialog_input_pay_pwd = 2131427517;
        public static final int dialog_share = 2131427527;
        public static final int dialog_tips = 2131427529;
        public static final int fragment_goods_order = 2131427537;
        public static final int fragment_mall = 2131427538;
        public static final int fragment_mall_child = 2131427539;
        public static final int fragment_media_selection = 2131427540;
        public static final int fragment_preview_item = 2131427550;
        public static final int hwpush_trans_activity = 2131427560;
        public static final int include_pickerview_topbar = 2131427561;
        /**
         * item_goods_order_base (2131427610) follows item_goods_order_5 (2131427609) because
         * digits sort before lowercase letters. The five numbered names take consecutive values
         * from 2131427605.
         */
        public static final int item_goods_order_1 = 2131427605;
        public static final int item_goods_order_2 = 2131427606;
        public static final int item_goods_order_3 = 2131427607;
        public static final int item_goods_order_4 = 2131427608;
        public static final int item_goods_order_5 = 2131427609;
        public static final int item_goods_order_base = 2131427610;
        public static final int item_goods_search = 2131427611;
        public static final int item_goods_style_1 = 2131427612;
        public static final int item_goods_style_2 = 2131427613;
        public static final int item_grid_keyboard = 2131427614;
        public static final int item_grid_keyboard_delete = 2131427615;
        public static final int item_rv_create_dynamic = 2131427646;
        public static final int item_search_goods_menu = 2131427648;
        public static final int item_tab = 2131427658;
        public static final int item_view = 2131427660;
        public static final int jpush_banner = 2131427665;
        public static final int jpush_full = 2131427666;
        public static final int jpush_inapp_banner = 2131427667;
        public static final int jpush_interstitial = 2131427668;
        public static final int jpush_popwin_layout = 2131427669;
        public static final int jpush_webview_layout = 2131427670;
        public static final int layout_basepickerview = 2131427671;
        public static final int layout_dialog = 2131427679;
        public static final int layout_empty = 2131427680;
        public static final int layout_mall_tab = 2131427684;
        public static final int layout_toast = 2131427691;
        public static final int load_view = 2131427693;
        public static final int loading = 2131427694;
        /**
         * From material_chip_input_combo through notification_template_part_time, 59 names take
         * the 59 consecutive values 2131427696 to 2131427754. This crosses the material_, media_,
         * mtrl_ and notification_ prefixes without a skip.
         */
        public static final int material_chip_input_combo = 2131427696;
        public static final int material_clock_display = 2131427697;
        public static final int material_clock_display_divider = 2131427698;
        public static final int material_clock_period_toggle = 2131427699;
        public static final int material_clock_period_toggle_land = 2131427700;
        public static final int material_clockface_textview = 2131427701;
        public static final int material_clockface_view = 2131427702;
        public static final int material_radial_view_group = 2131427703;
        public static final int material_textinput_timepicker = 2131427704;
        public static final int material_time_chip = 2131427705;
        public static final int material_time_input = 2131427706;
        public static final int material_timepicker = 2131427707;
        public static final int material_timepicker_dialog = 2131427708;
        public static final int material_timepicker_textinput_display = 2131427709;
        public static final int media_grid_content = 2131427710;
        public static final int media_grid_item = 2131427711;
        public static final int mtrl_alert_dialog = 2131427712;
        public static final int mtrl_alert_dialog_actions = 2131427713;
        public static final int mtrl_alert_dialog_title = 2131427714;
        public static final int mtrl_alert_select_dialog_item = 2131427715;
        public static final int mtrl_alert_select_dialog_multichoice = 2131427716;
        public static final int mtrl_alert_select_dialog_singlechoice = 2131427717;
        public static final int mtrl_calendar_day = 2131427718;
        public static final int mtrl_calendar_day_of_week = 2131427719;
        public static final int mtrl_calendar_days_of_week = 2131427720;
        public static final int mtrl_calendar_horizontal = 2131427721;
        public static final int mtrl_calendar_month = 2131427722;
        public static final int mtrl_calendar_month_labeled = 2131427723;
        public static final int mtrl_calendar_month_navigation = 2131427724;
        public static final int mtrl_calendar_months = 2131427725;
        public static final int mtrl_calendar_vertical = 2131427726;
        public static final int mtrl_calendar_year = 2131427727;
        public static final int mtrl_layout_snackbar = 2131427728;
        public static final int mtrl_layout_snackbar_include = 2131427729;
        public static final int mtrl_picker_actions = 2131427730;
        public static final int mtrl_picker_dialog = 2131427731;
        public static final int mtrl_picker_fullscreen = 2131427732;
        public static final int mtrl_picker_header_dialog = 2131427733;
        public static final int mtrl_picker_header_fullscreen = 2131427734;
        public static final int mtrl_picker_header_selection_text = 2131427735;
        public static final int mtrl_picker_header_title_text = 2131427736;
        public static final int mtrl_picker_header_toggle = 2131427737;
        public static final int mtrl_picker_text_input_date = 2131427738;
        public static final int mtrl_picker_text_input_date_range = 2131427739;
        public static final int notification_action = 2131427740;
        public static final int notification_action_tombstone = 2131427741;
        public static final int notification_media_action = 2131427742;
        public static final int notification_media_cancel_action = 2131427743;
        public static final int notification_template_big_media = 2131427744;
        public static final int notification_template_big_media_custom = 2131427745;
        public static final int notification_template_big_media_narrow = 2131427746;
        public static final int notification_template_big_media_narrow_custom = 2131427747;
        public static final int notification_template_custom_big = 2131427748;
        public static final int notification_template_icon_group = 2131427749;
        public static final int notification_template_lines_media = 2131427750;
        public static final int notification_template_media = 2131427751;
        public static final int notification_template_media_custom = 2131427752;
        public static final int notification_template_part_chronometer = 2131427753;
        public static final int notification_template_part_time = 2131427754;
        public static final int photo_capture_item = 2131427756;
        public static final int pickerview_options = 2131427757;
        public static final int pickerview_time = 2131427758;
        /**
         * The 24 picture_ names take consecutive values, 2131427760 to 2131427783.
         * picture_wechat_preview_gallery sorts before picture_wechat_style_preview because p ranks
         * below s.
         */
        public static final int picture_activity_external_preview = 2131427760;
        public static final int picture_activity_video_play = 2131427761;
        public static final int picture_album_folder_item = 2131427762;
        public static final int picture_alert_dialog = 2131427763;
        public static final int picture_audio_dialog = 2131427764;
        public static final int picture_bottom_bar = 2131427765;
        public static final int picture_camera_view = 2131427766;
        public static final int picture_dialog_camera_selected = 2131427767;
        public static final int picture_empty = 2131427768;
        public static final int picture_image_grid_item = 2131427769;
        public static final int picture_image_preview = 2131427770;
        public static final int picture_item_camera = 2131427771;
        public static final int picture_new_bottom_bar = 2131427772;
        public static final int picture_new_title_bar = 2131427773;
        public static final int picture_play_audio = 2131427774;
        public static final int picture_preview = 2131427775;
        public static final int picture_prompt_dialog = 2131427776;
        public static final int picture_selector = 2131427777;
        public static final int picture_title_bar = 2131427778;
        public static final int picture_wechat_preview_gallery = 2131427779;
        public static final int picture_wechat_style_preview = 2131427780;
        public static final int picture_wechat_style_selector = 2131427781;
        public static final int picture_wind_base_dialog = 2131427782;
        public static final int picture_window_folder = 2131427783;
        public static final int push_download_notification_layout = 2131427787;
        public static final int push_notification = 2131427788;
        public static final int push_notification_large = 2131427789;
        public static final int push_notification_middle = 2131427790;
        public static final int select_dialog_item_material = 2131427794;
        public static final int select_dialog_multichoice_material = 2131427795;
        public static final int select_dialog_singlechoice_material = 2131427796;
        public static final int srl_classics_footer = 2131427798;
        public static final int srl_classics_header = 2131427799;
        public static final int support_simple_spinner_dropdown_item = 2131427800;
        /**
         * test (2131427801) comes before test_action_chip (2131427802) and the other test_ names
         * because a name that is a prefix of another sorts first.
         */
        public static final int test = 2131427801;
        public static final int test_action_chip = 2131427802;
        public static final int test_chip_zero_corner_radius = 2131427803;
        public static final int test_design_checkbox = 2131427804;
        public static final int test_design_radiobutton = 2131427805;
        public static final int test_reflow_chipgroup = 2131427806;
        public static final int test_toolbar = 2131427807;
        public static final int test_toolbar_custom_background = 2131427808;
        public static final int test_toolbar_elevation = 2131427809;
        public static final int test_toolbar_surface = 2131427810;
        /**
         * The five text_view_ names take 2131427811 to 2131427815. text_view_without_line_height
         * comes last because o ranks above every other character at the first position where it
         * differs from its siblings.
         */
        public static final int text_view_with_line_height_from_appearance = 2131427811;
        public static final int text_view_with_line_height_from_layout = 2131427812;
        public static final int text_view_with_line_height_from_style = 2131427813;
        public static final int text_view_with_theme_line_height = 2131427814;
        public static final int text_view_without_line_height = 2131427815;
        public static final int top_toolbar = 2131427817;
        public static final int ucrop_activity_photobox = 2131427819;
        public static final int ucrop_aspect_ratio = 2131427820;
        public static final int ucrop_controls = 2131427821;
        public static final int ucrop_layout_rotate_wheel = 2131427822;
        public static final int ucrop_layout_scale_wheel = 2131427823;
        public static final int ucrop_picture_gf_adapter_edit_list = 2131427824;
        public static final int ucrop_view = 2131427825;
        public static final int upgrade_dialog = 2131427826;
        public static final int view_code_edittext = 2131427827;
        public static final int view_global_loading_status = 2131427828;
        public static final int view_keyboard = 2131427829;
        public static final int view_loading_status = 2131427830;
        public static final int view_pay_edit = 2131427831;
        public static final int view_verify_code = 2131427832;
        /**
         * This field holds the highest value in the file, 2131427833. Because every nested class
         * keeps its values rising with its names, this last field of the last class is also the
         * largest int here.
         */
        public static final int widget_banner_view = 2131427833;
    }
}

/*
 * Mirrors resource ids from the R class of com.dortatia.message into four nested holders, one per
 * resource group: layouts, mipmap images, colors and view ids. Each field is a public static final
 * int whose initializer reads the field of the same name from R.layout, R.mipmap, R.color or R.id.
 * Callers can then write AppResourceIds.LayoutIds.activity_main in place of
 * R.layout.activity_main. There are no methods and no mutable state, so there is no call order to
 * keep. The nested classes also keep equal names apart: banner is both a layout and a view id, and
 * the two fields read different R groups.
 */
package com.dortatia.message;

/**
 * Resource ids of this module, grouped by resource type.
 */
public final class AppResourceIds {

    /**
     * Holds ids read from R.layout, which are the values passed wherever a layout resource is
     * expected, such as inflating a view or setting an activity's content. Entries are ordered by
     * the character codes of their names, and a new entry should go at its place by that rule so
     * the list can still be scanned by eye. A field here and a ViewIds field with the same name
     * come from different R groups. For example, LayoutIds.banner reads R.layout.banner while
     * ViewIds.banner reads R.id.banner, and using one where the other is wanted points at the
     * wrong resource.
     */
    public static final class LayoutIds {

        /**
         * The first sixteen entries start with an underscore, whose code is lower than every
         * lowercase letter's, so by the ordering rule they head the list ahead of the abc_ names.
         */
        public static final int _xpopup_adapter_text = com.dortatia.message.R.layout._xpopup_adapter_text;
        public static final int _xpopup_adapter_text_match = com.dortatia.message.R.layout._xpopup_adapter_text_match;
        public static final int _xpopup_attach_impl_list = com.dortatia.message.R.layout._xpopup_attach_impl_list;
        public static final int _xpopup_attach_popup_view = com.dortatia.message.R.layout._xpopup_attach_popup_view;
        public static final int _xpopup_bottom_impl_list = com.dortatia.message.R.layout._xpopup_bottom_impl_list;
        public static final int _xpopup_bottom_popup_view = com.dortatia.message.R.layout._xpopup_bottom_popup_view;
        public static final int _xpopup_center_impl_confirm = com.dortatia.message.R.layout._xpopup_center_impl_confirm;
        public static final int _xpopup_center_impl_list = com.dortatia.message.R.layout._xpopup_center_impl_list;
        public static final int _xpopup_center_impl_loading = com.dortatia.message.R.layout._xpopup_center_impl_loading;
        public static final int _xpopup_center_popup_view = com.dortatia.message.R.layout._xpopup_center_popup_view;
        public static final int _xpopup_divider = com.dortatia.message.R.layout._xpopup_divider;
        public static final int _xpopup_drawer_popup_view = com.dortatia.message.R.layout._xpopup_drawer_popup_view;
        public static final int _xpopup_fullscreen_popup_view = com.dortatia.message.R.layout._xpopup_fullscreen_popup_view;
        public static final int _xpopup_image_viewer_popup_view = com.dortatia.message.R.layout._xpopup_image_viewer_popup_view;
        public static final int _xpopup_part_shadow_popup_view = com.dortatia.message.R.layout._xpopup_part_shadow_popup_view;
        public static final int _xpopup_partshadow_popup_view = com.dortatia.message.R.layout._xpopup_partshadow_popup_view;
        /**
         * The abc_ entries sort right after the underscore-prefixed ones because 'a' is the lowest
         * lowercase letter and "abc" precedes "activity" at the second character.
         */
        public static final int abc_action_bar_title_item = com.dortatia.message.R.layout.abc_action_bar_title_item;
        public static final int abc_action_bar_up_container = com.dortatia.message.R.layout.abc_action_bar_up_container;
        public static final int abc_action_menu_item_layout = com.dortatia.message.R.layout.abc_action_menu_item_layout;
        public static final int abc_action_menu_layout = com.dortatia.message.R.layout.abc_action_menu_layout;
        public static final int abc_action_mode_bar = com.dortatia.message.R.layout.abc_action_mode_bar;
        public static final int abc_action_mode_close_item_material = com.dortatia.message.R.layout.abc_action_mode_close_item_material;
        public static final int abc_activity_chooser_view = com.dortatia.message.R.layout.abc_activity_chooser_view;
        public static final int abc_activity_chooser_view_list_item = com.dortatia.message.R.layout.abc_activity_chooser_view_list_item;
        public static final int abc_alert_dialog_button_bar_material = com.dortatia.message.R.layout.abc_alert_dialog_button_bar_material;
        public static final int abc_alert_dialog_material = com.dortatia.message.R.layout.abc_alert_dialog_material;
        public static final int abc_alert_dialog_title_material = com.dortatia.message.R.layout.abc_alert_dialog_title_material;
        public static final int abc_cascading_menu_item_layout = com.dortatia.message.R.layout.abc_cascading_menu_item_layout;
        public static final int abc_dialog_title_material = com.dortatia.message.R.layout.abc_dialog_title_material;
        public static final int abc_expanded_menu_layout = com.dortatia.message.R.layout.abc_expanded_menu_layout;
        public static final int abc_list_menu_item_checkbox = com.dortatia.message.R.layout.abc_list_menu_item_checkbox;
        public static final int abc_list_menu_item_icon = com.dortatia.message.R.layout.abc_list_menu_item_icon;
        public static final int abc_list_menu_item_layout = com.dortatia.message.R.layout.abc_list_menu_item_layout;
        public static final int abc_list_menu_item_radio = com.dortatia.message.R.layout.abc_list_menu_item_radio;
        public static final int abc_popup_menu_header_item_layout = com.dortatia.message.R.layout.abc_popup_menu_header_item_layout;
        public static final int abc_popup_menu_item_layout = com.dortatia.message.R.layout.abc_popup_menu_item_layout;
        public static final int abc_screen_content_include = com.dortatia.message.R.layout.abc_screen_content_include;
        public static final int abc_screen_simple = com.dortatia.message.R.layout.abc_screen_simple;
        public static final int abc_screen_simple_overlay_action_mode = com.dortatia.message.R.layout.abc_screen_simple_overlay_action_mode;
        public static final int abc_screen_toolbar = com.dortatia.message.R.layout.abc_screen_toolbar;
        public static final int abc_search_dropdown_item_icons_2line = com.dortatia.message.R.layout.abc_search_dropdown_item_icons_2line;
        public static final int abc_search_view = com.dortatia.message.R.layout.abc_search_view;
        public static final int abc_select_dialog_material = com.dortatia.message.R.layout.abc_select_dialog_material;
        public static final int abc_tooltip = com.dortatia.message.R.layout.abc_tooltip;
        /**
         * Names sharing the activity_ prefix sort among themselves by the text after the prefix,
         * so activity_main comes before activity_matisse because 'i' precedes 't' at the fifth
         * character after the prefix.
         */
        public static final int activity_beta_active_alert = com.dortatia.message.R.layout.activity_beta_active_alert;
        public static final int activity_endisable_service = com.dortatia.message.R.layout.activity_endisable_service;
        public static final int activity_main = com.dortatia.message.R.layout.activity_main;
        public static final int activity_matisse = com.dortatia.message.R.layout.activity_matisse;
        public static final int activity_media_preview = com.dortatia.message.R.layout.activity_media_preview;
        public static final int activity_message = com.dortatia.message.R.layout.activity_message;
        public static final int activity_pay_message = com.dortatia.message.R.layout.activity_pay_message;
        public static final int album_list_item = com.dortatia.message.R.layout.album_list_item;
        public static final int app_dialog = com.dortatia.message.R.layout.app_dialog;
        public static final int app_dialog_line_h = com.dortatia.message.R.layout.app_dialog_line_h;
        public static final int app_dialog_line_v = com.dortatia.message.R.layout.app_dialog_line_v;
        /**
         * Shares its name with ViewIds.banner. This one reads R.layout and the other reads R.id,
         * so the two are separate ids and cannot be swapped for each other.
         */
        public static final int banner = com.dortatia.message.R.layout.banner;
        public static final int base_ui_top_bar = com.dortatia.message.R.layout.base_ui_top_bar;
        public static final int brvah_quick_view_load_more = com.dortatia.message.R.layout.brvah_quick_view_load_more;
        public static final int custom_dialog = com.dortatia.message.R.layout.custom_dialog;
        public static final int design_bottom_navigation_item = com.dortatia.message.R.layout.design_bottom_navigation_item;
        public static final int design_bottom_sheet_dialog = com.dortatia.message.R.layout.design_bottom_sheet_dialog;
        public static final int design_layout_snackbar = com.dortatia.message.R.layout.design_layout_snackbar;
        public static final int design_layout_snackbar_include = com.dortatia.message.R.layout.design_layout_snackbar_include;
        public static final int design_layout_tab_icon = com.dortatia.message.R.layout.design_layout_tab_icon;
        public static final int design_layout_tab_text = com.dortatia.message.R.layout.design_layout_tab_text;
        /**
         * Shares its name with ViewIds.design_menu_item_action_area. This field is the layout
         * resource, and the ViewIds field is the id resource from R.id.
         */
        public static final int design_menu_item_action_area = com.dortatia.message.R.layout.design_menu_item_action_area;
        public static final int design_navigation_item = com.dortatia.message.R.layout.design_navigation_item;
        public static final int design_navigation_item_header = com.dortatia.message.R.layout.design_navigation_item_header;
        public static final int design_navigation_item_separator = com.dortatia.message.R.layout.design_navigation_item_separator;
        public static final int design_navigation_item_subheader = com.dortatia.message.R.layout.design_navigation_item_subheader;
        public static final int design_navigation_menu = com.dortatia.message.R.layout.design_navigation_menu;
        public static final int design_navigation_menu_item = com.dortatia.message.R.layout.design_navigation_menu_item;
        public static final int design_text_input_end_icon = com.dortatia.message.R.layout.design_text_input_end_icon;
        public static final int design_text_input_start_icon = com.dortatia.message.R.layout.design_text_input_start_icon;
        public static final int dialog_info_tips = com.dortatia.message.R.layout.dialog_info_tips;
        public static final int dialog_input_pay_pwd = com.dortatia.message.R.layout.dialog_input_pay_pwd;
        public static final int dialog_share = com.dortatia.message.R.layout.dialog_share;
        public static final int dialog_tips = com.dortatia.message.R.layout.dialog_tips;
        public static final int fragment_media_selection = com.dortatia.message.R.layout.fragment_media_selection;
        public static final int fragment_message = com.dortatia.message.R.layout.fragment_message;
        public static final int fragment_preview_item = com.dortatia.message.R.layout.fragment_preview_item;
        public static final int hwpush_trans_activity = com.dortatia.message.R.layout.hwpush_trans_activity;
        public static final int include_pickerview_topbar = com.dortatia.message.R.layout.include_pickerview_topbar;
        public static final int item_content_message = com.dortatia.message.R.layout.item_content_message;
        public static final int item_grid_keyboard = com.dortatia.message.R.layout.item_grid_keyboard;
        public static final int item_grid_keyboard_delete = com.dortatia.message.R.layout.item_grid_keyboard_delete;
        public static final int item_rv_create_dynamic = com.dortatia.message.R.layout.item_rv_create_dynamic;
        public static final int item_tab = com.dortatia.message.R.layout.item_tab;
        public static final int item_view = com.dortatia.message.R.layout.item_view;
        public static final int jpush_banner = com.dortatia.message.R.layout.jpush_banner;
        public static final int jpush_full = com.dortatia.message.R.layout.jpush_full;
        public static final int jpush_inapp_banner = com.dortatia.message.R.layout.jpush_inapp_banner;
        public static final int jpush_interstitial = com.dortatia.message.R.layout.jpush_interstitial;
        public static final int jpush_popwin_layout = com.dortatia.message.R.layout.jpush_popwin_layout;
        public static final int jpush_webview_layout = com.dortatia.message.R.layout.jpush_webview_layout;
        public static final int layout_basepickerview = com.dortatia.message.R.layout.layout_basepickerview;
        public static final int layout_dialog = com.dortatia.message.R.layout.layout_dialog;
        public static final int layout_empty = com.dortatia.message.R.layout.layout_empty;
        public static final int layout_toast = com.dortatia.message.R.layout.layout_toast;
        public static final int load_view = com.dortatia.message.R.layout.load_view;
        /**
         * Shares its name with ViewIds.loading. Picking the wrong holder compiles without
         * complaint but yields an id from the other R group.
         */
        public static final int loading = com.dortatia.message.R.layout.loading;
        public static final int material_chip_input_combo = com.dortatia.message.R.layout.material_chip_input_combo;
        /**
         * Shares its name with ViewIds.material_clock_display. This field reads R.layout, the
         * other reads R.id.
         */
        public static final int material_clock_display = com.dortatia.message.R.layout.material_clock_display;
        public static final int material_clock_display_divider = com.dortatia.message.R.layout.material_clock_display_divider;
        public static final int material_clock_period_toggle = com.dortatia.message.R.layout.material_clock_period_toggle;
        public static final int material_clock_period_toggle_land = com.dortatia.message.R.layout.material_clock_period_toggle_land;
        public static final int material_clockface_textview = com.dortatia.message.R.layout.material_clockface_textview;
        public static final int material_clockface_view = com.dortatia.message.R.layout.material_clockface_view;
        public static final int material_radial_view_group = com.dortatia.message.R.layout.material_radial_view_group;
        /**
         * Shares its name with ViewIds.material_textinput_timepicker. Only the holder class tells
         * the two apart at the call site.
         */
        public static final int material_textinput_timepicker = com.dortatia.message.R.layout.material_textinput_timepicker;
        public static final int material_time_chip = com.dortatia.message.R.layout.material_time_chip;
        public static final int material_time_input = com.dortatia.message.R.layout.material_time_input;
        public static final int material_timepicker = com.dortatia.message.R.layout.material_timepicker;
        public static final int material_timepicker_dialog = com.dortatia.message.R.layout.material_timepicker_dialog;
        public static final int material_timepicker_textinput_display = com.dortatia.message.R.layout.material_timepicker_textinput_display;
        public static final int media_grid_content = com.dortatia.message.R.layout.media_grid_content;
        public static final int media_grid_item = com.dortatia.message.R.layout.media_grid_item;
        public static final int mtrl_alert_dialog = com.dortatia.message.R.layout.mtrl_alert_dialog;
        public static final int mtrl_alert_dialog_actions = com.dortatia.message.R.layout.mtrl_alert_dialog_actions;
        public static final int mtrl_alert_dialog_title = com.dortatia.message.R.layout.mtrl_alert_dialog_title;
        public static final int mtrl_alert_select_dialog_item = com.dortatia.message.R.layout.mtrl_alert_select_dialog_item;
        public static final int mtrl_alert_select_dialog_multichoice = com.dortatia.message.R.layout.mtrl_alert_select_dialog_multichoice;
        public static final int mtrl_alert_select_dialog_singlechoice = com.dortatia.message.R.layout.mtrl_alert_select_dialog_singlechoice;
        public static final int mtrl_calendar_day = com.dortatia.message.R.layout.mtrl_calendar_day;
        public static final int mtrl_calendar_day_of_week = com.dortatia.message.R.layout.mtrl_calendar_day_of_week;
        public static final int mtrl_calendar_days_of_week = com.dortatia.message.R.layout.mtrl_calendar_days_of_week;
        public static final int mtrl_calendar_horizontal = com.dortatia.message.R.layout.mtrl_calendar_horizontal;
        public static final int mtrl_calendar_month = com.dortatia.message.R.layout.mtrl_calendar_month;
        public static final int mtrl_calendar_month_labeled = com.dortatia.message.R.layout.mtrl_calendar_month_labeled;
        public static final int mtrl_calendar_month_navigation = com.dortatia.message.R.layout.mtrl_calendar_month_navigation;
        public static final int mtrl_calendar_months = com.dortatia.message.R.layout.mtrl_calendar_months;
        public static final int mtrl_calendar_vertical = com.dortatia.message.R.layout.mtrl_calendar_vertical;
        public static final int mtrl_calendar_year = com.dortatia.message.R.layout.mtrl_calendar_year;
        public static final int mtrl_layout_snackbar = com.dortatia.message.R.layout.mtrl_layout_snackbar;
        public static final int mtrl_layout_snackbar_include = com.dortatia.message.R.layout.mtrl_layout_snackbar_include;
        public static final int mtrl_picker_actions = com.dortatia.message.R.layout.mtrl_picker_actions;
        public static final int mtrl_picker_dialog = com.dortatia.message.R.layout.mtrl_picker_dialog;
        /**
         * Shares its name with ViewIds.mtrl_picker_fullscreen. This field is the layout resource.
         */
        public static final int mtrl_picker_fullscreen = com.dortatia.message.R.layout.mtrl_picker_fullscreen;
        public static final int mtrl_picker_header_dialog = com.dortatia.message.R.layout.mtrl_picker_header_dialog;
        public static final int mtrl_picker_header_fullscreen = com.dortatia.message.R.layout.mtrl_picker_header_fullscreen;
        public static final int mtrl_picker_header_selection_text = com.dortatia.message.R.layout.mtrl_picker_header_selection_text;
        public static final int mtrl_picker_header_title_text = com.dortatia.message.R.layout.mtrl_picker_header_title_text;
        public static final int mtrl_picker_header_toggle = com.dortatia.message.R.layout.mtrl_picker_header_toggle;
        public static final int mtrl_picker_text_input_date = com.dortatia.message.R.layout.mtrl_picker_text_input_date;
        public static final int mtrl_picker_text_input_date_range = com.dortatia.message.R.layout.mtrl_picker_text_input_date_range;
        /**
         * The notification_ entries sort by character code after their shared prefix.
         * notification_action precedes notification_action_tombstone because a name that is a
         * prefix of another sorts first.
         */
        public static final int notification_action = com.dortatia.message.R.layout.notification_action;
        public static final int notification_action_tombstone = com.dortatia.message.R.layout.notification_action_tombstone;
        public static final int notification_media_action = com.dortatia.message.R.layout.notification_media_action;
        public static final int notification_media_cancel_action = com.dortatia.message.R.layout.notification_media_cancel_action;
        public static final int notification_template_big_media = com.dortatia.message.R.layout.notification_template_big_media;
        public static final int notification_template_big_media_custom = com.dortatia.message.R.layout.notification_template_big_media_custom;
        public static final int notification_template_big_media_narrow = com.dortatia.message.R.layout.notification_template_big_media_narrow;
        public static final int notification_template_big_media_narrow_custom = com.dortatia.message.R.layout.notification_template_big_media_narrow_custom;
        public static final int notification_template_custom_big = com.dortatia.message.R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group = com.dortatia.message.R.layout.notification_template_icon_group;
        public static final int notification_template_lines_media = com.dortatia.message.R.layout.notification_template_lines_media;
        public static final int notification_template_media = com.dortatia.message.R.layout.notification_template_media;
        public static final int notification_template_media_custom = com.dortatia.message.R.layout.notification_template_media_custom;
        public static final int notification_template_part_chronometer = com.dortatia.message.R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time = com.dortatia.message.R.layout.notification_template_part_time;
        public static final int photo_capture_item = com.dortatia.message.R.layout.photo_capture_item;
        public static final int pickerview_options = com.dortatia.message.R.layout.pickerview_options;
        public static final int pickerview_time = com.dortatia.message.R.layout.pickerview_time;
        public static final int picture_activity_external_preview = com.dortatia.message.R.layout.picture_activity_external_preview;
        public static final int picture_activity_video_play = com.dortatia.message.R.layout.picture_activity_video_play;
        public static final int picture_album_folder_item = com.dortatia.message.R.layout.picture_album_folder_item;
        public static final int picture_alert_dialog = com.dortatia.message.R.layout.picture_alert_dialog;
        public static final int picture_audio_dialog = com.dortatia.message.R.layout.picture_audio_dialog;
        public static final int picture_bottom_bar = com.dortatia.message.R.layout.picture_bottom_bar;
        public static final int picture_camera_view = com.dortatia.message.R.layout.picture_camera_view;
        public static final int picture_dialog_camera_selected = com.dortatia.message.R.layout.picture_dialog_camera_selected;
        public static final int picture_empty = com.dortatia.message.R.layout.picture_empty;
        public static final int picture_image_grid_item = com.dortatia.message.R.layout.picture_image_grid_item;
        public static final int picture_image_preview = com.dortatia.message.R.layout.picture_image_preview;
        public static final int picture_item_camera = com.dortatia.message.R.layout.picture_item_camera;
        public static final int picture_new_bottom_bar = com.dortatia.message.R.layout.picture_new_bottom_bar;
        public static final int picture_new_title_bar = com.dortatia.message.R.layout.picture_new_title_bar;
        public static final int picture_play_audio = com.dortatia.message.R.layout.picture_play_audio;
        public static final int picture_preview = com.dortatia.message.R.layout.picture_preview;
        public static final int picture_prompt_dialog = com.dortatia.message.R.layout.picture_prompt_dialog;
        public static final int picture_selector = com.dortatia.message.R.layout.picture_selector;
        public static final int picture_title_bar = com.dortatia.message.R.layout.picture_title_bar;
        public static final int picture_wechat_preview_gallery = com.dortatia.message.R.layout.picture_wechat_preview_gallery;
        public static final int picture_wechat_style_preview = com.dortatia.message.R.layout.picture_wechat_style_preview;
        public static final int picture_wechat_style_selector = com.dortatia.message.R.layout.picture_wechat_style_selector;
        public static final int picture_wind_base_dialog = com.dortatia.message.R.layout.picture_wind_base_dialog;
        public static final int picture_window_folder = com.dortatia.message.R.layout.picture_window_folder;
        public static final int push_download_notification_layout = com.dortatia.message.R.layout.push_download_notification_layout;
        public static final int push_notification = com.dortatia.message.R.layout.push_notification;
        public static final int push_notification_large = com.dortatia.message.R.layout.push_notification_large;
        public static final int push_notification_middle = com.dortatia.message.R.layout.push_notification_middle;
        public static final int select_dialog_item_material = com.dortatia.message.R.layout.select_dialog_item_material;
        public static final int select_dialog_multichoice_material = com.dortatia.message.R.layout.select_dialog_multichoice_material;
        public static final int select_dialog_singlechoice_material = com.dortatia.message.R.layout.select_dialog_singlechoice_material;
        public static final int srl_classics_footer = com.dortatia.message.R.layout.srl_classics_footer;
        public static final int srl_classics_header = com.dortatia.message.R.layout.srl_classics_header;
        public static final int support_simple_spinner_dropdown_item = com.dortatia.message.R.layout.support_simple_spinner_dropdown_item;
        /**
         * The test entry precedes test_action_chip for the same reason: a name that is a prefix of
         * a longer one sorts ahead of it.
         */
        public static final int test = com.dortatia.message.R.layout.test;
        public static final int test_action_chip = com.dortatia.message.R.layout.test_action_chip;
        public static final int test_chip_zero_corner_radius = com.dortatia.message.R.layout.test_chip_zero_corner_radius;
        public static final int test_design_checkbox = com.dortatia.message.R.layout.test_design_checkbox;
        public static final int test_design_radiobutton = com.dortatia.message.R.layout.test_design_radiobutton;
        public static final int test_reflow_chipgroup = com.dortatia.message.R.layout.test_reflow_chipgroup;
        public static final int test_toolbar = com.dortatia.message.R.layout.test_toolbar;
        public static final int test_toolbar_custom_background = com.dortatia.message.R.layout.test_toolbar_custom_background;
        public static final int test_toolbar_elevation = com.dortatia.message.R.layout.test_toolbar_elevation;
        public static final int test_toolbar_surface = com.dortatia.message.R.layout.test_toolbar_surface;
        public static final int text_view_with_line_height_from_appearance = com.dortatia.message.R.layout.text_view_with_line_height_from_appearance;
        public static final int text_view_with_line_height_from_layout = com.dortatia.message.R.layout.text_view_with_line_height_from_layout;
        public static final int text_view_with_line_height_from_style = com.dortatia.message.R.layout.text_view_with_line_height_from_style;
        public static final int text_view_with_theme_line_height = com.dortatia.message.R.layout.text_view_with_theme_line_height;
        public static final int text_view_without_line_height = com.dortatia.message.R.layout.text_view_without_line_height;
        /**
         * Shares its name with ViewIds.top_toolbar. This field is the layout resource, the other
         * the id from R.id.
         */
        public static final int top_toolbar = com.dortatia.message.R.layout.top_toolbar;
        public static final int ucrop_activity_photobox = com.dortatia.message.R.layout.ucrop_activity_photobox;
        public static final int ucrop_aspect_ratio = com.dortatia.message.R.layout.ucrop_aspect_ratio;
        public static final int ucrop_controls = com.dortatia.message.R.layout.ucrop_controls;
        public static final int ucrop_layout_rotate_wheel = com.dortatia.message.R.layout.ucrop_layout_rotate_wheel;
        public static final int ucrop_layout_scale_wheel = com.dortatia.message.R.layout.ucrop_layout_scale_wheel;
        public static final int ucrop_picture_gf_adapter_edit_list = com.dortatia.message.R.layout.ucrop_picture_gf_adapter_edit_list;
        public static final int ucrop_view = com.dortatia.message.R.layout.ucrop_view;
        public static final int upgrade_dialog = com.dortatia.message.R.layout.upgrade_dialog;
        public static final int view_code_edittext = com.dortatia.message.R.layout.view_code_edittext;
        public static final int view_global_loading_status = com.dortatia.message.R.layout.view_global_loading_status;
        public static final int view_keyboard = com.dortatia.message.R.layout.view_keyboard;
        public static final int view_loading_status = com.dortatia.message.R.layout.view_loading_status;
        public static final int view_pay_edit = com.dortatia.message.R.layout.view_pay_edit;
        public static final int view_verify_code = com.dortatia.message.R.layout.view_verify_code;
        public static final int widget_banner_view = com.dortatia.message.R.layout.widget_banner_view;
    }

    /**
     * Holds image ids, and every entry reads R.mipmap rather than R.drawable, so these values
     * identify mipmap resources. They are passed wherever an image resource id is expected. Like
     * the other holders, entries are ordered by the character codes of their names.
     */
    public static final class DrawableIds {

        /**
         * The order follows character codes: icon_close2 sorts right after icon_close, and
         * icon_like_white14_2 comes after icon_like_white14 but before icon_like_white_14, because
         * the digit 1 has a lower code than the underscore.
         */
        public static final int ali_pay = com.dortatia.message.R.mipmap.ali_pay;
        public static final int bann = com.dortatia.message.R.mipmap.bann;
        public static final int bg_no_comments = com.dortatia.message.R.mipmap.bg_no_comments;
        public static final int bg_splash = com.dortatia.message.R.mipmap.bg_splash;
        public static final int biaozhi = com.dortatia.message.R.mipmap.biaozhi;
        public static final int bottom_community_s = com.dortatia.message.R.mipmap.bottom_community_s;
        public static final int bottom_community_y = com.dortatia.message.R.mipmap.bottom_community_y;
        public static final int bottom_door = com.dortatia.message.R.mipmap.bottom_door;
        public static final int bottom_mall_s = com.dortatia.message.R.mipmap.bottom_mall_s;
        public static final int bottom_mall_y = com.dortatia.message.R.mipmap.bottom_mall_y;
        public static final int bottom_mine_s = com.dortatia.message.R.mipmap.bottom_mine_s;
        public static final int bottom_mine_y = com.dortatia.message.R.mipmap.bottom_mine_y;
        public static final int bottom_service_s = com.dortatia.message.R.mipmap.bottom_service_s;
        public static final int bottom_service_y = com.dortatia.message.R.mipmap.bottom_service_y;
        public static final int cb_no = com.dortatia.message.R.mipmap.cb_no;
        public static final int cb_y = com.dortatia.message.R.mipmap.cb_y;
        public static final int chongzhi = com.dortatia.message.R.mipmap.chongzhi;
        public static final int cion_succeed = com.dortatia.message.R.mipmap.cion_succeed;
        public static final int community_message = com.dortatia.message.R.mipmap.community_message;
        public static final int community_scan = com.dortatia.message.R.mipmap.community_scan;
        public static final int default_page_undraw_startman = com.dortatia.message.R.mipmap.default_page_undraw_startman;
        public static final int delete = com.dortatia.message.R.mipmap.delete;
        public static final int dialog_bg_type_11 = com.dortatia.message.R.mipmap.dialog_bg_type_11;
        public static final int dialog_update_bg = com.dortatia.message.R.mipmap.dialog_update_bg;
        public static final int dx = com.dortatia.message.R.mipmap.dx;
        public static final int face = com.dortatia.message.R.mipmap.face;
        public static final int fk = com.dortatia.message.R.mipmap.fk;
        public static final int ic_add = com.dortatia.message.R.mipmap.ic_add;
        public static final int ic_delete = com.dortatia.message.R.mipmap.ic_delete;
        /**
         * ic_launcher and ic_launcher_round sort ahead of every icon_ entry because "ic_" beats
         * "ico" at the third character, the underscore's code being lower than 'o'.
         */
        public static final int ic_launcher = com.dortatia.message.R.mipmap.ic_launcher;
        public static final int ic_launcher_round = com.dortatia.message.R.mipmap.ic_launcher_round;
        public static final int icon_about_us = com.dortatia.message.R.mipmap.icon_about_us;
        public static final int icon_add = com.dortatia.message.R.mipmap.icon_add;
        public static final int icon_add_family = com.dortatia.message.R.mipmap.icon_add_family;
        public static final int icon_add_friend = com.dortatia.message.R.mipmap.icon_add_friend;
        public static final int icon_add_iv = com.dortatia.message.R.mipmap.icon_add_iv;
        public static final int icon_addition_picture = com.dortatia.message.R.mipmap.icon_addition_picture;
        public static final int icon_address = com.dortatia.message.R.mipmap.icon_address;
        public static final int icon_area = com.dortatia.message.R.mipmap.icon_area;
        public static final int icon_arrears_inquiry = com.dortatia.message.R.mipmap.icon_arrears_inquiry;
        public static final int icon_attention = com.dortatia.message.R.mipmap.icon_attention;
        public static final int icon_bangbang = com.dortatia.message.R.mipmap.icon_bangbang;
        public static final int icon_bluetooth = com.dortatia.message.R.mipmap.icon_bluetooth;
        public static final int icon_boy = com.dortatia.message.R.mipmap.icon_boy;
        public static final int icon_car = com.dortatia.message.R.mipmap.icon_car;
        public static final int icon_car_assets = com.dortatia.message.R.mipmap.icon_car_assets;
        public static final int icon_car_parking = com.dortatia.message.R.mipmap.icon_car_parking;
        public static final int icon_chakangengduo = com.dortatia.message.R.mipmap.icon_chakangengduo;
        public static final int icon_circle_find = com.dortatia.message.R.mipmap.icon_circle_find;
        public static final int icon_circle_more = com.dortatia.message.R.mipmap.icon_circle_more;
        public static final int icon_clear = com.dortatia.message.R.mipmap.icon_clear;
        public static final int icon_close = com.dortatia.message.R.mipmap.icon_close;
        public static final int icon_close2 = com.dortatia.message.R.mipmap.icon_close2;
        public static final int icon_collect14 = com.dortatia.message.R.mipmap.icon_collect14;
        public static final int icon_collect14_2 = com.dortatia.message.R.mipmap.icon_collect14_2;
        public static final int icon_comment14 = com.dortatia.message.R.mipmap.icon_comment14;
        public static final int icon_comment_edit = com.dortatia.message.R.mipmap.icon_comment_edit;
        public static final int icon_community_s = com.dortatia.message.R.mipmap.icon_community_s;
        public static final int icon_community_y = com.dortatia.message.R.mipmap.icon_community_y;
        public static final int icon_crown = com.dortatia.message.R.mipmap.icon_crown;
        public static final int icon_daifahuo = com.dortatia.message.R.mipmap.icon_daifahuo;
        public static final int icon_daifukuan = com.dortatia.message.R.mipmap.icon_daifukuan;
        public static final int icon_daipingjia = com.dortatia.message.R.mipmap.icon_daipingjia;
        public static final int icon_daishouhuo = com.dortatia.message.R.mipmap.icon_daishouhuo;
        public static final int icon_delete_address = com.dortatia.message.R.mipmap.icon_delete_address;
        public static final int icon_detail_page_more = com.dortatia.message.R.mipmap.icon_detail_page_more;
        public static final int icon_detail_page_order = com.dortatia.message.R.mipmap.icon_detail_page_order;
        public static final int icon_down = com.dortatia.message.R.mipmap.icon_down;
        public static final int icon_drop_down = com.dortatia.message.R.mipmap.icon_drop_down;
        public static final int icon_edit_address = com.dortatia.message.R.mipmap.icon_edit_address;
        public static final int icon_erweimakaimen = com.dortatia.message.R.mipmap.icon_erweimakaimen;
        public static final int icon_face = com.dortatia.message.R.mipmap.icon_face;
        public static final int icon_family = com.dortatia.message.R.mipmap.icon_family;
        public static final int icon_fangwujiaofei = com.dortatia.message.R.mipmap.icon_fangwujiaofei;
        public static final int icon_feedback = com.dortatia.message.R.mipmap.icon_feedback;
        public static final int icon_fenxiang = com.dortatia.message.R.mipmap.icon_fenxiang;
        public static final int icon_flush = com.dortatia.message.R.mipmap.icon_flush;
        public static final int icon_geographic = com.dortatia.message.R.mipmap.icon_geographic;
        public static final int icon_girl = com.dortatia.message.R.mipmap.icon_girl;
        public static final int icon_golden_peas10 = com.dortatia.message.R.mipmap.icon_golden_peas10;
        public static final int icon_golden_peas18 = com.dortatia.message.R.mipmap.icon_golden_peas18;
        public static final int icon_golden_peas24 = com.dortatia.message.R.mipmap.icon_golden_peas24;
        public static final int icon_head = com.dortatia.message.R.mipmap.icon_head;
        public static final int icon_help = com.dortatia.message.R.mipmap.icon_help;
        public static final int icon_home = com.dortatia.message.R.mipmap.icon_home;
        public static final int icon_home_s = com.dortatia.message.R.mipmap.icon_home_s;
        public static final int icon_home_y = com.dortatia.message.R.mipmap.icon_home_y;
        public static final int icon_house = com.dortatia.message.R.mipmap.icon_house;
        public static final int icon_house_assets = com.dortatia.message.R.mipmap.icon_house_assets;
        public static final int icon_jiaofeijilv = com.dortatia.message.R.mipmap.icon_jiaofeijilv;
        public static final int icon_label = com.dortatia.message.R.mipmap.icon_label;
        public static final int icon_lanya = com.dortatia.message.R.mipmap.icon_lanya;
        public static final int icon_left = com.dortatia.message.R.mipmap.icon_left;
        public static final int icon_liaotian = com.dortatia.message.R.mipmap.icon_liaotian;
        /**
         * icon_like14 precedes the icon_like_white entries because the digit 1 sorts before the
         * underscore at the character after "like".
         */
        public static final int icon_like14 = com.dortatia.message.R.mipmap.icon_like14;
        public static final int icon_like_white14 = com.dortatia.message.R.mipmap.icon_like_white14;
        public static final int icon_like_white14_2 = com.dortatia.message.R.mipmap.icon_like_white14_2;
        public static final int icon_like_white_14 = com.dortatia.message.R.mipmap.icon_like_white_14;
        public static final int icon_local = com.dortatia.message.R.mipmap.icon_local;
        public static final int icon_message = com.dortatia.message.R.mipmap.icon_message;
        public static final int icon_messages_s = com.dortatia.message.R.mipmap.icon_messages_s;
        public static final int icon_messages_y = com.dortatia.message.R.mipmap.icon_messages_y;
        public static final int icon_mine_setting = com.dortatia.message.R.mipmap.icon_mine_setting;
        public static final int icon_money24 = com.dortatia.message.R.mipmap.icon_money24;
        public static final int icon_official = com.dortatia.message.R.mipmap.icon_official;
        public static final int icon_opinion = com.dortatia.message.R.mipmap.icon_opinion;
        public static final int icon_order = com.dortatia.message.R.mipmap.icon_order;
        public static final int icon_order_goods = com.dortatia.message.R.mipmap.icon_order_goods;
        public static final int icon_parking_assets = com.dortatia.message.R.mipmap.icon_parking_assets;
        public static final int icon_pay = com.dortatia.message.R.mipmap.icon_pay;
        public static final int icon_pay_alipay = com.dortatia.message.R.mipmap.icon_pay_alipay;
        public static final int icon_pay_loose_change30 = com.dortatia.message.R.mipmap.icon_pay_loose_change30;
        public static final int icon_pay_wechat = com.dortatia.message.R.mipmap.icon_pay_wechat;
        public static final int icon_payment_record = com.dortatia.message.R.mipmap.icon_payment_record;
        public static final int icon_personal_arrearage = com.dortatia.message.R.mipmap.icon_personal_arrearage;
        public static final int icon_personal_card_white = com.dortatia.message.R.mipmap.icon_personal_card_white;
        public static final int icon_personal_center_s = com.dortatia.message.R.mipmap.icon_personal_center_s;
        public static final int icon_personal_center_y = com.dortatia.message.R.mipmap.icon_personal_center_y;
        public static final int icon_personal_collect = com.dortatia.message.R.mipmap.icon_personal_collect;
        public static final int icon_personal_dynamic = com.dortatia.message.R.mipmap.icon_personal_dynamic;
        public static final int icon_personal_gold_coin = com.dortatia.message.R.mipmap.icon_personal_gold_coin;
        public static final int icon_personal_gold_peas = com.dortatia.message.R.mipmap.icon_personal_gold_peas;
        public static final int icon_personal_help = com.dortatia.message.R.mipmap.icon_personal_help;
        public static final int icon_personal_house = com.dortatia.message.R.mipmap.icon_personal_house;
        public static final int icon_personal_housing = com.dortatia.message.R.mipmap.icon_personal_housing;
        public static final int icon_personal_housing2 = com.dortatia.message.R.mipmap.icon_personal_housing2;
        public static final int icon_personal_like = com.dortatia.message.R.mipmap.icon_personal_like;
        public static final int icon_personal_more = com.dortatia.message.R.mipmap.icon_personal_more;
        public static final int icon_personal_park = com.dortatia.message.R.mipmap.icon_personal_park;
        public static final int icon_personal_qr_code = com.dortatia.message.R.mipmap.icon_personal_qr_code;
        public static final int icon_personal_record = com.dortatia.message.R.mipmap.icon_personal_record;
        public static final int icon_personal_vehicle = com.dortatia.message.R.mipmap.icon_personal_vehicle;
        public static final int icon_personal_wallet = com.dortatia.message.R.mipmap.icon_personal_wallet;
        public static final int icon_phone_telephone = com.dortatia.message.R.mipmap.icon_phone_telephone;
        public static final int icon_photo_select = com.dortatia.message.R.mipmap.icon_photo_select;
        public static final int icon_photo_select2 = com.dortatia.message.R.mipmap.icon_photo_select2;
        public static final int icon_piaojudayin = com.dortatia.message.R.mipmap.icon_piaojudayin;
        public static final int icon_position = com.dortatia.message.R.mipmap.icon_position;
        public static final int icon_post = com.dortatia.message.R.mipmap.icon_post;
        public static final int icon_psersonal_help = com.dortatia.message.R.mipmap.icon_psersonal_help;
        public static final int icon_publish = com.dortatia.message.R.mipmap.icon_publish;
        public static final int icon_publish_selected = com.dortatia.message.R.mipmap.icon_publish_selected;
        public static final int icon_publish_selected2 = com.dortatia.message.R.mipmap.icon_publish_selected2;
        public static final int icon_qianbao = com.dortatia.message.R.mipmap.icon_qianbao;
        public static final int icon_qianfeichaxun = com.dortatia.message.R.mipmap.icon_qianfeichaxun;
        public static final int icon_qrcode_door = com.dortatia.message.R.mipmap.icon_qrcode_door;
        public static final int icon_questionnaire = com.dortatia.message.R.mipmap.icon_questionnaire;
        public static final int icon_rating_no = com.dortatia.message.R.mipmap.icon_rating_no;
        public static final int icon_rating_y = com.dortatia.message.R.mipmap.icon_rating_y;
        public static final int icon_redarrows = com.dortatia.message.R.mipmap.icon_redarrows;
        public static final int icon_refresh = com.dortatia.message.R.mipmap.icon_refresh;
        public static final int icon_repairs = com.dortatia.message.R.mipmap.icon_repairs;
        public static final int icon_return_black = com.dortatia.message.R.mipmap.icon_return_black;
        public static final int icon_return_white = com.dortatia.message.R.mipmap.icon_return_white;
        public static final int icon_scan = com.dortatia.message.R.mipmap.icon_scan;
        public static final int icon_search = com.dortatia.message.R.mipmap.icon_search;
        public static final int icon_search14 = com.dortatia.message.R.mipmap.icon_search14;
        public static final int icon_search_black = com.dortatia.message.R.mipmap.icon_search_black;
        public static final int icon_search_white = com.dortatia.message.R.mipmap.icon_search_white;
        public static final int icon_setup = com.dortatia.message.R.mipmap.icon_setup;
        public static final int icon_shezhi = com.dortatia.message.R.mipmap.icon_shezhi;
        public static final int icon_shopping_s = com.dortatia.message.R.mipmap.icon_shopping_s;
        public static final int icon_shopping_y = com.dortatia.message.R.mipmap.icon_shopping_y;
        public static final int icon_shoucang = com.dortatia.message.R.mipmap.icon_shoucang;
        public static final int icon_shoucang_2 = com.dortatia.message.R.mipmap.icon_shoucang_2;
        public static final int icon_shoucang_3 = com.dortatia.message.R.mipmap.icon_shoucang_3;
        public static final int icon_shoucang_red = com.dortatia.message.R.mipmap.icon_shoucang_red;
        public static final int icon_shouhoudan = com.dortatia.message.R.mipmap.icon_shouhoudan;
        public static final int icon_sign_in_win = com.dortatia.message.R.mipmap.icon_sign_in_win;
        public static final int icon_sparkle_peas = com.dortatia.message.R.mipmap.icon_sparkle_peas;
        public static final int icon_system_messages = com.dortatia.message.R.mipmap.icon_system_messages;
        public static final int icon_tingchejiaofei = com.dortatia.message.R.mipmap.icon_tingchejiaofei;
        public static final int icon_top = com.dortatia.message.R.mipmap.icon_top;
        public static final int icon_unfold = com.dortatia.message.R.mipmap.icon_unfold;
        public static final int icon_up = com.dortatia.message.R.mipmap.icon_up;
        public static final int icon_update = com.dortatia.message.R.mipmap.icon_update;
        public static final int icon_visitor = com.dortatia.message.R.mipmap.icon_visitor;
        public static final int icon_visitors = com.dortatia.message.R.mipmap.icon_visitors;
        public static final int icon_wodefangwu = com.dortatia.message.R.mipmap.icon_wodefangwu;
        public static final int icon_wuye = com.dortatia.message.R.mipmap.icon_wuye;
        public static final int icon_wuyejiaofei = com.dortatia.message.R.mipmap.icon_wuyejiaofei;
        public static final int icon_xihuan = com.dortatia.message.R.mipmap.icon_xihuan;
        public static final int icon_xihuan_2 = com.dortatia.message.R.mipmap.icon_xihuan_2;
        public static final int icon_xihuan_red = com.dortatia.message.R.mipmap.icon_xihuan_red;
        public static final int icon_yibiaojiaofei = com.dortatia.message.R.mipmap.icon_yibiaojiaofei;
        public static final int icon_yijianbaoxiu = com.dortatia.message.R.mipmap.icon_yijianbaoxiu;
        public static final int icon_yijiankaimen = com.dortatia.message.R.mipmap.icon_yijiankaimen;
        public static final int icon_yujiaofeiyong = com.dortatia.message.R.mipmap.icon_yujiaofeiyong;
        public static final int icon_zhinengyibiao = com.dortatia.message.R.mipmap.icon_zhinengyibiao;
        public static final int id_card = com.dortatia.message.R.mipmap.id_card;
        public static final int im = com.dortatia.message.R.mipmap.im;
        public static final int img_backdrop = com.dortatia.message.R.mipmap.img_backdrop;
        public static final int img_portrait = com.dortatia.message.R.mipmap.img_portrait;
        public static final int iv_back = com.dortatia.message.R.mipmap.iv_back;
        public static final int iv_update = com.dortatia.message.R.mipmap.iv_update;
        public static final int jbzl = com.dortatia.message.R.mipmap.jbzl;
        public static final int login_undo = com.dortatia.message.R.mipmap.login_undo;
        public static final int messaging_icon_circles = com.dortatia.message.R.mipmap.messaging_icon_circles;
        public static final int messaging_icon_community = com.dortatia.message.R.mipmap.messaging_icon_community;
        public static final int messaging_icon_help = com.dortatia.message.R.mipmap.messaging_icon_help;
        public static final int messaging_icon_pay = com.dortatia.message.R.mipmap.messaging_icon_pay;
        public static final int messaging_icon_system = com.dortatia.message.R.mipmap.messaging_icon_system;
        public static final int ms = com.dortatia.message.R.mipmap.ms;
        public static final int pic = com.dortatia.message.R.mipmap.pic;
        public static final int pyq = com.dortatia.message.R.mipmap.pyq;
        public static final int pz = com.dortatia.message.R.mipmap.pz;
        public static final int qp = com.dortatia.message.R.mipmap.qp;
        public static final int qq = com.dortatia.message.R.mipmap.qq;
        public static final int qrcode_default_grid_scan_line = com.dortatia.message.R.mipmap.qrcode_default_grid_scan_line;
        public static final int qrcode_default_scan_line = com.dortatia.message.R.mipmap.qrcode_default_scan_line;
        public static final int right_back = com.dortatia.message.R.mipmap.right_back;
        /**
         * Shares its name with ViewIds.rl. This field reads R.mipmap, the other R.id, so they are
         * two different resource ids.
         */
        public static final int rl = com.dortatia.message.R.mipmap.rl;
        public static final int shaixuan = com.dortatia.message.R.mipmap.shaixuan;
        public static final int sj = com.dortatia.message.R.mipmap.sj;
        public static final int sm = com.dortatia.message.R.mipmap.sm;
        public static final int splash = com.dortatia.message.R.mipmap.splash;
        public static final int splash_bottom = com.dortatia.message.R.mipmap.splash_bottom;
        public static final int sy = com.dortatia.message.R.mipmap.sy;
        public static final int sz = com.dortatia.message.R.mipmap.sz;
        public static final int ts = com.dortatia.message.R.mipmap.ts;
        public static final int update_close_img = com.dortatia.message.R.mipmap.update_close_img;
        public static final int vip_1 = com.dortatia.message.R.mipmap.vip_1;
        public static final int wx = com.dortatia.message.R.mipmap.wx;
        public static final int wx_pay = com.dortatia.message.R.mipmap.wx_pay;
        public static final int ye_pay = com.dortatia.message.R.mipmap.ye_pay;
        public static final int yj_answer = com.dortatia.message.R.mipmap.yj_answer;
        public static final int yj_hangup = com.dortatia.message.R.mipmap.yj_hangup;
    }

    /**
     * Holds ids read from R.color. Some names contain hex-looking text, but each field holds only
     * the resource id, not a color value. A caller must resolve the id, for example through a
     * Context or Resources color lookup, before drawing with it. Using one of these ints directly
     * as an ARGB color would paint with the id number itself.
     */
    public static final class ColorIds {
        /**
         * The seven underscore-prefixed names lead this holder for the same reason as in
         * LayoutIds: the underscore's code is below every lowercase letter's.
         */
        public static final int _xpopup_content_color = com.dortatia.message.R.color._xpopup_content_color;
        public static final int _xpopup_dark_color = com.dortatia.message.R.color._xpopup_dark_color;
        public static final int _xpopup_light_color = com.dortatia.message.R.color._xpopup_light_color;
        public static final int _xpopup_list_dark_divider = com.dortatia.message.R.color._xpopup_list_dark_divider;
        public static final int _xpopup_list_divider = com.dortatia.message.R.color._xpopup_list_divider;
        public static final int _xpopup_title_color = com.dortatia.message.R.color._xpopup_title_color;
        public static final int _xpopup_white_color = com.dortatia.message.R.color._xpopup_white_color;
        public static final int abc_background_cache_hint_selector_material_dark = com.dortatia.message.R.color.abc_background_cache_hint_selector_material_dark;
        public static final int abc_background_cache_hint_selector_material_light = com.dortatia.message.R.color.abc_background_cache_hint_selector_material_light;
        public static final int abc_btn_colored_borderless_text_material = com.dortatia.message.R.color.abc_btn_colored_borderless_text_material;
        public static final int abc_btn_colored_text_material = com.dortatia.message.R.color.abc_btn_colored_text_material;
        public static final int abc_color_highlight_material = com.dortatia.message.R.color.abc_color_highlight_material;
        public static final int abc_hint_foreground_material_dark = com.dortatia.message.R.color.abc_hint_foreground_material_dark;
        public static final int abc_hint_foreground_material_light = com.dortatia.message.R.color.abc_hint_foreground_material_light;
        public static final int abc_input_method_navigation_guard = com.dortatia.message.R.color.abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark = com.dortatia.message.R.color.abc_primary_text_disable_only_material_dark;
        public static final int abc_primary_text_disable_only_material_light = com.dortatia.message.R.color.abc_primary_text_disable_only_material_light;
        public static final int abc_primary_text_material_dark = com.dortatia.message.R.color.abc_primary_text_material_dark;
        public static final int abc_primary_text_material_light = com.dortatia.message.R.color.abc_primary_text_material_light;
        public static final int abc_search_url_text = com.dortatia.message.R.color.abc_search_url_text;
        public static final int abc_search_url_text_normal = com.dortatia.message.R.color.abc_search_url_text_normal;
        public static final int abc_search_url_text_pressed = com.dortatia.message.R.color.abc_search_url_text_pressed;
        public static final int abc_search_url_text_selected = com.dortatia.message.R.color.abc_search_url_text_selected;
        public static final int abc_secondary_text_material_dark = com.dortatia.message.R.color.abc_secondary_text_material_dark;
        public static final int abc_secondary_text_material_light = com.dortatia.message.R.color.abc_secondary_text_material_light;
        public static final int abc_tint_btn_checkable = com.dortatia.message.R.color.abc_tint_btn_checkable;
        public static final int abc_tint_default = com.dortatia.message.R.color.abc_tint_default;
        public static final int abc_tint_edittext = com.dortatia.message.R.color.abc_tint_edittext;
        public static final int abc_tint_seek_thumb = com.dortatia.message.R.color.abc_tint_seek_thumb;
        public static final int abc_tint_spinner = com.dortatia.message.R.color.abc_tint_spinner;
        public static final int abc_tint_switch_track = com.dortatia.message.R.color.abc_tint_switch_track;
        public static final int accent_material_dark = com.dortatia.message.R.color.accent_material_dark;
        public static final int accent_material_light = com.dortatia.message.R.color.accent_material_light;
        public static final int androidx_core_ripple_material_light = com.dortatia.message.R.color.androidx_core_ripple_material_light;
        public static final int androidx_core_secondary_text_default_material_light = com.dortatia.message.R.color.androidx_core_secondary_text_default_material_light;
        public static final int app_dialog_button_color_selector = com.dortatia.message.R.color.app_dialog_button_color_selector;
        public static final int app_dialog_button_normal_color = com.dortatia.message.R.color.app_dialog_button_normal_color;
        public static final int app_dialog_button_pressed_color = com.dortatia.message.R.color.app_dialog_button_pressed_color;
        public static final int app_dialog_content_color = com.dortatia.message.R.color.app_dialog_content_color;
        public static final int app_dialog_line_color = com.dortatia.message.R.color.app_dialog_line_color;
        public static final int app_dialog_title_color = com.dortatia.message.R.color.app_dialog_title_color;
        public static final int background_floating_material_dark = com.dortatia.message.R.color.background_floating_material_dark;
        public static final int background_floating_material_light = com.dortatia.message.R.color.background_floating_material_light;
        public static final int background_material_dark = com.dortatia.message.R.color.background_material_dark;
        public static final int background_material_light = com.dortatia.message.R.color.background_material_light;
        /**
         * Within the bg_ entries, uppercase letters sort before lowercase ones. That is why
         * bg_EEEEEE, bg_F6F6F6 and bg_F7F7F7 sit ahead of bg_e0e0e0 and bg_f1f1f1, and digits sort
         * ahead of both, which puts bg_52a6bb first.
         */
        public static final int bg_52a6bb = com.dortatia.message.R.color.bg_52a6bb;
        public static final int bg_EEEEEE = com.dortatia.message.R.color.bg_EEEEEE;
        public static final int bg_F6F6F6 = com.dortatia.message.R.color.bg_F6F6F6;
        public static final int bg_F7F7F7 = com.dortatia.message.R.color.bg_F7F7F7;
        public static final int bg_e0e0e0 = com.dortatia.message.R.color.bg_e0e0e0;
        public static final int bg_f1f1f1 = com.dortatia.message.R.color.bg_f1f1f1;
        public static final int bg_grey = com.dortatia.message.R.color.bg_grey;
        public static final int bg_line = com.dortatia.message.R.color.bg_line;
        public static final int bg_white = com.dortatia.message.R.color.bg_white;
        public static final int blank = com.dortatia.message.R.color.blank;
        public static final int blank_131923 = com.dortatia.message.R.color.blank_131923;
        public static final int blank_2B3039 = com.dortatia.message.R.color.blank_2B3039;
        public static final int blank_50 = com.dortatia.message.R.color.blank_50;
        public static final int bright_foreground_disabled_material_dark = com.dortatia.message.R.color.bright_foreground_disabled_material_dark;
        public static final int bright_foreground_disabled_material_light = com.dortatia.message.R.color.bright_foreground_disabled_material_light;
        public static final int bright_foreground_inverse_material_dark = com.dortatia.message.R.color.bright_foreground_inverse_material_dark;
        public static final int bright_foreground_inverse_material_light = com.dortatia.message.R.color.bright_foreground_inverse_material_light;
        public static final int bright_foreground_material_dark = com.dortatia.message.R.color.bright_foreground_material_dark;
        public static final int bright_foreground_material_light = com.dortatia.message.R.color.bright_foreground_material_light;
        public static final int btn_bg_red = com.dortatia.message.R.color.btn_bg_red;
        public static final int btn_blue = com.dortatia.message.R.color.btn_blue;
        public static final int btn_blue_2 = com.dortatia.message.R.color.btn_blue_2;
        public static final int button_material_dark = com.dortatia.message.R.color.button_material_dark;
        public static final int button_material_light = com.dortatia.message.R.color.button_material_light;
        public static final int cardview_dark_background = com.dortatia.message.R.color.cardview_dark_background;
        public static final int cardview_light_background = com.dortatia.message.R.color.cardview_light_background;
        public static final int cardview_shadow_end_color = com.dortatia.message.R.color.cardview_shadow_end_color;
        public static final int cardview_shadow_start_color = com.dortatia.message.R.color.cardview_shadow_start_color;
        public static final int checkbox_themeable_attribute_color = com.dortatia.message.R.color.checkbox_themeable_attribute_color;
        public static final int circle = com.dortatia.message.R.color.circle;
        /**
         * colorAccent through colorPrimaryDark precede color_red_subscript because each uppercase
         * letter after "color" has a lower code than the underscore.
         */
        public static final int colorAccent = com.dortatia.message.R.color.colorAccent;
        public static final int colorIndicationContainerBG = com.dortatia.message.R.color.colorIndicationContainerBG;
        public static final int colorLine = com.dortatia.message.R.color.colorLine;
        public static final int colorPrimary = com.dortatia.message.R.color.colorPrimary;
        public static final int colorPrimaryDark = com.dortatia.message.R.color.colorPrimaryDark;
        public static final int color_red_subscript = com.dortatia.message.R.color.color_red_subscript;
        public static final int design_bottom_navigation_shadow_color = com.dortatia.message.R.color.design_bottom_navigation_shadow_color;
        public static final int design_box_stroke_color = com.dortatia.message.R.color.design_box_stroke_color;
        public static final int design_dark_default_color_background = com.dortatia.message.R.color.design_dark_default_color_background;
        public static final int design_dark_default_color_error = com.dortatia.message.R.color.design_dark_default_color_error;
        public static final int design_dark_default_color_on_background = com.dortatia.message.R.color.design_dark_default_color_on_background;
        public static final int design_dark_default_color_on_error = com.dortatia.message.R.color.design_dark_default_color_on_error;
        public static final int design_dark_default_color_on_primary = com.dortatia.message.R.color.design_dark_default_color_on_primary;
        public static final int design_dark_default_color_on_secondary = com.dortatia.message.R.color.design_dark_default_color_on_secondary;
        public static final int design_dark_default_color_on_surface = com.dortatia.message.R.color.design_dark_default_color_on_surface;
        public static final int design_dark_default_color_primary = com.dortatia.message.R.color.design_dark_default_color_primary;
        public static final int design_dark_default_color_primary_dark = com.dortatia.message.R.color.design_dark_default_color_primary_dark;
        public static final int design_dark_default_color_primary_variant = com.dortatia.message.R.color.design_dark_default_color_primary_variant;
        public static final int design_dark_default_color_secondary = com.dortatia.message.R.color.design_dark_default_color_secondary;
        public static final int design_dark_default_color_secondary_variant = com.dortatia.message.R.color.design_dark_default_color_secondary_variant;
        public static final int design_dark_default_color_surface = com.dortatia.message.R.color.design_dark_default_color_surface;
        public static final int design_default_color_background = com.dortatia.message.R.color.design_default_color_background;
        public static final int design_default_color_error = com.dortatia.message.R.color.design_default_color_error;
        public static final int design_default_color_on_background = com.dortatia.message.R.color.design_default_color_on_background;
        public static final int design_default_color_on_error = com.dortatia.message.R.color.design_default_color_on_error;
        public static final int design_default_color_on_primary = com.dortatia.message.R.color.design_default_color_on_primary;
        public static final int design_default_color_on_secondary = com.dortatia.message.R.color.design_default_color_on_secondary;
        public static final int design_default_color_on_surface = com.dortatia.message.R.color.design_default_color_on_surface;
        public static final int design_default_color_primary = com.dortatia.message.R.color.design_default_color_primary;
        public static final int design_default_color_primary_dark = com.dortatia.message.R.color.design_default_color_primary_dark;
        public static final int design_default_color_primary_variant = com.dortatia.message.R.color.design_default_color_primary_variant;
        public static final int design_default_color_secondary = com.dortatia.message.R.color.design_default_color_secondary;
        public static final int design_default_color_secondary_variant = com.dortatia.message.R.color.design_default_color_secondary_variant;
        public static final int design_default_color_surface = com.dortatia.message.R.color.design_default_color_surface;
        public static final int design_error = com.dortatia.message.R.color.design_error;
        public static final int design_fab_shadow_end_color = com.dortatia.message.R.color.design_fab_shadow_end_color;
        public static final int design_fab_shadow_mid_color = com.dortatia.message.R.color.design_fab_shadow_mid_color;
        public static final int design_fab_shadow_start_color = com.dortatia.message.R.color.design_fab_shadow_start_color;
        public static final int design_fab_stroke_end_inner_color = com.dortatia.message.R.color.design_fab_stroke_end_inner_color;
        public static final int design_fab_stroke_end_outer_color = com.dortatia.message.R.color.design_fab_stroke_end_outer_color;
        public static final int design_fab_stroke_top_inner_color = com.dortatia.message.R.color.design_fab_stroke_top_inner_color;
        public static final int design_fab_stroke_top_outer_color = com.dortatia.message.R.color.design_fab_stroke_top_outer_color;
        public static final int design_icon_tint = com.dortatia.message.R.color.design_icon_tint;
        public static final int design_snackbar_background_color = com.dortatia.message.R.color.design_snackbar_background_color;
        public static final int dialog_bg = com.dortatia.message.R.color.dialog_bg;
        public static final int dim_foreground_disabled_material_dark = com.dortatia.message.R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_disabled_material_light = com.dortatia.message.R.color.dim_foreground_disabled_material_light;
        public static final int dim_foreground_material_dark = com.dortatia.message.R.color.dim_foreground_material_dark;
        public static final int dim_foreground_material_light = com.dortatia.message.R.color.dim_foreground_material_light;
        public static final int dracula_album_dropdown_count_text = com.dortatia.message.R.color.dracula_album_dropdown_count_text;
        public static final int dracula_album_dropdown_thumbnail_placeholder = com.dortatia.message.R.color.dracula_album_dropdown_thumbnail_placeholder;
        public static final int dracula_album_dropdown_title_text = com.dortatia.message.R.color.dracula_album_dropdown_title_text;
        public static final int dracula_album_empty_view = com.dortatia.message.R.color.dracula_album_empty_view;
        public static final int dracula_album_popup_bg = com.dortatia.message.R.color.dracula_album_popup_bg;
        public static final int dracula_bottom_toolbar_apply = com.dortatia.message.R.color.dracula_bottom_toolbar_apply;
        public static final int dracula_bottom_toolbar_apply_text = com.dortatia.message.R.color.dracula_bottom_toolbar_apply_text;
        public static final int dracula_bottom_toolbar_apply_text_disable = com.dortatia.message.R.color.dracula_bottom_toolbar_apply_text_disable;
        public static final int dracula_bottom_toolbar_bg = com.dortatia.message.R.color.dracula_bottom_toolbar_bg;
        public static final int dracula_bottom_toolbar_preview = com.dortatia.message.R.color.dracula_bottom_toolbar_preview;
        public static final int dracula_bottom_toolbar_preview_text = com.dortatia.message.R.color.dracula_bottom_toolbar_preview_text;
        public static final int dracula_bottom_toolbar_preview_text_disable = com.dortatia.message.R.color.dracula_bottom_toolbar_preview_text_disable;
        public static final int dracula_capture = com.dortatia.message.R.color.dracula_capture;
        public static final int dracula_item_checkCircle_backgroundColor = com.dortatia.message.R.color.dracula_item_checkCircle_backgroundColor;
        public static final int dracula_item_checkCircle_borderColor = com.dortatia.message.R.color.dracula_item_checkCircle_borderColor;
        public static final int dracula_item_placeholder = com.dortatia.message.R.color.dracula_item_placeholder;
        public static final int dracula_page_bg = com.dortatia.message.R.color.dracula_page_bg;
        public static final int dracula_preview_bottom_toolbar_apply = com.dortatia.message.R.color.dracula_preview_bottom_toolbar_apply;
        public static final int dracula_preview_bottom_toolbar_apply_text = com.dortatia.message.R.color.dracula_preview_bottom_toolbar_apply_text;
        public static final int dracula_preview_bottom_toolbar_apply_text_disable = com.dortatia.message.R.color.dracula_preview_bottom_toolbar_apply_text_disable;
        public static final int dracula_preview_bottom_toolbar_back_text = com.dortatia.message.R.color.dracula_preview_bottom_toolbar_back_text;
        public static final int dracula_primary = com.dortatia.message.R.color.dracula_primary;
        public static final int dracula_primary_dark = com.dortatia.message.R.color.dracula_primary_dark;
        public static final int emui_color_gray_1 = com.dortatia.message.R.color.emui_color_gray_1;
        public static final int emui_color_gray_10 = com.dortatia.message.R.color.emui_color_gray_10;
        public static final int emui_color_gray_7 = com.dortatia.message.R.color.emui_color_gray_7;
        public static final int error_color_material_dark = com.dortatia.message.R.color.error_color_material_dark;
        public static final int error_color_material_light = com.dortatia.message.R.color.error_color_material_light;
        public static final int et_bg_f4 = com.dortatia.message.R.color.et_bg_f4;
        public static final int foreground_material_dark = com.dortatia.message.R.color.foreground_material_dark;
        public static final int foreground_material_light = com.dortatia.message.R.color.foreground_material_light;
        public static final int highlighted_text_material_dark = com.dortatia.message.R.color.highlighted_text_material_dark;
        public static final int highlighted_text_material_light = com.dortatia.message.R.color.highlighted_text_material_light;
        public static final int light_transparent = com.dortatia.message.R.color.light_transparent;
        public static final int line_f2f2f2 = com.dortatia.message.R.color.line_f2f2f2;
        public static final int main_blue = com.dortatia.message.R.color.main_blue;
        public static final int material_blue_grey_800 = com.dortatia.message.R.color.material_blue_grey_800;
        public static final int material_blue_grey_900 = com.dortatia.message.R.color.material_blue_grey_900;
        public static final int material_blue_grey_950 = com.dortatia.message.R.color.material_blue_grey_950;
        public static final int material_cursor_color = com.dortatia.message.R.color.material_cursor_color;
        public static final int material_deep_teal_200 = com.dortatia.message.R.color.material_deep_teal_200;
        public static final int material_deep_teal_500 = com.dortatia.message.R.color.material_deep_teal_500;
        public static final int material_grey_100 = com.dortatia.message.R.color.material_grey_100;
        public static final int material_grey_300 = com.dortatia.message.R.color.material_grey_300;
        public static final int material_grey_50 = com.dortatia.message.R.color.material_grey_50;
        public static final int material_grey_600 = com.dortatia.message.R.color.material_grey_600;
        public static final int material_grey_800 = com.dortatia.message.R.color.material_grey_800;
        public static final int material_grey_850 = com.dortatia.message.R.color.material_grey_850;
        public static final int material_grey_900 = com.dortatia.message.R.color.material_grey_900;
        public static final int material_on_background_disabled = com.dortatia.message.R.color.material_on_background_disabled;
        public static final int material_on_background_emphasis_high_type = com.dortatia.message.R.color.material_on_background_emphasis_high_type;
        public static final int material_on_background_emphasis_medium = com.dortatia.message.R.color.material_on_background_emphasis_medium;
        public static final int material_on_primary_disabled = com.dortatia.message.R.color.material_on_primary_disabled;
        public static final int material_on_primary_emphasis_high_type = com.dortatia.message.R.color.material_on_primary_emphasis_high_type;
        public static final int material_on_primary_emphasis_medium = com.dortatia.message.R.color.material_on_primary_emphasis_medium;
        public static final int material_on_surface_disabled = com.dortatia.message.R.color.material_on_surface_disabled;
        public static final int material_on_surface_emphasis_high_type = com.dortatia.message.R.color.material_on_surface_emphasis_high_type;
        public static final int material_on_surface_emphasis_medium = com.dortatia.message.R.color.material_on_surface_emphasis_medium;
        public static final int material_on_surface_stroke = com.dortatia.message.R.color.material_on_surface_stroke;
        public static final int material_slider_active_tick_marks_color = com.dortatia.message.R.color.material_slider_active_tick_marks_color;
        public static final int material_slider_active_track_color = com.dortatia.message.R.color.material_slider_active_track_color;
        public static final int material_slider_halo_color = com.dortatia.message.R.color.material_slider_halo_color;
        public static final int material_slider_inactive_tick_marks_color = com.dortatia.message.R.color.material_slider_inactive_tick_marks_color;
        public static final int material_slider_inactive_track_color = com.dortatia.message.R.color.material_slider_inactive_track_color;
        public static final int material_slider_thumb_color = com.dortatia.message.R.color.material_slider_thumb_color;
        public static final int material_timepicker_button_background = com.dortatia.message.R.color.material_timepicker_button_background;
        public static final int material_timepicker_button_stroke = com.dortatia.message.R.color.material_timepicker_button_stroke;
        public static final int material_timepicker_clock_text_color = com.dortatia.message.R.color.material_timepicker_clock_text_color;
        public static final int material_timepicker_clockface = com.dortatia.message.R.color.material_timepicker_clockface;
        public static final int material_timepicker_modebutton_tint = com.dortatia.message.R.color.material_timepicker_modebutton_tint;
        public static final int mtrl_bottom_nav_colored_item_tint = com.dortatia.message.R.color.mtrl_bottom_nav_colored_item_tint;
        public static final int mtrl_bottom_nav_colored_ripple_color = com.dortatia.message.R.color.mtrl_bottom_nav_colored_ripple_color;
        public static final int mtrl_bottom_nav_item_tint = com.dortatia.message.R.color.mtrl_bottom_nav_item_tint;
        public static final int mtrl_bottom_nav_ripple_color = com.dortatia.message.R.color.mtrl_bottom_nav_ripple_color;
        public static final int mtrl_btn_bg_color_selector = com.dortatia.message.R.color.mtrl_btn_bg_color_selector;
        public static final int mtrl_btn_ripple_color = com.dortatia.message.R.color.mtrl_btn_ripple_color;
        public static final int mtrl_btn_stroke_color_selector = com.dortatia.message.R.color.mtrl_btn_stroke_color_selector;
        public static final int mtrl_btn_text_btn_bg_color_selector = com.dortatia.message.R.color.mtrl_btn_text_btn_bg_color_selector;
        public static final int mtrl_btn_text_btn_ripple_color = com.dortatia.message.R.color.mtrl_btn_text_btn_ripple_color;
        public static final int mtrl_btn_text_color_disabled = com.dortatia.message.R.color.mtrl_btn_text_color_disabled;
        public static final int mtrl_btn_text_color_selector = com.dortatia.message.R.color.mtrl_btn_text_color_selector;
        public static final int mtrl_btn_transparent_bg_color = com.dortatia.message.R.color.mtrl_btn_transparent_bg_color;
        public static final int mtrl_calendar_item_stroke_color = com.dortatia.message.R.color.mtrl_calendar_item_stroke_color;
        public static final int mtrl_calendar_selected_range = com.dortatia.message.R.color.mtrl_calendar_selected_range;
        public static final int mtrl_card_view_foreground = com.dortatia.message.R.color.mtrl_card_view_foreground;
        public static final int mtrl_card_view_ripple = com.dortatia.message.R.color.mtrl_card_view_ripple;
        public static final int mtrl_chip_background_color = com.dortatia.message.R.color.mtrl_chip_background_color;
        public static final int mtrl_chip_close_icon_tint = com.dortatia.message.R.color.mtrl_chip_close_icon_tint;
        public static final int mtrl_chip_surface_color = com.dortatia.message.R.color.mtrl_chip_surface_color;
        public static final int mtrl_chip_text_color = com.dortatia.message.R.color.mtrl_chip_text_color;
        public static final int mtrl_choice_chip_background_color = com.dortatia.message.R.color.mtrl_choice_chip_background_color;
        public static final int mtrl_choice_chip_ripple_color = com.dortatia.message.R.color.mtrl_choice_chip_ripple_color;
        public static final int mtrl_choice_chip_text_color = com.dortatia.message.R.color.mtrl_choice_chip_text_color;
        public static final int mtrl_error = com.dortatia.message.R.color.mtrl_error;
        public static final int mtrl_fab_bg_color_selector = com.dortatia.message.R.color.mtrl_fab_bg_color_selector;
        public static final int mtrl_fab_icon_text_color_selector = com.dortatia.message.R.color.mtrl_fab_icon_text_color_selector;
        public static final int mtrl_fab_ripple_color = com.dortatia.message.R.color.mtrl_fab_ripple_color;
        public static final int mtrl_filled_background_color = com.dortatia.message.R.color.mtrl_filled_background_color;
        public static final int mtrl_filled_icon_tint = com.dortatia.message.R.color.mtrl_filled_icon_tint;
        public static final int mtrl_filled_stroke_color = com.dortatia.message.R.color.mtrl_filled_stroke_color;
        public static final int mtrl_indicator_text_color = com.dortatia.message.R.color.mtrl_indicator_text_color;
        public static final int mtrl_navigation_item_background_color = com.dortatia.message.R.color.mtrl_navigation_item_background_color;
        public static final int mtrl_navigation_item_icon_tint = com.dortatia.message.R.color.mtrl_navigation_item_icon_tint;
        public static final int mtrl_navigation_item_text_color = com.dortatia.message.R.color.mtrl_navigation_item_text_color;
        public static final int mtrl_on_primary_text_btn_text_color_selector = com.dortatia.message.R.color.mtrl_on_primary_text_btn_text_color_selector;
        public static final int mtrl_on_surface_ripple_color = com.dortatia.message.R.color.mtrl_on_surface_ripple_color;
        public static final int mtrl_outlined_icon_tint = com.dortatia.message.R.color.mtrl_outlined_icon_tint;
        public static final int mtrl_outlined_stroke_color = com.dortatia.message.R.color.mtrl_outlined_stroke_color;
        public static final int mtrl_popupmenu_overlay_color = com.dortatia.message.R.color.mtrl_popupmenu_overlay_color;
        public static final int mtrl_scrim_color = com.dortatia.message.R.color.mtrl_scrim_color;
        public static final int mtrl_tabs_colored_ripple_color = com.dortatia.message.R.color.mtrl_tabs_colored_ripple_color;
        public static final int mtrl_tabs_icon_color_selector = com.dortatia.message.R.color.mtrl_tabs_icon_color_selector;
        public static final int mtrl_tabs_icon_color_selector_colored = com.dortatia.message.R.color.mtrl_tabs_icon_color_selector_colored;
        public static final int mtrl_tabs_legacy_text_color_selector = com.dortatia.message.R.color.mtrl_tabs_legacy_text_color_selector;
        public static final int mtrl_tabs_ripple_color = com.dortatia.message.R.color.mtrl_tabs_ripple_color;
        public static final int mtrl_text_btn_text_color_selector = com.dortatia.message.R.color.mtrl_text_btn_text_color_selector;
        public static final int mtrl_textinput_default_box_stroke_color = com.dortatia.message.R.color.mtrl_textinput_default_box_stroke_color;
        public static final int mtrl_textinput_disabled_color = com.dortatia.message.R.color.mtrl_textinput_disabled_color;
        public static final int mtrl_textinput_filled_box_default_background_color = com.dortatia.message.R.color.mtrl_textinput_filled_box_default_background_color;
        public static final int mtrl_textinput_focused_box_stroke_color = com.dortatia.message.R.color.mtrl_textinput_focused_box_stroke_color;
        public static final int mtrl_textinput_hovered_box_stroke_color = com.dortatia.message.R.color.mtrl_textinput_hovered_box_stroke_color;
        public static final int notification_action_color_filter = com.dortatia.message.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = com.dortatia.message.R.color.notification_icon_bg_color;
        public static final int notification_material_background_media_default_color = com.dortatia.message.R.color.notification_material_background_media_default_color;
        public static final int pickerview_bgColor_default = com.dortatia.message.R.color.pickerview_bgColor_default;
        public static final int pickerview_bgColor_overlay = com.dortatia.message.R.color.pickerview_bgColor_overlay;
        public static final int pickerview_bg_topbar = com.dortatia.message.R.color.pickerview_bg_topbar;
        public static final int pickerview_timebtn_nor = com.dortatia.message.R.color.pickerview_timebtn_nor;
        public static final int pickerview_timebtn_pre = com.dortatia.message.R.color.pickerview_timebtn_pre;
        public static final int pickerview_topbar_title = com.dortatia.message.R.color.pickerview_topbar_title;
        public static final int pickerview_wheelview_textcolor_center = com.dortatia.message.R.color.pickerview_wheelview_textcolor_center;
        public static final int pickerview_wheelview_textcolor_divider = com.dortatia.message.R.color.pickerview_wheelview_textcolor_divider;
        public static final int pickerview_wheelview_textcolor_out = com.dortatia.message.R.color.pickerview_wheelview_textcolor_out;
        /**
         * Within picture_color_, names continuing with a digit come first, then those continuing
         * with a letter. So picture_color_20 through picture_color_9b precede picture_color_a83,
         * and picture_color_20 precedes picture_color_20c064 as its prefix.
         */
        public static final int picture_color_20 = com.dortatia.message.R.color.picture_color_20;
        public static final int picture_color_20c064 = com.dortatia.message.R.color.picture_color_20c064;
        public static final int picture_color_394a3e = com.dortatia.message.R.color.picture_color_394a3e;
        public static final int picture_color_4d = com.dortatia.message.R.color.picture_color_4d;
        public static final int picture_color_4e4d4e = com.dortatia.message.R.color.picture_color_4e4d4e;
        public static final int picture_color_529BeA = com.dortatia.message.R.color.picture_color_529BeA;
        public static final int picture_color_53575e = com.dortatia.message.R.color.picture_color_53575e;
        public static final int picture_color_66 = com.dortatia.message.R.color.picture_color_66;
        public static final int picture_color_70 = com.dortatia.message.R.color.picture_color_70;
        public static final int picture_color_80 = com.dortatia.message.R.color.picture_color_80;
        public static final int picture_color_9b = com.dortatia.message.R.color.picture_color_9b;
        public static final int picture_color_a83 = com.dortatia.message.R.color.picture_color_a83;
        public static final int picture_color_aab2bd = com.dortatia.message.R.color.picture_color_aab2bd;
        public static final int picture_color_ba3 = com.dortatia.message.R.color.picture_color_ba3;
        public static final int picture_color_bfe85d = com.dortatia.message.R.color.picture_color_bfe85d;
        public static final int picture_color_black = com.dortatia.message.R.color.picture_color_black;
        public static final int picture_color_blue = com.dortatia.message.R.color.picture_color_blue;
        public static final int picture_color_e = com.dortatia.message.R.color.picture_color_e;
        public static final int picture_color_e0ff6100 = com.dortatia.message.R.color.picture_color_e0ff6100;
        public static final int picture_color_eb = com.dortatia.message.R.color.picture_color_eb;
        public static final int picture_color_ec = com.dortatia.message.R.color.picture_color_ec;
        public static final int picture_color_f0 = com.dortatia.message.R.color.picture_color_f0;
        public static final int picture_color_f2 = com.dortatia.message.R.color.picture_color_f2;
        public static final int picture_color_fa = com.dortatia.message.R.color.picture_color_fa;
        public static final int picture_color_fa632d = com.dortatia.message.R.color.picture_color_fa632d;
        public static final int picture_color_ff572e = com.dortatia.message.R.color.picture_color_ff572e;
        public static final int picture_color_ffd042 = com.dortatia.message.R.color.picture_color_ffd042;
        public static final int picture_color_ffe85d = com.dortatia.message.R.color.picture_color_ffe85d;
        public static final int picture_color_grey = com.dortatia.message.R.color.picture_color_grey;
        public static final int picture_color_grey_3e = com.dortatia.message.R.color.picture_color_grey_3e;
        public static final int picture_color_half_grey = com.dortatia.message.R.color.picture_color_half_grey;
        public static final int picture_color_half_white = com.dortatia.message.R.color.picture_color_half_white;
        public static final int picture_color_light_grey = com.dortatia.message.R.color.picture_color_light_grey;
        public static final int picture_color_transparent = com.dortatia.message.R.color.picture_color_transparent;
        public static final int picture_color_transparent_e0db = com.dortatia.message.R.color.picture_color_transparent_e0db;
        public static final int picture_color_transparent_white = com.dortatia.message.R.color.picture_color_transparent_white;
        public static final int picture_color_white = com.dortatia.message.R.color.picture_color_white;
        public static final int picture_list_text_color = com.dortatia.message.R.color.picture_list_text_color;
        public static final int picture_preview_text_color = com.dortatia.message.R.color.picture_preview_text_color;
        public static final int preview_bottom_size = com.dortatia.message.R.color.preview_bottom_size;
        public static final int preview_bottom_toolbar_bg = com.dortatia.message.R.color.preview_bottom_toolbar_bg;
        public static final int primary_dark_material_dark = com.dortatia.message.R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light = com.dortatia.message.R.color.primary_dark_material_light;
        public static final int primary_material_dark = com.dortatia.message.R.color.primary_material_dark;
        public static final int primary_material_light = com.dortatia.message.R.color.primary_material_light;
        public static final int primary_text_default_material_dark = com.dortatia.message.R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light = com.dortatia.message.R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark = com.dortatia.message.R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light = com.dortatia.message.R.color.primary_text_disabled_material_light;
        public static final int radiobutton_themeable_attribute_color = com.dortatia.message.R.color.radiobutton_themeable_attribute_color;
        public static final int rect = com.dortatia.message.R.color.rect;
        public static final int rfab__color_background_normal = com.dortatia.message.R.color.rfab__color_background_normal;
        public static final int rfab__color_background_pressed = com.dortatia.message.R.color.rfab__color_background_pressed;
        public static final int rfab__color_frame = com.dortatia.message.R.color.rfab__color_frame;
        public static final int rfab__color_shadow = com.dortatia.message.R.color.rfab__color_shadow;
        public static final int rfab__color_text_label_item = com.dortatia.message.R.color.rfab__color_text_label_item;
        public static final int rfab_color_shadow_help = com.dortatia.message.R.color.rfab_color_shadow_help;
        public static final int rfab_color_shadow_post = com.dortatia.message.R.color.rfab_color_shadow_post;
        public static final int rfab_item_help = com.dortatia.message.R.color.rfab_item_help;
        public static final int rfab_item_help2 = com.dortatia.message.R.color.rfab_item_help2;
        public static final int rfab_item_post = com.dortatia.message.R.color.rfab_item_post;
        public static final int rfab_item_post2 = com.dortatia.message.R.color.rfab_item_post2;
        public static final int ripple_material_dark = com.dortatia.message.R.color.ripple_material_dark;
        public static final int ripple_material_light = com.dortatia.message.R.color.ripple_material_light;
        public static final int secondary_text_default_material_dark = com.dortatia.message.R.color.secondary_text_default_material_dark;
        public static final int secondary_text_default_material_light = com.dortatia.message.R.color.secondary_text_default_material_light;
        public static final int secondary_text_disabled_material_dark = com.dortatia.message.R.color.secondary_text_disabled_material_dark;
        public static final int secondary_text_disabled_material_light = com.dortatia.message.R.color.secondary_text_disabled_material_light;
        public static final int select_tv = com.dortatia.message.R.color.select_tv;
        public static final int select_white = com.dortatia.message.R.color.select_white;
        public static final int shadow = com.dortatia.message.R.color.shadow;
        public static final int switch_thumb_disabled_material_dark = com.dortatia.message.R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light = com.dortatia.message.R.color.switch_thumb_disabled_material_light;
        public static final int switch_thumb_material_dark = com.dortatia.message.R.color.switch_thumb_material_dark;
        public static final int switch_thumb_material_light = com.dortatia.message.R.color.switch_thumb_material_light;
        public static final int switch_thumb_normal_material_dark = com.dortatia.message.R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light = com.dortatia.message.R.color.switch_thumb_normal_material_light;
        public static final int test_mtrl_calendar_day = com.dortatia.message.R.color.test_mtrl_calendar_day;
        public static final int test_mtrl_calendar_day_selected = com.dortatia.message.R.color.test_mtrl_calendar_day_selected;
        /**
         * Within text_, digits sort first, then uppercase, then lowercase. This places text_000
         * through text_999 first, then text_B2 through text_FFA800, then text_b2b2b2 onward.
         */
        public static final int text_000 = com.dortatia.message.R.color.text_000;
        public static final int text_010101 = com.dortatia.message.R.color.text_010101;
        public static final int text_222229 = com.dortatia.message.R.color.text_222229;
        public static final int text_3E3E3E = com.dortatia.message.R.color.text_3E3E3E;
        public static final int text_4D000000 = com.dortatia.message.R.color.text_4D000000;
        public static final int text_66000000 = com.dortatia.message.R.color.text_66000000;
        public static final int text_666 = com.dortatia.message.R.color.text_666;
        public static final int text_808080 = com.dortatia.message.R.color.text_808080;
        public static final int text_999 = com.dortatia.message.R.color.text_999;
        public static final int text_B2 = com.dortatia.message.R.color.text_B2;
        public static final int text_B9B9BD = com.dortatia.message.R.color.text_B9B9BD;
        public static final int text_D52D26 = com.dortatia.message.R.color.text_D52D26;
        public static final int text_FAFAFA = com.dortatia.message.R.color.text_FAFAFA;
        public static final int text_FF365A = com.dortatia.message.R.color.text_FF365A;
        public static final int text_FF9900 = com.dortatia.message.R.color.text_FF9900;
        public static final int text_FFA800 = com.dortatia.message.R.color.text_FFA800;
        public static final int text_b2b2b2 = com.dortatia.message.R.color.text_b2b2b2;
        public static final int text_bg_EBF3FF = com.dortatia.message.R.color.text_bg_EBF3FF;
        public static final int text_bg_FFF7E6 = com.dortatia.message.R.color.text_bg_FFF7E6;
        public static final int text_bg_green = com.dortatia.message.R.color.text_bg_green;
        public static final int text_black = com.dortatia.message.R.color.text_black;
        public static final int text_blue = com.dortatia.message.R.color.text_blue;
        public static final int text_btn_white = com.dortatia.message.R.color.text_btn_white;
        public static final int text_c4c4c4 = com.dortatia.message.R.color.text_c4c4c4;
        public static final int text_cc000000 = com.dortatia.message.R.color.text_cc000000;
        public static final int text_community_active_info = com.dortatia.message.R.color.text_community_active_info;
        public static final int text_community_active_title = com.dortatia.message.R.color.text_community_active_title;
        public static final int text_community_red = com.dortatia.message.R.color.text_community_red;
        public static final int text_community_white = com.dortatia.message.R.color.text_community_white;
        public static final int text_default_gray = com.dortatia.message.R.color.text_default_gray;
        public static final int text_ff3131 = com.dortatia.message.R.color.text_ff3131;
        public static final int text_gray = com.dortatia.message.R.color.text_gray;
        public static final int text_green = com.dortatia.message.R.color.text_green;
        public static final int titleColor = com.dortatia.message.R.color.titleColor;
        public static final int tooltip_background_dark = com.dortatia.message.R.color.tooltip_background_dark;
        public static final int tooltip_background_light = com.dortatia.message.R.color.tooltip_background_light;
        public static final int transparent = com.dortatia.message.R.color.transparent;
        /**
         * Shares its name with ViewIds.triangle. This field reads R.color, the other R.id.
         */
        public static final int triangle = com.dortatia.message.R.color.triangle;
        public static final int tv_bg_de = com.dortatia.message.R.color.tv_bg_de;
        public static final int tv_time_select = com.dortatia.message.R.color.tv_time_select;
        public static final int ucrop_color_active_aspect_ratio = com.dortatia.message.R.color.ucrop_color_active_aspect_ratio;
        public static final int ucrop_color_active_controls_color = com.dortatia.message.R.color.ucrop_color_active_controls_color;
        public static final int ucrop_color_ba3 = com.dortatia.message.R.color.ucrop_color_ba3;
        public static final int ucrop_color_black = com.dortatia.message.R.color.ucrop_color_black;
        public static final int ucrop_color_blaze_orange = com.dortatia.message.R.color.ucrop_color_blaze_orange;
        public static final int ucrop_color_crop_background = com.dortatia.message.R.color.ucrop_color_crop_background;
        public static final int ucrop_color_default_crop_frame = com.dortatia.message.R.color.ucrop_color_default_crop_frame;
        public static final int ucrop_color_default_crop_grid = com.dortatia.message.R.color.ucrop_color_default_crop_grid;
        public static final int ucrop_color_default_dimmed = com.dortatia.message.R.color.ucrop_color_default_dimmed;
        public static final int ucrop_color_default_logo = com.dortatia.message.R.color.ucrop_color_default_logo;
        public static final int ucrop_color_ebony_clay = com.dortatia.message.R.color.ucrop_color_ebony_clay;
        public static final int ucrop_color_ec = com.dortatia.message.R.color.ucrop_color_ec;
        public static final int ucrop_color_heather = com.dortatia.message.R.color.ucrop_color_heather;
        public static final int ucrop_color_inactive_aspect_ratio = com.dortatia.message.R.color.ucrop_color_inactive_aspect_ratio;
        public static final int ucrop_color_inactive_controls_color = com.dortatia.message.R.color.ucrop_color_inactive_controls_color;
        public static final int ucrop_color_progress_wheel_line = com.dortatia.message.R.color.ucrop_color_progress_wheel_line;
        public static final int ucrop_color_statusbar = com.dortatia.message.R.color.ucrop_color_statusbar;
        public static final int ucrop_color_toolbar = com.dortatia.message.R.color.ucrop_color_toolbar;
        public static final int ucrop_color_toolbar_widget = com.dortatia.message.R.color.ucrop_color_toolbar_widget;
        public static final int ucrop_color_white = com.dortatia.message.R.color.ucrop_color_white;
        public static final int ucrop_color_widget = com.dortatia.message.R.color.ucrop_color_widget;
        public static final int ucrop_color_widget_active = com.dortatia.message.R.color.ucrop_color_widget_active;
        public static final int ucrop_color_widget_background = com.dortatia.message.R.color.ucrop_color_widget_background;
        public static final int ucrop_color_widget_rotate_angle = com.dortatia.message.R.color.ucrop_color_widget_rotate_angle;
        public static final int ucrop_color_widget_rotate_mid_line = com.dortatia.message.R.color.ucrop_color_widget_rotate_mid_line;
        public static final int ucrop_color_widget_text = com.dortatia.message.R.color.ucrop_color_widget_text;
        public static final int ucrop_scale_text_view_selector = com.dortatia.message.R.color.ucrop_scale_text_view_selector;
        public static final int view_bg = com.dortatia.message.R.color.view_bg;
        public static final int zhihu_album_dropdown_count_text = com.dortatia.message.R.color.zhihu_album_dropdown_count_text;
        public static final int zhihu_album_dropdown_thumbnail_placeholder = com.dortatia.message.R.color.zhihu_album_dropdown_thumbnail_placeholder;
        public static final int zhihu_album_dropdown_title_text = com.dortatia.message.R.color.zhihu_album_dropdown_title_text;
        public static final int zhihu_album_empty_view = com.dortatia.message.R.color.zhihu_album_empty_view;
        public static final int zhihu_album_popup_bg = com.dortatia.message.R.color.zhihu_album_popup_bg;
        public static final int zhihu_bottom_toolbar_apply = com.dortatia.message.R.color.zhihu_bottom_toolbar_apply;
        public static final int zhihu_bottom_toolbar_apply_text = com.dortatia.message.R.color.zhihu_bottom_toolbar_apply_text;
        public static final int zhihu_bottom_toolbar_apply_text_disable = com.dortatia.message.R.color.zhihu_bottom_toolbar_apply_text_disable;
        public static final int zhihu_bottom_toolbar_bg = com.dortatia.message.R.color.zhihu_bottom_toolbar_bg;
        public static final int zhihu_bottom_toolbar_preview = com.dortatia.message.R.color.zhihu_bottom_toolbar_preview;
        public static final int zhihu_bottom_toolbar_preview_text = com.dortatia.message.R.color.zhihu_bottom_toolbar_preview_text;
        public static final int zhihu_bottom_toolbar_preview_text_disable = com.dortatia.message.R.color.zhihu_bottom_toolbar_preview_text_disable;
        public static final int zhihu_capture = com.dortatia.message.R.color.zhihu_capture;
        public static final int zhihu_check_original_radio_disable = com.dortatia.message.R.color.zhihu_check_original_radio_disable;
        public static final int zhihu_item_checkCircle_backgroundColor = com.dortatia.message.R.color.zhihu_item_checkCircle_backgroundColor;
        public static final int zhihu_item_checkCircle_borderColor = com.dortatia.message.R.color.zhihu_item_checkCircle_borderColor;
        public static final int zhihu_item_placeholder = com.dortatia.message.R.color.zhihu_item_placeholder;
        public static final int zhihu_page_bg = com.dortatia.message.R.color.zhihu_page_bg;
        public static final int zhihu_preview_bottom_toolbar_apply = com.dortatia.message.R.color.zhihu_preview_bottom_toolbar_apply;
        public static final int zhihu_preview_bottom_toolbar_apply_text = com.dortatia.message.R.color.zhihu_preview_bottom_toolbar_apply_text;
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = com.dortatia.message.R.color.zhihu_preview_bottom_toolbar_apply_text_disable;
        public static final int zhihu_preview_bottom_toolbar_back_text = com.dortatia.message.R.color.zhihu_preview_bottom_toolbar_back_text;
        public static final int zhihu_primary = com.dortatia.message.R.color.zhihu_primary;
        public static final int zhihu_primary_dark = com.dortatia.message.R.color.zhihu_primary_dark;
    }

    /**
     * Holds ids read from R.id, which are the values passed wherever an id resource is expected,
     * such as finding a view inside an inflated layout. Java names are case-sensitive. So entries
     * that differ only in case or underscores, such as recyclerView and recyclerview, loadView and
     * loadview, or fitCenter and fit_center, are separate fields reading separate R.id entries. A
     * slip in case picks the other id instead of failing to compile.
     */
    public static final class ViewIds {
        /**
         * BOTTOM_END through Translate lead the list because every one of those names starts with
         * an uppercase letter. _ll_temp follows them, since the underscore's code falls between
         * uppercase and lowercase letters.
         */
        public static final int BOTTOM_END = com.dortatia.message.R.id.BOTTOM_END;
        public static final int BOTTOM_START = com.dortatia.message.R.id.BOTTOM_START;
        /**
         * BaseQuickAdapter_databinding_support comes after BOTTOM_START because 'O' sorts before
         * 'a' at the second character.
         */
        public static final int BaseQuickAdapter_databinding_support = com.dortatia.message.R.id.BaseQuickAdapter_databinding_support;
        public static final int BaseQuickAdapter_dragging_support = com.dortatia.message.R.id.BaseQuickAdapter_dragging_support;
        public static final int BaseQuickAdapter_swiping_support = com.dortatia.message.R.id.BaseQuickAdapter_swiping_support;
        public static final int BaseQuickAdapter_viewholder_support = com.dortatia.message.R.id.BaseQuickAdapter_viewholder_support;
        public static final int FixedBehind = com.dortatia.message.R.id.FixedBehind;
        public static final int FixedFront = com.dortatia.message.R.id.FixedFront;
        public static final int KeyboardView_pay = com.dortatia.message.R.id.KeyboardView_pay;
        public static final int LINE = com.dortatia.message.R.id.LINE;
        public static final int MatchLayout = com.dortatia.message.R.id.MatchLayout;
        public static final int NO_DEBUG = com.dortatia.message.R.id.NO_DEBUG;
        public static final int OVAL = com.dortatia.message.R.id.OVAL;
        public static final int RECTANGLE = com.dortatia.message.R.id.RECTANGLE;
        public static final int RING = com.dortatia.message.R.id.RING;
        public static final int SHOW_ALL = com.dortatia.message.R.id.SHOW_ALL;
        public static final int SHOW_PATH = com.dortatia.message.R.id.SHOW_PATH;
        public static final int SHOW_PROGRESS = com.dortatia.message.R.id.SHOW_PROGRESS;
        public static final int STYLE_BACKGROUND = com.dortatia.message.R.id.STYLE_BACKGROUND;
        public static final int STYLE_BOTTOM = com.dortatia.message.R.id.STYLE_BOTTOM;
        public static final int STYLE_NONE = com.dortatia.message.R.id.STYLE_NONE;
        public static final int STYLE_TOP = com.dortatia.message.R.id.STYLE_TOP;
        public static final int Scale = com.dortatia.message.R.id.Scale;
        public static final int TOP_END = com.dortatia.message.R.id.TOP_END;
        public static final int TOP_START = com.dortatia.message.R.id.TOP_START;
        public static final int Translate = com.dortatia.message.R.id.Translate;
        public static final int _ll_temp = com.dortatia.message.R.id._ll_temp;
        public static final int accelerate = com.dortatia.message.R.id.accelerate;
        public static final int accessibility_action_clickable_span = com.dortatia.message.R.id.accessibility_action_clickable_span;
        /**
         * The series runs from 0 to 31, thirty-two fields, sorted as text. After _1 come _10
         * through _19, and only then _2. Find the field for a given number by its name, not by
         * counting positions in this list.
         */
        public static final int accessibility_custom_action_0 = com.dortatia.message.R.id.accessibility_custom_action_0;
        public static final int accessibility_custom_action_1 = com.dortatia.message.R.id.accessibility_custom_action_1;
        public static final int accessibility_custom_action_10 = com.dortatia.message.R.id.accessibility_custom_action_10;
        public static final int accessibility_custom_action_11 = com.dortatia.message.R.id.accessibility_custom_action_11;
        public static final int accessibility_custom_action_12 = com.dortatia.message.R.id.accessibility_custom_action_12;
        public static final int accessibility_custom_action_13 = com.dortatia.message.R.id.accessibility_custom_action_13;
        public static final int accessibility_custom_action_14 = com.dortatia.message.R.id.accessibility_custom_action_14;
        public static final int accessibility_custom_action_15 = com.dortatia.message.R.id.accessibility_custom_action_15;
        public static final int accessibility_custom_action_16 = com.dortatia.message.R.id.accessibility_custom_action_16;
        public static final int accessibility_custom_action_17 = com.dortatia.message.R.id.accessibility_custom_action_17;
        public static final int accessibility_custom_action_18 = com.dortatia.message.R.id.accessibility_custom_action_18;
        public static final int accessibility_custom_action_19 = com.dortatia.message.R.id.accessibility_custom_action_19;
        public static final int accessibility_custom_action_2 = com.dortatia.message.R.id.accessibility_custom_action_2;
        public static final int accessibility_custom_action_20 = com.dortatia.message.R.id.accessibility_custom_action_20;
        public static final int accessibility_custom_action_21 = com.dortatia.message.R.id.accessibility_custom_action_21;
        public static final int accessibility_custom_action_22 = com.dortatia.message.R.id.accessibility_custom_action_22;
        public static final int accessibility_custom_action_23 = com.dortatia.message.R.id.accessibility_custom_action_23;
        public static final int accessibility_custom_action_24 = com.dortatia.message.R.id.accessibility_custom_action_24;
        public static final int accessibility_custom_action_25 = com.dortatia.message.R.id.accessibility_custom_action_25;
        public static final int accessibility_custom_action_26 = com.dortatia.message.R.id.accessibility_custom_action_26;
        public static final int accessibility_custom_action_27 = com.dortatia.message.R.id.accessibility_custom_action_27;
        public static final int accessibility_custom_action_28 = com.dortatia.message.R.id.accessibility_custom_action_28;
        public static final int accessibility_custom_action_29 = com.dortatia.message.R.id.accessibility_custom_action_29;
        public static final int accessibility_custom_action_3 = com.dortatia.message.R.id.accessibility_custom_action_3;
        public static final int accessibility_custom_action_30 = com.dortatia.message.R.id.accessibility_custom_action_30;
        public static final int accessibility_custom_action_31 = com.dortatia.message.R.id.accessibility_custom_action_31;
        public static final int accessibility_custom_action_4 = com.dortatia.message.R.id.accessibility_custom_action_4;
        public static final int accessibility_custom_action_5 = com.dortatia.message.R.id.accessibility_custom_action_5;
        public static final int accessibility_custom_action_6 = com.dortatia.message.R.id.accessibility_custom_action_6;
        public static final int accessibility_custom_action_7 = com.dortatia.message.R.id.accessibility_custom_action_7;
        public static final int accessibility_custom_action_8 = com.dortatia.message.R.id.accessibility_custom_action_8;
        public static final int accessibility_custom_action_9 = com.dortatia.message.R.id.accessibility_custom_action_9;
        public static final int action0 = com.dortatia.message.R.id.action0;
        public static final int action_bar = com.dortatia.message.R.id.action_bar;
        public static final int action_bar_activity_content = com.dortatia.message.R.id.action_bar_activity_content;
        public static final int action_bar_container = com.dortatia.message.R.id.action_bar_container;
        public static final int action_bar_root = com.dortatia.message.R.id.action_bar_root;
        public static final int action_bar_spinner = com.dortatia.message.R.id.action_bar_spinner;
        public static final int action_bar_subtitle = com.dortatia.message.R.id.action_bar_subtitle;
        public static final int action_bar_title = com.dortatia.message.R.id.action_bar_title;
        public static final int action_container = com.dortatia.message.R.id.action_container;
        public static final int action_context_bar = com.dortatia.message.R.id.action_context_bar;
        public static final int action_divider = com.dortatia.message.R.id.action_divider;
        public static final int action_image = com.dortatia.message.R.id.action_image;
        public static final int action_menu_divider = com.dortatia.message.R.id.action_menu_divider;
        public static final int action_menu_presenter = com.dortatia.message.R.id.action_menu_presenter;
        public static final int action_mode_bar = com.dortatia.message.R.id.action_mode_bar;
        public static final int action_mode_bar_stub = com.dortatia.message.R.id.action_mode_bar_stub;
        public static final int action_mode_close_button = com.dortatia.message.R.id.action_mode_close_button;
        public static final int action_text = com.dortatia.message.R.id.action_text;
        public static final int actionbarLayoutId = com.dortatia.message.R.id.actionbarLayoutId;
        public static final int actions = com.dortatia.message.R.id.actions;
        public static final int activity_chooser_view_content = com.dortatia.message.R.id.activity_chooser_view_content;
        public static final int add = com.dortatia.message.R.id.add;
        public static final int album_cover = com.dortatia.message.R.id.album_cover;
        public static final int album_media_count = com.dortatia.message.R.id.album_media_count;
        public static final int album_name = com.dortatia.message.R.id.album_name;
        public static final int alertTitle = com.dortatia.message.R.id.alertTitle;
        public static final int aligned = com.dortatia.message.R.id.aligned;
        public static final int animateToEnd = com.dortatia.message.R.id.animateToEnd;
        public static final int animateToStart = com.dortatia.message.R.id.animateToStart;
        public static final int asConfigured = com.dortatia.message.R.id.asConfigured;
        public static final int async = com.dortatia.message.R.id.async;
        public static final int attachPopupContainer = com.dortatia.message.R.id.attachPopupContainer;
        public static final int auto = com.dortatia.message.R.id.auto;
        public static final int autoComplete = com.dortatia.message.R.id.autoComplete;
        public static final int autoCompleteToEnd = com.dortatia.message.R.id.autoCompleteToEnd;
        public static final int autoCompleteToStart = com.dortatia.message.R.id.autoCompleteToStart;
        public static final int automatic = com.dortatia.message.R.id.automatic;
        /**
         * Counterpart of LayoutIds.banner. This field reads R.id.banner, so it is the id to look a
         * view up by, not a layout to inflate.
         */
        public static final int banner = com.dortatia.message.R.id.banner;
        public static final int bannerContainer = com.dortatia.message.R.id.bannerContainer;
        public static final int bannerDefaultImage = com.dortatia.message.R.id.bannerDefaultImage;
        public static final int bannerTitle = com.dortatia.message.R.id.bannerTitle;
        public static final int bannerViewPager = com.dortatia.message.R.id.bannerViewPager;
        public static final int banner_body = com.dortatia.message.R.id.banner_body;
        public static final int banner_content = com.dortatia.message.R.id.banner_content;
        public static final int banner_content_root = com.dortatia.message.R.id.banner_content_root;
        public static final int banner_image = com.dortatia.message.R.id.banner_image;
        public static final int banner_image_only = com.dortatia.message.R.id.banner_image_only;
        public static final int banner_root = com.dortatia.message.R.id.banner_root;
        public static final int banner_text_container = com.dortatia.message.R.id.banner_text_container;
        public static final int banner_title = com.dortatia.message.R.id.banner_title;
        public static final int barrier = com.dortatia.message.R.id.barrier;
        public static final int baseline = com.dortatia.message.R.id.baseline;
        public static final int bg_view = com.dortatia.message.R.id.bg_view;
        public static final int bgaqrcode_camera_preview = com.dortatia.message.R.id.bgaqrcode_camera_preview;
        public static final int blocking = com.dortatia.message.R.id.blocking;
        public static final int bottom = com.dortatia.message.R.id.bottom;
        public static final int bottomLine = com.dortatia.message.R.id.bottomLine;
        public static final int bottomPopupContainer = com.dortatia.message.R.id.bottomPopupContainer;
        public static final int bottom_line = com.dortatia.message.R.id.bottom_line;
        public static final int bottom_to_top = com.dortatia.message.R.id.bottom_to_top;
        public static final int bottom_toolbar = com.dortatia.message.R.id.bottom_toolbar;
        public static final int bounce = com.dortatia.message.R.id.bounce;
        public static final int btnCancel = com.dortatia.message.R.id.btnCancel;
        public static final int btnCheck = com.dortatia.message.R.id.btnCheck;
        public static final int btnDialogCancel = com.dortatia.message.R.id.btnDialogCancel;
        public static final int btnDialogConfirm = com.dortatia.message.R.id.btnDialogConfirm;
        public static final int btnOk = com.dortatia.message.R.id.btnOk;
        public static final int btnSubmit = com.dortatia.message.R.id.btnSubmit;
        public static final int btn_cancel = com.dortatia.message.R.id.btn_cancel;
        public static final int btn_commit = com.dortatia.message.R.id.btn_commit;
        public static final int btn_countdown = com.dortatia.message.R.id.btn_countdown;
        public static final int btn_one = com.dortatia.message.R.id.btn_one;
        public static final int btn_parent_view = com.dortatia.message.R.id.btn_parent_view;
        public static final int btn_two = com.dortatia.message.R.id.btn_two;
        public static final int buttonPanel = com.dortatia.message.R.id.buttonPanel;
        public static final int button_apply = com.dortatia.message.R.id.button_apply;
        public static final int button_back = com.dortatia.message.R.id.button_back;
        public static final int button_preview = com.dortatia.message.R.id.button_preview;
        public static final int cameraPreviewView = com.dortatia.message.R.id.cameraPreviewView;
        public static final int cancel_action = com.dortatia.message.R.id.cancel_action;
        public static final int cancel_button = com.dortatia.message.R.id.cancel_button;
        public static final int capture_layout = com.dortatia.message.R.id.capture_layout;
        public static final int cb_original = com.dortatia.message.R.id.cb_original;
        public static final int center = com.dortatia.message.R.id.center;
        public static final int centerPopupContainer = com.dortatia.message.R.id.centerPopupContainer;
        public static final int center_crop = com.dortatia.message.R.id.center_crop;
        public static final int center_inside = com.dortatia.message.R.id.center_inside;
        public static final int chain = com.dortatia.message.R.id.chain;
        public static final int check = com.dortatia.message.R.id.check;
        public static final int check_view = com.dortatia.message.R.id.check_view;
        public static final int checkbox = com.dortatia.message.R.id.checkbox;
        public static final int checked = com.dortatia.message.R.id.checked;
        public static final int chip = com.dortatia.message.R.id.chip;
        public static final int chip1 = com.dortatia.message.R.id.chip1;
        public static final int chip2 = com.dortatia.message.R.id.chip2;
        public static final int chip3 = com.dortatia.message.R.id.chip3;
        public static final int chip_group = com.dortatia.message.R.id.chip_group;
        public static final int chronometer = com.dortatia.message.R.id.chronometer;
        public static final int circleIndicator = com.dortatia.message.R.id.circleIndicator;
        public static final int circle_center = com.dortatia.message.R.id.circle_center;
        public static final int clear_text = com.dortatia.message.R.id.clear_text;
        public static final int clockwise = com.dortatia.message.R.id.clockwise;
        public static final int compatible = com.dortatia.message.R.id.compatible;
        public static final int confirm_button = com.dortatia.message.R.id.confirm_button;
        public static final int container = com.dortatia.message.R.id.container;
        public static final int content = com.dortatia.message.R.id.content;
        public static final int contentPanel = com.dortatia.message.R.id.contentPanel;
        public static final int content_container = com.dortatia.message.R.id.content_container;
        public static final int content_view = com.dortatia.message.R.id.content_view;
        public static final int controls_shadow = com.dortatia.message.R.id.controls_shadow;
        public static final int controls_wrapper = com.dortatia.message.R.id.controls_wrapper;
        public static final int coordinator = com.dortatia.message.R.id.coordinator;
        public static final int cos = com.dortatia.message.R.id.cos;
        public static final int countdown_container = com.dortatia.message.R.id.countdown_container;
        public static final int counterclockwise = com.dortatia.message.R.id.counterclockwise;
        public static final int custom = com.dortatia.message.R.id.custom;
        public static final int customPanel = com.dortatia.message.R.id.customPanel;
        public static final int cut = com.dortatia.message.R.id.cut;
        public static final int date_picker_actions = com.dortatia.message.R.id.date_picker_actions;
        public static final int day = com.dortatia.message.R.id.day;
        public static final int decelerate = com.dortatia.message.R.id.decelerate;
        public static final int decelerateAndComplete = com.dortatia.message.R.id.decelerateAndComplete;
        public static final int decor_content_parent = com.dortatia.message.R.id.decor_content_parent;
        public static final int default_activity_button = com.dortatia.message.R.id.default_activity_button;
        public static final int deltaRelative = com.dortatia.message.R.id.deltaRelative;
        public static final int design_bottom_sheet = com.dortatia.message.R.id.design_bottom_sheet;
        /**
         * Counterpart of LayoutIds.design_menu_item_action_area; this field reads R.id.
         */
        public static final int design_menu_item_action_area = com.dortatia.message.R.id.design_menu_item_action_area;
        public static final int design_menu_item_action_area_stub = com.dortatia.message.R.id.design_menu_item_action_area_stub;
        public static final int design_menu_item_text = com.dortatia.message.R.id.design_menu_item_text;
        public static final int design_navigation_view = com.dortatia.message.R.id.design_navigation_view;
        public static final int dialog_button = com.dortatia.message.R.id.dialog_button;
        public static final int download_success_size = com.dortatia.message.R.id.download_success_size;
        public static final int dragDown = com.dortatia.message.R.id.dragDown;
        public static final int dragEnd = com.dortatia.message.R.id.dragEnd;
        public static final int dragLeft = com.dortatia.message.R.id.dragLeft;
        public static final int dragRight = com.dortatia.message.R.id.dragRight;
        public static final int dragStart = com.dortatia.message.R.id.dragStart;
        public static final int dragUp = com.dortatia.message.R.id.dragUp;
        public static final int drawerContentContainer = com.dortatia.message.R.id.drawerContentContainer;
        public static final int drawerLayout = com.dortatia.message.R.id.drawerLayout;
        public static final int dropdown_menu = com.dortatia.message.R.id.dropdown_menu;
        public static final int dw = com.dortatia.message.R.id.dw;
        public static final int easeIn = com.dortatia.message.R.id.easeIn;
        public static final int easeInOut = com.dortatia.message.R.id.easeInOut;
        public static final int easeOut = com.dortatia.message.R.id.easeOut;
        public static final int edit_query = com.dortatia.message.R.id.edit_query;
        public static final int edit_text_view = com.dortatia.message.R.id.edit_text_view;
        public static final int elastic = com.dortatia.message.R.id.elastic;
        public static final int empty_view = com.dortatia.message.R.id.empty_view;
        public static final int empty_view_content = com.dortatia.message.R.id.empty_view_content;
        public static final int enable_service_text = com.dortatia.message.R.id.enable_service_text;
        public static final int end = com.dortatia.message.R.id.end;
        public static final int endToStart = com.dortatia.message.R.id.endToStart;
        public static final int end_padder = com.dortatia.message.R.id.end_padder;
        public static final int et_input = com.dortatia.message.R.id.et_input;
        public static final int expand_activities_button = com.dortatia.message.R.id.expand_activities_button;
        public static final int expanded_menu = com.dortatia.message.R.id.expanded_menu;
        public static final int fade = com.dortatia.message.R.id.fade;
        public static final int fill = com.dortatia.message.R.id.fill;
        public static final int fillCenter = com.dortatia.message.R.id.fillCenter;
        public static final int fillEnd = com.dortatia.message.R.id.fillEnd;
        public static final int fillStart = com.dortatia.message.R.id.fillStart;
        public static final int filled = com.dortatia.message.R.id.filled;
        public static final int first_image = com.dortatia.message.R.id.first_image;
        /**
         * fitCenter and fit_center, a few entries below, are separate fields reading separate R.id
         * entries. In this list the camel-case form sorts first because 'C' has a lower code than
         * the underscore.
         */
        public static final int fitCenter = com.dortatia.message.R.id.fitCenter;
        public static final int fitEnd = com.dortatia.message.R.id.fitEnd;
        public static final int fitStart = com.dortatia.message.R.id.fitStart;
        public static final int fit_center = com.dortatia.message.R.id.fit_center;
        public static final int fit_end = com.dortatia.message.R.id.fit_end;
        public static final int fit_start = com.dortatia.message.R.id.fit_start;
        public static final int fit_xy = com.dortatia.message.R.id.fit_xy;
        public static final int fixed = com.dortatia.message.R.id.fixed;
        public static final int flayoutCenter = com.dortatia.message.R.id.flayoutCenter;
        public static final int flayoutLeft = com.dortatia.message.R.id.flayoutLeft;
        public static final int flayoutRight = com.dortatia.message.R.id.flayoutRight;
        public static final int flip = com.dortatia.message.R.id.flip;
        public static final int floating = com.dortatia.message.R.id.floating;
        public static final int folder_list = com.dortatia.message.R.id.folder_list;
        public static final int forever = com.dortatia.message.R.id.forever;
        public static final int frame = com.dortatia.message.R.id.frame;
        public static final int fullPopupContainer = com.dortatia.message.R.id.fullPopupContainer;
        public static final int fullWebView = com.dortatia.message.R.id.fullWebView;
        public static final int ghost_view = com.dortatia.message.R.id.ghost_view;
        public static final int ghost_view_holder = com.dortatia.message.R.id.ghost_view_holder;
        public static final int gif = com.dortatia.message.R.id.gif;
        public static final int glide_custom_view_target_tag = com.dortatia.message.R.id.glide_custom_view_target_tag;
        public static final int gone = com.dortatia.message.R.id.gone;
        public static final int group_divider = com.dortatia.message.R.id.group_divider;
        public static final int guideline = com.dortatia.message.R.id.guideline;
        public static final int gv_keyboard = com.dortatia.message.R.id.gv_keyboard;
        public static final int hardware = com.dortatia.message.R.id.hardware;
        public static final int header_title = com.dortatia.message.R.id.header_title;
        public static final int hint = com.dortatia.message.R.id.hint;
        public static final int home = com.dortatia.message.R.id.home;
        public static final int honorRequest = com.dortatia.message.R.id.honorRequest;
        public static final int hour = com.dortatia.message.R.id.hour;
        public static final int ib_delete = com.dortatia.message.R.id.ib_delete;
        public static final int icon = com.dortatia.message.R.id.icon;
        public static final int icon_group = com.dortatia.message.R.id.icon_group;
        public static final int id_recycler = com.dortatia.message.R.id.id_recycler;
        public static final int ignore = com.dortatia.message.R.id.ignore;
        public static final int ignoreRequest = com.dortatia.message.R.id.ignoreRequest;
        public static final int image = com.dortatia.message.R.id.image;
        public static final int image_close = com.dortatia.message.R.id.image_close;
        public static final int image_flash = com.dortatia.message.R.id.image_flash;
        public static final int image_only = com.dortatia.message.R.id.image_only;
        public static final int image_preview = com.dortatia.message.R.id.image_preview;
        public static final int image_small = com.dortatia.message.R.id.image_small;
        public static final int image_switch = com.dortatia.message.R.id.image_switch;
        public static final int image_view = com.dortatia.message.R.id.image_view;
        public static final int image_view_crop = com.dortatia.message.R.id.image_view_crop;
        public static final int image_view_logo = com.dortatia.message.R.id.image_view_logo;
        public static final int image_view_state_aspect_ratio = com.dortatia.message.R.id.image_view_state_aspect_ratio;
        public static final int image_view_state_rotate = com.dortatia.message.R.id.image_view_state_rotate;
        public static final int image_view_state_scale = com.dortatia.message.R.id.image_view_state_scale;
        public static final int imgRichpushBtnBack = com.dortatia.message.R.id.imgRichpushBtnBack;
        public static final int imgView = com.dortatia.message.R.id.imgView;
        public static final int img_bottom_close = com.dortatia.message.R.id.img_bottom_close;
        public static final int img_top_close = com.dortatia.message.R.id.img_top_close;
        public static final int immersion_fits_layout_overlap = com.dortatia.message.R.id.immersion_fits_layout_overlap;
        public static final int immersion_navigation_bar_view = com.dortatia.message.R.id.immersion_navigation_bar_view;
        public static final int immersion_status_bar_view = com.dortatia.message.R.id.immersion_status_bar_view;
        public static final int indication = com.dortatia.message.R.id.indication;
        public static final int indicatorInside = com.dortatia.message.R.id.indicatorInside;
        public static final int info = com.dortatia.message.R.id.info;
        public static final int inside = com.dortatia.message.R.id.inside;
        public static final int invisible = com.dortatia.message.R.id.invisible;
        public static final int inward = com.dortatia.message.R.id.inward;
        public static final int italic = com.dortatia.message.R.id.italic;
        public static final int item_touch_helper_previous_elevation = com.dortatia.message.R.id.item_touch_helper_previous_elevation;
        public static final int iv = com.dortatia.message.R.id.iv;
        public static final int ivArrow = com.dortatia.message.R.id.ivArrow;
        public static final int ivCenter = com.dortatia.message.R.id.ivCenter;
        public static final int ivImage = com.dortatia.message.R.id.ivImage;
        public static final int ivLeft = com.dortatia.message.R.id.ivLeft;
        public static final int ivPicture = com.dortatia.message.R.id.ivPicture;
        public static final int ivPlay = com.dortatia.message.R.id.ivPlay;
        public static final int ivRight = com.dortatia.message.R.id.ivRight;
        public static final int iv_close = com.dortatia.message.R.id.iv_close;
        public static final int iv_dot = com.dortatia.message.R.id.iv_dot;
        public static final int iv_head = com.dortatia.message.R.id.iv_head;
        public static final int iv_image = com.dortatia.message.R.id.iv_image;
        public static final int iv_img = com.dortatia.message.R.id.iv_img;
        public static final int iv_photo = com.dortatia.message.R.id.iv_photo;
        public static final int iv_play = com.dortatia.message.R.id.iv_play;
        public static final int iv_read = com.dortatia.message.R.id.iv_read;
        public static final int iv_video = com.dortatia.message.R.id.iv_video;
        public static final int jad_action = com.dortatia.message.R.id.jad_action;
        public static final int jad_desc = com.dortatia.message.R.id.jad_desc;
        public static final int jad_download_size = com.dortatia.message.R.id.jad_download_size;
        public static final int jad_download_status = com.dortatia.message.R.id.jad_download_status;
        public static final int jad_download_success = com.dortatia.message.R.id.jad_download_success;
        public static final int jad_download_success_status = com.dortatia.message.R.id.jad_download_success_status;
        public static final int jad_download_text = com.dortatia.message.R.id.jad_download_text;
        public static final int jad_icon = com.dortatia.message.R.id.jad_icon;
        public static final int jad_root_view = com.dortatia.message.R.id.jad_root_view;
        public static final int jumpToEnd = com.dortatia.message.R.id.jumpToEnd;
        public static final int jumpToStart = com.dortatia.message.R.id.jumpToStart;
        public static final int labelGroup = com.dortatia.message.R.id.labelGroup;
        public static final int labeled = com.dortatia.message.R.id.labeled;
        public static final int largeLabel = com.dortatia.message.R.id.largeLabel;
        public static final int layout = com.dortatia.message.R.id.layout;
        public static final int layout_aspect_ratio = com.dortatia.message.R.id.layout_aspect_ratio;
        public static final int layout_rotate_wheel = com.dortatia.message.R.id.layout_rotate_wheel;
        public static final int layout_scale_wheel = com.dortatia.message.R.id.layout_scale_wheel;
        public static final int layout_version_2 = com.dortatia.message.R.id.layout_version_2;
        public static final int left = com.dortatia.message.R.id.left;
        public static final int leftToRight = com.dortatia.message.R.id.leftToRight;
        public static final int left_back = com.dortatia.message.R.id.left_back;
        public static final int left_to_right = com.dortatia.message.R.id.left_to_right;
        public static final int line = com.dortatia.message.R.id.line;
        public static final int line1 = com.dortatia.message.R.id.line1;
        public static final int line3 = com.dortatia.message.R.id.line3;
        public static final int linear = com.dortatia.message.R.id.linear;
        public static final int listMode = com.dortatia.message.R.id.listMode;
        public static final int list_item = com.dortatia.message.R.id.list_item;
        public static final int ll_indication_container = com.dortatia.message.R.id.ll_indication_container;
        /**
         * loadView here and loadview further down are distinct fields. The camel-case one sorts
         * before load_more_... and loading because 'V' has a lower code than both the underscore
         * and 'i'.
         */
        public static final int loadView = com.dortatia.message.R.id.loadView;
        public static final int load_more_load_complete_view = com.dortatia.message.R.id.load_more_load_complete_view;
        public static final int load_more_load_end_view = com.dortatia.message.R.id.load_more_load_end_view;
        public static final int load_more_load_fail_view = com.dortatia.message.R.id.load_more_load_fail_view;
        public static final int load_more_loading_view = com.dortatia.message.R.id.load_more_loading_view;
        /**
         * Counterpart of LayoutIds.loading; this one reads R.id.
         */
        public static final int loading = com.dortatia.message.R.id.loading;
        public static final int loading_progress = com.dortatia.message.R.id.loading_progress;
        public static final int loading_text = com.dortatia.message.R.id.loading_text;
        /**
         * Distinct from loadView above, despite the matching letters; lowercase 'v' sorts after
         * 'i', placing it after loading_text.
         */
        public static final int loadview = com.dortatia.message.R.id.loadview;
        public static final int longImg = com.dortatia.message.R.id.longImg;
        public static final int lottie_layer_name = com.dortatia.message.R.id.lottie_layer_name;
        public static final int lv = com.dortatia.message.R.id.lv;
        public static final int mainLayout = com.dortatia.message.R.id.mainLayout;
        public static final int margeview = com.dortatia.message.R.id.margeview;
        public static final int masked = com.dortatia.message.R.id.masked;
        /**
         * Counterpart of LayoutIds.material_clock_display; this one reads R.id.
         */
        public static final int material_clock_display = com.dortatia.message.R.id.material_clock_display;
        public static final int material_clock_face = com.dortatia.message.R.id.material_clock_face;
        public static final int material_clock_hand = com.dortatia.message.R.id.material_clock_hand;
        public static final int material_clock_period_am_button = com.dortatia.message.R.id.material_clock_period_am_button;
        public static final int material_clock_period_pm_button = com.dortatia.message.R.id.material_clock_period_pm_button;
        public static final int material_clock_period_toggle = com.dortatia.message.R.id.material_clock_period_toggle;
        public static final int material_hour_text_input = com.dortatia.message.R.id.material_hour_text_input;
        public static final int material_hour_tv = com.dortatia.message.R.id.material_hour_tv;
        public static final int material_label = com.dortatia.message.R.id.material_label;
        public static final int material_minute_text_input = com.dortatia.message.R.id.material_minute_text_input;
        public static final int material_minute_tv = com.dortatia.message.R.id.material_minute_tv;
        /**
         * Counterpart of LayoutIds.material_textinput_timepicker; this one reads R.id.
         */
        public static final int material_textinput_timepicker = com.dortatia.message.R.id.material_textinput_timepicker;
        public static final int material_timepicker_cancel_button = com.dortatia.message.R.id.material_timepicker_cancel_button;
        public static final int material_timepicker_container = com.dortatia.message.R.id.material_timepicker_container;
        public static final int material_timepicker_edit_text = com.dortatia.message.R.id.material_timepicker_edit_text;
        public static final int material_timepicker_mode_button = com.dortatia.message.R.id.material_timepicker_mode_button;
        public static final int material_timepicker_ok_button = com.dortatia.message.R.id.material_timepicker_ok_button;
        public static final int material_timepicker_view = com.dortatia.message.R.id.material_timepicker_view;
        public static final int material_value_index = com.dortatia.message.R.id.material_value_index;
        public static final int matrix = com.dortatia.message.R.id.matrix;
        public static final int media_actions = com.dortatia.message.R.id.media_actions;
        public static final int media_thumbnail = com.dortatia.message.R.id.media_thumbnail;
        public static final int menu_crop = com.dortatia.message.R.id.menu_crop;
        public static final int menu_loader = com.dortatia.message.R.id.menu_loader;
        public static final int message = com.dortatia.message.R.id.message;
        public static final int middle = com.dortatia.message.R.id.middle;
        public static final int min = com.dortatia.message.R.id.min;
        public static final int mini = com.dortatia.message.R.id.mini;
        public static final int month = com.dortatia.message.R.id.month;
        public static final int month_grid = com.dortatia.message.R.id.month_grid;
        public static final int month_navigation_bar = com.dortatia.message.R.id.month_navigation_bar;
        public static final int month_navigation_fragment_toggle = com.dortatia.message.R.id.month_navigation_fragment_toggle;
        public static final int month_navigation_next = com.dortatia.message.R.id.month_navigation_next;
        public static final int month_navigation_previous = com.dortatia.message.R.id.month_navigation_previous;
        public static final int month_title = com.dortatia.message.R.id.month_title;
        public static final int motion_base = com.dortatia.message.R.id.motion_base;
        public static final int mtrl_anchor_parent = com.dortatia.message.R.id.mtrl_anchor_parent;
        public static final int mtrl_calendar_day_selector_frame = com.dortatia.message.R.id.mtrl_calendar_day_selector_frame;
        public static final int mtrl_calendar_days_of_week = com.dortatia.message.R.id.mtrl_calendar_days_of_week;
        public static final int mtrl_calendar_frame = com.dortatia.message.R.id.mtrl_calendar_frame;
        public static final int mtrl_calendar_main_pane = com.dortatia.message.R.id.mtrl_calendar_main_pane;
        public static final int mtrl_calendar_months = com.dortatia.message.R.id.mtrl_calendar_months;
        public static final int mtrl_calendar_selection_frame = com.dortatia.message.R.id.mtrl_calendar_selection_frame;
        public static final int mtrl_calendar_text_input_frame = com.dortatia.message.R.id.mtrl_calendar_text_input_frame;
        public static final int mtrl_calendar_year_selector_frame = com.dortatia.message.R.id.mtrl_calendar_year_selector_frame;
        public static final int mtrl_card_checked_layer_id = com.dortatia.message.R.id.mtrl_card_checked_layer_id;
        public static final int mtrl_child_content_container = com.dortatia.message.R.id.mtrl_child_content_container;
        public static final int mtrl_internal_children_alpha_tag = com.dortatia.message.R.id.mtrl_internal_children_alpha_tag;
        public static final int mtrl_motion_snapshot_view = com.dortatia.message.R.id.mtrl_motion_snapshot_view;
        /**
         * Counterpart of LayoutIds.mtrl_picker_fullscreen; this one reads R.id.
         */
        public static final int mtrl_picker_fullscreen = com.dortatia.message.R.id.mtrl_picker_fullscreen;
        public static final int mtrl_picker_header = com.dortatia.message.R.id.mtrl_picker_header;
        public static final int mtrl_picker_header_selection_text = com.dortatia.message.R.id.mtrl_picker_header_selection_text;
        public static final int mtrl_picker_header_title_and_selection = com.dortatia.message.R.id.mtrl_picker_header_title_and_selection;
        public static final int mtrl_picker_header_toggle = com.dortatia.message.R.id.mtrl_picker_header_toggle;
        public static final int mtrl_picker_text_input_date = com.dortatia.message.R.id.mtrl_picker_text_input_date;
        public static final int mtrl_picker_text_input_range_end = com.dortatia.message.R.id.mtrl_picker_text_input_range_end;
        public static final int mtrl_picker_text_input_range_start = com.dortatia.message.R.id.mtrl_picker_text_input_range_start;
        public static final int mtrl_picker_title_text = com.dortatia.message.R.id.mtrl_picker_title_text;
        public static final int mtrl_view_tag_bottom_padding = com.dortatia.message.R.id.mtrl_view_tag_bottom_padding;
        public static final int multiply = com.dortatia.message.R.id.multiply;
        public static final int musicSeekBar = com.dortatia.message.R.id.musicSeekBar;
        public static final int navigation_header_container = com.dortatia.message.R.id.navigation_header_container;
        public static final int none = com.dortatia.message.R.id.none;
        public static final int normal = com.dortatia.message.R.id.normal;
        public static final int notification_background = com.dortatia.message.R.id.notification_background;
        public static final int notification_main_column = com.dortatia.message.R.id.notification_main_column;
        public static final int notification_main_column_container = com.dortatia.message.R.id.notification_main_column_container;
        public static final int numIndicator = com.dortatia.message.R.id.numIndicator;
        public static final int numIndicatorInside = com.dortatia.message.R.id.numIndicatorInside;
        public static final int off = com.dortatia.message.R.id.off;
        public static final int on = com.dortatia.message.R.id.on;
        public static final int options1 = com.dortatia.message.R.id.options1;
        public static final int options2 = com.dortatia.message.R.id.options2;
        public static final int options3 = com.dortatia.message.R.id.options3;
        public static final int optionspicker = com.dortatia.message.R.id.optionspicker;
        public static final int original = com.dortatia.message.R.id.original;
        public static final int originalLayout = com.dortatia.message.R.id.originalLayout;
        public static final int outline = com.dortatia.message.R.id.outline;
        public static final int outmost_container = com.dortatia.message.R.id.outmost_container;
        public static final int outward = com.dortatia.message.R.id.outward;
        public static final int packed = com.dortatia.message.R.id.packed;
        public static final int pager = com.dortatia.message.R.id.pager;
        public static final int parallax = com.dortatia.message.R.id.parallax;
        public static final int parent = com.dortatia.message.R.id.parent;
        public static final int parentPanel = com.dortatia.message.R.id.parentPanel;
        public static final int parentRelative = com.dortatia.message.R.id.parentRelative;
        public static final int parent_matrix = com.dortatia.message.R.id.parent_matrix;
        public static final int password_toggle = com.dortatia.message.R.id.password_toggle;
        public static final int path = com.dortatia.message.R.id.path;
        public static final int pathRelative = com.dortatia.message.R.id.pathRelative;
        public static final int payedit = com.dortatia.message.R.id.payedit;
        public static final int percent = com.dortatia.message.R.id.percent;
        public static final int performance = com.dortatia.message.R.id.performance;
        public static final int photoViewContainer = com.dortatia.message.R.id.photoViewContainer;
        public static final int pictureLeftBack = com.dortatia.message.R.id.pictureLeftBack;
        public static final int picture_id_preview = com.dortatia.message.R.id.picture_id_preview;
        public static final int picture_recycler = com.dortatia.message.R.id.picture_recycler;
        public static final int picture_right = com.dortatia.message.R.id.picture_right;
        public static final int picture_title = com.dortatia.message.R.id.picture_title;
        public static final int picture_tv_cancel = com.dortatia.message.R.id.picture_tv_cancel;
        public static final int picture_tv_ok = com.dortatia.message.R.id.picture_tv_ok;
        public static final int picture_tv_photo = com.dortatia.message.R.id.picture_tv_photo;
        public static final int picture_tv_video = com.dortatia.message.R.id.picture_tv_video;
        public static final int pin = com.dortatia.message.R.id.pin;
        public static final int placeholderView = com.dortatia.message.R.id.placeholderView;
        public static final int popLayoutId = com.dortatia.message.R.id.popLayoutId;
        public static final int position = com.dortatia.message.R.id.position;
        public static final int postLayout = com.dortatia.message.R.id.postLayout;
        public static final int preview_image = com.dortatia.message.R.id.preview_image;
        public static final int preview_pager = com.dortatia.message.R.id.preview_pager;
        public static final int progress_circular = com.dortatia.message.R.id.progress_circular;
        public static final int progress_horizontal = com.dortatia.message.R.id.progress_horizontal;
        public static final int promptTV = com.dortatia.message.R.id.promptTV;
        public static final int pushPrograssBar = com.dortatia.message.R.id.pushPrograssBar;
        public static final int push_notification_banner_icon = com.dortatia.message.R.id.push_notification_banner_icon;
        public static final int push_notification_banner_img = com.dortatia.message.R.id.push_notification_banner_img;
        public static final int push_notification_banner_layout = com.dortatia.message.R.id.push_notification_banner_layout;
        public static final int push_notification_big_icon = com.dortatia.message.R.id.push_notification_big_icon;
        public static final int push_notification_content = com.dortatia.message.R.id.push_notification_content;
        public static final int push_notification_content_one_line = com.dortatia.message.R.id.push_notification_content_one_line;
        public static final int push_notification_date = com.dortatia.message.R.id.push_notification_date;
        public static final int push_notification_dot = com.dortatia.message.R.id.push_notification_dot;
        public static final int push_notification_fb_content = com.dortatia.message.R.id.push_notification_fb_content;
        public static final int push_notification_fb_content_no_like1 = com.dortatia.message.R.id.push_notification_fb_content_no_like1;
        public static final int push_notification_fb_content_no_like2 = com.dortatia.message.R.id.push_notification_fb_content_no_like2;
        public static final int push_notification_fb_content_no_like3 = com.dortatia.message.R.id.push_notification_fb_content_no_like3;
        public static final int push_notification_fb_content_no_like4 = com.dortatia.message.R.id.push_notification_fb_content_no_like4;
        public static final int push_notification_for_bottom_margin = com.dortatia.message.R.id.push_notification_for_bottom_margin;
        public static final int push_notification_header_expand = com.dortatia.message.R.id.push_notification_header_expand;
        public static final int push_notification_header_neg_fb = com.dortatia.message.R.id.push_notification_header_neg_fb;
        public static final int push_notification_layout_lefttop = com.dortatia.message.R.id.push_notification_layout_lefttop;
        public static final int push_notification_layout_time = com.dortatia.message.R.id.push_notification_layout_time;
        public static final int push_notification_main_layout = com.dortatia.message.R.id.push_notification_main_layout;
        public static final int push_notification_null = com.dortatia.message.R.id.push_notification_null;
        public static final int push_notification_small_icon = com.dortatia.message.R.id.push_notification_small_icon;
        public static final int push_notification_style_1 = com.dortatia.message.R.id.push_notification_style_1;
        public static final int push_notification_style_1_banner_icon = com.dortatia.message.R.id.push_notification_style_1_banner_icon;
        public static final int push_notification_style_1_big_icon = com.dortatia.message.R.id.push_notification_style_1_big_icon;
        public static final int push_notification_style_1_content = com.dortatia.message.R.id.push_notification_style_1_content;
        public static final int push_notification_style_1_date = com.dortatia.message.R.id.push_notification_style_1_date;
        public static final int push_notification_style_1_main_layout = com.dortatia.message.R.id.push_notification_style_1_main_layout;
        public static final int push_notification_style_1_title = com.dortatia.message.R.id.push_notification_style_1_title;
        public static final int push_notification_style_default = com.dortatia.message.R.id.push_notification_style_default;
        public static final int push_notification_sub_title = com.dortatia.message.R.id.push_notification_sub_title;
        public static final int push_notification_title = com.dortatia.message.R.id.push_notification_title;
        public static final int push_root_view = com.dortatia.message.R.id.push_root_view;
        public static final int radio = com.dortatia.message.R.id.radio;
        public static final int rectangles = com.dortatia.message.R.id.rectangles;
        /**
         * recyclerView and recyclerview on the next line are two fields with two R.id values.
         * Picking the wrong case compiles and yields the other id.
         */
        public static final int recyclerView = com.dortatia.message.R.id.recyclerView;
        public static final int recyclerview = com.dortatia.message.R.id.recyclerview;
        public static final int restart = com.dortatia.message.R.id.restart;
        public static final int reverse = com.dortatia.message.R.id.reverse;
        public static final int reverseSawtooth = com.dortatia.message.R.id.reverseSawtooth;
        public static final int rfab__id_content_label_list_item_position = com.dortatia.message.R.id.rfab__id_content_label_list_item_position;
        public static final int right = com.dortatia.message.R.id.right;
        public static final int rightToLeft = com.dortatia.message.R.id.rightToLeft;
        public static final int right_icon = com.dortatia.message.R.id.right_icon;
        public static final int right_side = com.dortatia.message.R.id.right_side;
        public static final int right_to_left = com.dortatia.message.R.id.right_to_left;
        public static final int riv_img = com.dortatia.message.R.id.riv_img;
        /**
         * Counterpart of DrawableIds.rl. This field reads R.id, the other R.mipmap.
         */
        public static final int rl = com.dortatia.message.R.id.rl;
        public static final int rlAlbum = com.dortatia.message.R.id.rlAlbum;
        public static final int rlRichpushTitleBar = com.dortatia.message.R.id.rlRichpushTitleBar;
        public static final int rlSeekBar = com.dortatia.message.R.id.rlSeekBar;
        public static final int rl_circle = com.dortatia.message.R.id.rl_circle;
        public static final int rl_community = com.dortatia.message.R.id.rl_community;
        public static final int rl_help = com.dortatia.message.R.id.rl_help;
        public static final int rl_pay = com.dortatia.message.R.id.rl_pay;
        public static final int rl_sys = com.dortatia.message.R.id.rl_sys;
        public static final int root = com.dortatia.message.R.id.root;
        public static final int rootView = com.dortatia.message.R.id.rootView;
        public static final int rootViewBg = com.dortatia.message.R.id.rootViewBg;
        public static final int rotate_scroll_wheel = com.dortatia.message.R.id.rotate_scroll_wheel;
        public static final int rounded = com.dortatia.message.R.id.rounded;
        public static final int row_index_key = com.dortatia.message.R.id.row_index_key;
        public static final int rv = com.dortatia.message.R.id.rv;
        public static final int rv_content = com.dortatia.message.R.id.rv_content;
        public static final int rv_gallery = com.dortatia.message.R.id.rv_gallery;
        public static final int rv_topbar = com.dortatia.message.R.id.rv_topbar;
        public static final int save_non_transition_alpha = com.dortatia.message.R.id.save_non_transition_alpha;
        public static final int save_overlay_view = com.dortatia.message.R.id.save_overlay_view;
        public static final int sawtooth = com.dortatia.message.R.id.sawtooth;
        public static final int scale = com.dortatia.message.R.id.scale;
        public static final int scale_scroll_wheel = com.dortatia.message.R.id.scale_scroll_wheel;
        public static final int screen = com.dortatia.message.R.id.screen;
        public static final int scrollIndicatorDown = com.dortatia.message.R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = com.dortatia.message.R.id.scrollIndicatorUp;
        public static final int scrollView = com.dortatia.message.R.id.scrollView;
        public static final int scrollable = com.dortatia.message.R.id.scrollable;
        public static final int seamless = com.dortatia.message.R.id.seamless;
        public static final int search_badge = com.dortatia.message.R.id.search_badge;
        public static final int search_bar = com.dortatia.message.R.id.search_bar;
        public static final int search_button = com.dortatia.message.R.id.search_button;
        public static final int search_close_btn = com.dortatia.message.R.id.search_close_btn;
        public static final int search_edit_frame = com.dortatia.message.R.id.search_edit_frame;
        public static final int search_go_btn = com.dortatia.message.R.id.search_go_btn;
        public static final int search_mag_icon = com.dortatia.message.R.id.search_mag_icon;
        public static final int search_plate = com.dortatia.message.R.id.search_plate;
        public static final int search_src_text = com.dortatia.message.R.id.search_src_text;
        public static final int search_voice_btn = com.dortatia.message.R.id.search_voice_btn;
        public static final int second = com.dortatia.message.R.id.second;
        public static final int select_bar_layout = com.dortatia.message.R.id.select_bar_layout;
        public static final int select_dialog_listview = com.dortatia.message.R.id.select_dialog_listview;
        public static final int selected = com.dortatia.message.R.id.selected;
        public static final int selected_album = com.dortatia.message.R.id.selected_album;
        public static final int selection_type = com.dortatia.message.R.id.selection_type;
        public static final int shapeLoadingView = com.dortatia.message.R.id.shapeLoadingView;
        public static final int shortcut = com.dortatia.message.R.id.shortcut;
        public static final int sin = com.dortatia.message.R.id.sin;
        public static final int size = com.dortatia.message.R.id.size;
        public static final int slide = com.dortatia.message.R.id.slide;
        public static final int smallLabel = com.dortatia.message.R.id.smallLabel;
        public static final int snackbar_action = com.dortatia.message.R.id.snackbar_action;
        public static final int snackbar_text = com.dortatia.message.R.id.snackbar_text;
        public static final int software = com.dortatia.message.R.id.software;
        public static final int spacer = com.dortatia.message.R.id.spacer;
        public static final int spacing = com.dortatia.message.R.id.spacing;
        public static final int spline = com.dortatia.message.R.id.spline;
        public static final int split_action_bar = com.dortatia.message.R.id.split_action_bar;
        public static final int spread = com.dortatia.message.R.id.spread;
        public static final int spread_inside = com.dortatia.message.R.id.spread_inside;
        public static final int square = com.dortatia.message.R.id.square;
        public static final int sr = com.dortatia.message.R.id.sr;
        public static final int src_atop = com.dortatia.message.R.id.src_atop;
        public static final int src_in = com.dortatia.message.R.id.src_in;
        public static final int src_over = com.dortatia.message.R.id.src_over;
        public static final int srl_classics_arrow = com.dortatia.message.R.id.srl_classics_arrow;
        public static final int srl_classics_center = com.dortatia.message.R.id.srl_classics_center;
        public static final int srl_classics_progress = com.dortatia.message.R.id.srl_classics_progress;
        public static final int srl_classics_title = com.dortatia.message.R.id.srl_classics_title;
        public static final int srl_classics_update = com.dortatia.message.R.id.srl_classics_update;
        public static final int srl_tag = com.dortatia.message.R.id.srl_tag;
        public static final int standard = com.dortatia.message.R.id.standard;
        public static final int start = com.dortatia.message.R.id.start;
        public static final int startHorizontal = com.dortatia.message.R.id.startHorizontal;
        public static final int startToEnd = com.dortatia.message.R.id.startToEnd;
        public static final int startVertical = com.dortatia.message.R.id.startVertical;
        public static final int state_aspect_ratio = com.dortatia.message.R.id.state_aspect_ratio;
        public static final int state_rotate = com.dortatia.message.R.id.state_rotate;
        public static final int state_scale = com.dortatia.message.R.id.state_scale;
        public static final int staticLayout = com.dortatia.message.R.id.staticLayout;
        public static final int staticPostLayout = com.dortatia.message.R.id.staticPostLayout;
        public static final int status_bar_latest_event_content = com.dortatia.message.R.id.status_bar_latest_event_content;
        public static final int stop = com.dortatia.message.R.id.stop;
        public static final int stretch = com.dortatia.message.R.id.stretch;
        public static final int submenuarrow = com.dortatia.message.R.id.submenuarrow;
        public static final int submit_area = com.dortatia.message.R.id.submit_area;
        public static final int tabMode = com.dortatia.message.R.id.tabMode;
        public static final int tag_accessibility_actions = com.dortatia.message.R.id.tag_accessibility_actions;
        public static final int tag_accessibility_clickable_spans = com.dortatia.message.R.id.tag_accessibility_clickable_spans;
        public static final int tag_accessibility_heading = com.dortatia.message.R.id.tag_accessibility_heading;
        public static final int tag_accessibility_pane_title = com.dortatia.message.R.id.tag_accessibility_pane_title;
        public static final int tag_screen_reader_focusable = com.dortatia.message.R.id.tag_screen_reader_focusable;
        public static final int tag_transition_group = com.dortatia.message.R.id.tag_transition_group;
        public static final int tag_unhandled_key_event_manager = com.dortatia.message.R.id.tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners = com.dortatia.message.R.id.tag_unhandled_key_listeners;
        public static final int test_checkbox_android_button_tint = com.dortatia.message.R.id.test_checkbox_android_button_tint;
        public static final int test_checkbox_app_button_tint = com.dortatia.message.R.id.test_checkbox_app_button_tint;
        public static final int test_radiobutton_android_button_tint = com.dortatia.message.R.id.test_radiobutton_android_button_tint;
        public static final int test_radiobutton_app_button_tint = com.dortatia.message.R.id.test_radiobutton_app_button_tint;
        public static final int text = com.dortatia.message.R.id.text;
        public static final int text2 = com.dortatia.message.R.id.text2;
        public static final int textSpacerNoButtons = com.dortatia.message.R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = com.dortatia.message.R.id.textSpacerNoTitle;
        public static final int text_content = com.dortatia.message.R.id.text_content;
        public static final int text_input_end_icon = com.dortatia.message.R.id.text_input_end_icon;
        public static final int text_input_error_icon = com.dortatia.message.R.id.text_input_error_icon;
        public static final int text_input_start_icon = com.dortatia.message.R.id.text_input_start_icon;
        public static final int text_title = com.dortatia.message.R.id.text_title;
        public static final int text_view_crop = com.dortatia.message.R.id.text_view_crop;
        public static final int text_view_rotate = com.dortatia.message.R.id.text_view_rotate;
        public static final int text_view_scale = com.dortatia.message.R.id.text_view_scale;
        public static final int textinput_counter = com.dortatia.message.R.id.textinput_counter;
        public static final int textinput_error = com.dortatia.message.R.id.textinput_error;
        public static final int textinput_helper_text = com.dortatia.message.R.id.textinput_helper_text;
        public static final int textinput_placeholder = com.dortatia.message.R.id.textinput_placeholder;
        public static final int textinput_prefix_text = com.dortatia.message.R.id.textinput_prefix_text;
        public static final int textinput_suffix_text = com.dortatia.message.R.id.textinput_suffix_text;
        public static final int time = com.dortatia.message.R.id.time;
        public static final int timepicker = com.dortatia.message.R.id.timepicker;
        public static final int title = com.dortatia.message.R.id.title;
        public static final int titleBar = com.dortatia.message.R.id.titleBar;
        public static final int titleDividerNoCustom = com.dortatia.message.R.id.titleDividerNoCustom;
        public static final int titleView = com.dortatia.message.R.id.titleView;
        public static final int title_template = com.dortatia.message.R.id.title_template;
        public static final int toolbar = com.dortatia.message.R.id.toolbar;
        public static final int toolbar_title = com.dortatia.message.R.id.toolbar_title;
        public static final int top = com.dortatia.message.R.id.top;
        public static final int topPanel = com.dortatia.message.R.id.topPanel;
        public static final int top_line = com.dortatia.message.R.id.top_line;
        public static final int top_to_bottom = com.dortatia.message.R.id.top_to_bottom;
        /**
         * Counterpart of LayoutIds.top_toolbar. This field reads R.id, so it locates the view,
         * while the LayoutIds field names the layout to inflate.
         */
        public static final int top_toolbar = com.dortatia.message.R.id.top_toolbar;
        public static final int topbar = com.dortatia.message.R.id.topbar;
        public static final int touch_outside = com.dortatia.message.R.id.touch_outside;
        public static final int transition_current_scene = com.dortatia.message.R.id.transition_current_scene;
        public static final int transition_layout_save = com.dortatia.message.R.id.transition_layout_save;
        public static final int transition_position = com.dortatia.message.R.id.transition_position;
        public static final int transition_scene_layoutid_cache = com.dortatia.message.R.id.transition_scene_layoutid_cache;
        public static final int transition_transform = com.dortatia.message.R.id.transition_transform;
        /**
         * Counterpart of ColorIds.triangle; this one reads R.id.
         */
        public static final int triangle = com.dortatia.message.R.id.triangle;
        public static final int tv = com.dortatia.message.R.id.tv;
        public static final int tvCamera = com.dortatia.message.R.id.tvCamera;
        public static final int tvCheck = com.dortatia.message.R.id.tvCheck;
        public static final int tvDialogContent = com.dortatia.message.R.id.tvDialogContent;
        public static final int tvDialogTitle = com.dortatia.message.R.id.tvDialogTitle;
        public static final int tvLeft = com.dortatia.message.R.id.tvLeft;
        public static final int tvRichpushTitle = com.dortatia.message.R.id.tvRichpushTitle;
        public static final int tvRight = com.dortatia.message.R.id.tvRight;
        public static final int tvTitle = com.dortatia.message.R.id.tvTitle;
        public static final int tvTopbarTitle = com.dortatia.message.R.id.tvTopbarTitle;
        /**
         * The tv_ entries with digits come after tvTopbarTitle because the underscore's code is
         * higher than that of 'T'. Among themselves they sort digit by digit before tv_PlayPause,
         * since digits precede uppercase letters.
         */
        public static final int tv_0 = com.dortatia.message.R.id.tv_0;
        public static final int tv_1 = com.dortatia.message.R.id.tv_1;
        public static final int tv_2 = com.dortatia.message.R.id.tv_2;
        public static final int tv_3 = com.dortatia.message.R.id.tv_3;
        public static final int tv_4 = com.dortatia.message.R.id.tv_4;
        public static final int tv_5 = com.dortatia.message.R.id.tv_5;
        public static final int tv_7 = com.dortatia.message.R.id.tv_7;
        public static final int tv_PlayPause = com.dortatia.message.R.id.tv_PlayPause;
        public static final int tv_Quit = com.dortatia.message.R.id.tv_Quit;
        public static final int tv_Stop = com.dortatia.message.R.id.tv_Stop;
        public static final int tv_all_read = com.dortatia.message.R.id.tv_all_read;
        public static final int tv_cancel = com.dortatia.message.R.id.tv_cancel;
        public static final int tv_confirm = com.dortatia.message.R.id.tv_confirm;
        public static final int tv_content = com.dortatia.message.R.id.tv_content;
        public static final int tv_content_default = com.dortatia.message.R.id.tv_content_default;
        public static final int tv_duration = com.dortatia.message.R.id.tv_duration;
        public static final int tv_empty = com.dortatia.message.R.id.tv_empty;
        public static final int tv_folder_name = com.dortatia.message.R.id.tv_folder_name;
        public static final int tv_gif = com.dortatia.message.R.id.tv_gif;
        public static final int tv_image_mime_type = com.dortatia.message.R.id.tv_image_mime_type;
        public static final int tv_info = com.dortatia.message.R.id.tv_info;
        public static final int tv_info1 = com.dortatia.message.R.id.tv_info1;
        public static final int tv_info2 = com.dortatia.message.R.id.tv_info2;
        public static final int tv_keyboard_keys = com.dortatia.message.R.id.tv_keyboard_keys;
        public static final int tv_long_chart = com.dortatia.message.R.id.tv_long_chart;
        public static final int tv_media_num = com.dortatia.message.R.id.tv_media_num;
        public static final int tv_musicStatus = com.dortatia.message.R.id.tv_musicStatus;
        public static final int tv_musicTime = com.dortatia.message.R.id.tv_musicTime;
        public static final int tv_musicTotal = com.dortatia.message.R.id.tv_musicTotal;
        public static final int tv_num = com.dortatia.message.R.id.tv_num;
        public static final int tv_pager_indicator = com.dortatia.message.R.id.tv_pager_indicator;
        /**
         * tv_pay1 through tv_pay6 are six consecutive fields numbered 1 to 6. With single digits,
         * text order matches numeric order.
         */
        public static final int tv_pay1 = com.dortatia.message.R.id.tv_pay1;
        public static final int tv_pay2 = com.dortatia.message.R.id.tv_pay2;
        public static final int tv_pay3 = com.dortatia.message.R.id.tv_pay3;
        public static final int tv_pay4 = com.dortatia.message.R.id.tv_pay4;
        public static final int tv_pay5 = com.dortatia.message.R.id.tv_pay5;
        public static final int tv_pay6 = com.dortatia.message.R.id.tv_pay6;
        public static final int tv_prompt = com.dortatia.message.R.id.tv_prompt;
        public static final int tv_save = com.dortatia.message.R.id.tv_save;
        public static final int tv_selected = com.dortatia.message.R.id.tv_selected;
        public static final int tv_share_Friends_circle = com.dortatia.message.R.id.tv_share_Friends_circle;
        public static final int tv_share_qq = com.dortatia.message.R.id.tv_share_qq;
        public static final int tv_share_sms = com.dortatia.message.R.id.tv_share_sms;
        public static final int tv_share_wechat = com.dortatia.message.R.id.tv_share_wechat;
        public static final int tv_sign = com.dortatia.message.R.id.tv_sign;
        /**
         * tv_subscript1 through tv_subscript5 are five fields numbered 1 to 5, again in numeric
         * order because each number has one digit.
         */
        public static final int tv_subscript1 = com.dortatia.message.R.id.tv_subscript1;
        public static final int tv_subscript2 = com.dortatia.message.R.id.tv_subscript2;
        public static final int tv_subscript3 = com.dortatia.message.R.id.tv_subscript3;
        public static final int tv_subscript4 = com.dortatia.message.R.id.tv_subscript4;
        public static final int tv_subscript5 = com.dortatia.message.R.id.tv_subscript5;
        public static final int tv_text = com.dortatia.message.R.id.tv_text;
        public static final int tv_time = com.dortatia.message.R.id.tv_time;
        public static final int tv_title = com.dortatia.message.R.id.tv_title;
        public static final int tv_type = com.dortatia.message.R.id.tv_type;
        public static final int tv_update = com.dortatia.message.R.id.tv_update;
        public static final int tv_version = com.dortatia.message.R.id.tv_version;
        public static final int ucrop = com.dortatia.message.R.id.ucrop;
        public static final int ucrop_frame = com.dortatia.message.R.id.ucrop_frame;
        public static final int ucrop_photobox = com.dortatia.message.R.id.ucrop_photobox;
        public static final int unchecked = com.dortatia.message.R.id.unchecked;
        public static final int uniform = com.dortatia.message.R.id.uniform;
        public static final int unlabeled = com.dortatia.message.R.id.unlabeled;
        public static final int up = com.dortatia.message.R.id.up;
        public static final int v = com.dortatia.message.R.id.v;
        public static final int v1 = com.dortatia.message.R.id.v1;
        public static final int v2 = com.dortatia.message.R.id.v2;
        /**
         * Names are compared character by character. This is why v21 sits between v2 and v3: "v2"
         * is a prefix of "v21", and '1' precedes '3'.
         */
        public static final int v21 = com.dortatia.message.R.id.v21;
        public static final int v3 = com.dortatia.message.R.id.v3;
        public static final int v4 = com.dortatia.message.R.id.v4;
        public static final int video_duration = com.dortatia.message.R.id.video_duration;
        public static final int video_line = com.dortatia.message.R.id.video_line;
        public static final int video_play_button = com.dortatia.message.R.id.video_play_button;
        public static final int video_play_preview = com.dortatia.message.R.id.video_play_preview;
        public static final int video_view = com.dortatia.message.R.id.video_view;
        public static final int viewBorder = com.dortatia.message.R.id.viewBorder;
        public static final int viewClickMask = com.dortatia.message.R.id.viewClickMask;
        public static final int view_count_tag = com.dortatia.message.R.id.view_count_tag;
        public static final int view_index_tag = com.dortatia.message.R.id.view_index_tag;
        public static final int view_offset_helper = com.dortatia.message.R.id.view_offset_helper;
        public static final int view_overlay = com.dortatia.message.R.id.view_overlay;
        public static final int view_tag = com.dortatia.message.R.id.view_tag;
        public static final int view_tree_lifecycle_owner = com.dortatia.message.R.id.view_tree_lifecycle_owner;
        public static final int view_tree_view_model_store_owner = com.dortatia.message.R.id.view_tree_view_model_store_owner;
        public static final int viewpager = com.dortatia.message.R.id.viewpager;
        public static final int visible = com.dortatia.message.R.id.visible;
        public static final int vv_divider = com.dortatia.message.R.id.vv_divider;
        public static final int withinBounds = com.dortatia.message.R.id.withinBounds;
        public static final int wrap = com.dortatia.message.R.id.wrap;
        public static final int wrap_content = com.dortatia.message.R.id.wrap_content;
        public static final int wrapper_controls = com.dortatia.message.R.id.wrapper_controls;
        public static final int wrapper_reset_rotate = com.dortatia.message.R.id.wrapper_reset_rotate;
        public static final int wrapper_rotate_by_angle = com.dortatia.message.R.id.wrapper_rotate_by_angle;
        public static final int wrapper_states = com.dortatia.message.R.id.wrapper_states;
        public static final int wvPopwin = com.dortatia.message.R.id.wvPopwin;
        public static final int xpopup_divider = com.dortatia.message.R.id.xpopup_divider;
        public static final int xpopup_divider1 = com.dortatia.message.R.id.xpopup_divider1;
        public static final int xpopup_divider2 = com.dortatia.message.R.id.xpopup_divider2;
        public static final int year = com.dortatia.message.R.id.year;
        public static final int zero_corner_chip = com.dortatia.message.R.id.zero_corner_chip;
    }

}

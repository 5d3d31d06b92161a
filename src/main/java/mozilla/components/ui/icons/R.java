package mozilla.components.ui.icons;

public final class R {
  private R() {}

  public static final class attr {
    public static final int mozac_ic_private_mode_circle_fill_background_color = 0x7f0403f2;
    public static final int mozac_ic_private_mode_circle_fill_icon_color = 0x7f0403f3;

    private attr() {}
  }

  public static final class color {
    public static final int mozac_ic_star_filled = 0x7f0603b6;
    public static final int mozac_ic_star_unfilled = 0x7f0603b7;
    public static final int mozac_ui_icons_fill = 0x7f0603b8;
    public static final int mozac_ui_private_mode_circle_fill = 0x7f0603b9;

    private color() {}
  }

  public static final class drawable {
    public static final int mozac_ic_add_to_homescreen_24 = 0x7f08018d;
    public static final int mozac_ic_app_menu_24 = 0x7f08018e;
    public static final int mozac_ic_app_menu_space_24 = 0x7f08018f;
    public static final int mozac_ic_append_down_left_24 = 0x7f080190;
    public static final int mozac_ic_append_up_left_24 = 0x7f080191;
    public static final int mozac_ic_append_up_right_24 = 0x7f080192;
    public static final int mozac_ic_arrow_clockwise_24 = 0x7f080193;
    public static final int mozac_ic_autoplay_24 = 0x7f080194;
    public static final int mozac_ic_autoplay_slash_24 = 0x7f080195;
    public static final int mozac_ic_avatar_circle_24 = 0x7f080196;
    public static final int mozac_ic_avatar_circle_fill_24 = 0x7f080197;
    public static final int mozac_ic_avatar_info_circle_fill_24 = 0x7f080198;
    public static final int mozac_ic_avatar_warning_circle_fill_24 = 0x7f080199;
    public static final int mozac_ic_back_24 = 0x7f08019a;
    public static final int mozac_ic_bookmark_20 = 0x7f08019b;
    public static final int mozac_ic_bookmark_24 = 0x7f08019c;
    public static final int mozac_ic_bookmark_badge_fill_20 = 0x7f08019d;
    public static final int mozac_ic_bookmark_fill_20 = 0x7f08019e;
    public static final int mozac_ic_bookmark_fill_24 = 0x7f08019f;
    public static final int mozac_ic_bookmark_slash_24 = 0x7f0801a0;
    public static final int mozac_ic_bookmark_tray_24 = 0x7f0801a1;
    public static final int mozac_ic_bookmark_tray_fill_24 = 0x7f0801a2;
    public static final int mozac_ic_briefcase = 0x7f0801a3;
    public static final int mozac_ic_broken_lock = 0x7f0801a4;
    public static final int mozac_ic_camera_24 = 0x7f0801a5;
    public static final int mozac_ic_camera_slash_24 = 0x7f0801a6;
    public static final int mozac_ic_cart = 0x7f0801a7;
    public static final int mozac_ic_checkmark_24 = 0x7f0801a8;
    public static final int mozac_ic_chevron_down_20 = 0x7f0801a9;
    public static final int mozac_ic_chevron_down_24 = 0x7f0801aa;
    public static final int mozac_ic_chevron_down_8 = 0x7f0801ab;
    public static final int mozac_ic_chevron_left_24 = 0x7f0801ac;
    public static final int mozac_ic_chevron_right_24 = 0x7f0801ad;
    public static final int mozac_ic_chevron_up_20 = 0x7f0801ae;
    public static final int mozac_ic_chevron_up_24 = 0x7f0801af;
    public static final int mozac_ic_chill = 0x7f0801b0;
    public static final int mozac_ic_circle = 0x7f0801b1;
    public static final int mozac_ic_clipboard_24 = 0x7f0801b2;
    public static final int mozac_ic_collection_24 = 0x7f0801b3;
    public static final int mozac_ic_competitiveness_24 = 0x7f0801b4;
    public static final int mozac_ic_cookies_24 = 0x7f0801b5;
    public static final int mozac_ic_cookies_slash_24 = 0x7f0801b6;
    public static final int mozac_ic_copy_24 = 0x7f0801b7;
    public static final int mozac_ic_credit_card_24 = 0x7f0801b8;
    public static final int mozac_ic_critical_24 = 0x7f0801b9;
    public static final int mozac_ic_critical_fill_24 = 0x7f0801ba;
    public static final int mozac_ic_cross_20 = 0x7f0801bb;
    public static final int mozac_ic_cross_24 = 0x7f0801bc;
    public static final int mozac_ic_cross_circle_24 = 0x7f0801bd;
    public static final int mozac_ic_cross_circle_fill_20 = 0x7f0801be;
    public static final int mozac_ic_cross_circle_fill_24 = 0x7f0801bf;
    public static final int mozac_ic_cryptominer_24 = 0x7f0801c0;
    public static final int mozac_ic_data_clearance_24 = 0x7f0801c1;
    public static final int mozac_ic_debug_drawer_24 = 0x7f0801c2;
    public static final int mozac_ic_delete_24 = 0x7f0801c3;
    public static final int mozac_ic_device_desktop_24 = 0x7f0801c4;
    public static final int mozac_ic_device_desktop_send_24 = 0x7f0801c5;
    public static final int mozac_ic_device_mobile_24 = 0x7f0801c6;
    public static final int mozac_ic_dollar = 0x7f0801c7;
    public static final int mozac_ic_download_24 = 0x7f0801c8;
    public static final int mozac_ic_dropdown_arrow = 0x7f0801c9;
    public static final int mozac_ic_edit_24 = 0x7f0801ca;
    public static final int mozac_ic_ellipsis_horizontal_24 = 0x7f0801cb;
    public static final int mozac_ic_ellipsis_vertical_24 = 0x7f0801cc;
    public static final int mozac_ic_experiments_24 = 0x7f0801cd;
    public static final int mozac_ic_extension_24 = 0x7f0801ce;
    public static final int mozac_ic_extension_cog_24 = 0x7f0801cf;
    public static final int mozac_ic_extension_fill_24 = 0x7f0801d0;
    public static final int mozac_ic_external_link_24 = 0x7f0801d1;
    public static final int mozac_ic_eye_24 = 0x7f0801d2;
    public static final int mozac_ic_eye_slash_24 = 0x7f0801d3;
    public static final int mozac_ic_fence = 0x7f0801d4;
    public static final int mozac_ic_fingerprinter_24 = 0x7f0801d5;
    public static final int mozac_ic_folder_24 = 0x7f0801d6;
    public static final int mozac_ic_folder_add_24 = 0x7f0801d7;
    public static final int mozac_ic_folder_arrow_right_24 = 0x7f0801d8;
    public static final int mozac_ic_font = 0x7f0801d9;
    public static final int mozac_ic_food = 0x7f0801da;
    public static final int mozac_ic_forward_24 = 0x7f0801db;
    public static final int mozac_ic_fruit = 0x7f0801dc;
    public static final int mozac_ic_gift = 0x7f0801dd;
    public static final int mozac_ic_globe_24 = 0x7f0801de;
    public static final int mozac_ic_grid = 0x7f0801df;
    public static final int mozac_ic_grid_add_24 = 0x7f0801e0;
    public static final int mozac_ic_help_circle_24 = 0x7f0801e1;
    public static final int mozac_ic_help_circle_fill_24 = 0x7f0801e2;
    public static final int mozac_ic_history_24 = 0x7f0801e3;
    public static final int mozac_ic_home_24 = 0x7f0801e4;
    public static final int mozac_ic_image_24 = 0x7f0801e5;
    public static final int mozac_ic_image_slash_24 = 0x7f0801e6;
    public static final int mozac_ic_information_24 = 0x7f0801e7;
    public static final int mozac_ic_information_fill_24 = 0x7f0801e8;
    public static final int mozac_ic_lightbulb_24 = 0x7f0801e9;
    public static final int mozac_ic_link_24 = 0x7f0801ea;
    public static final int mozac_ic_location_24 = 0x7f0801eb;
    public static final int mozac_ic_location_slash_24 = 0x7f0801ec;
    public static final int mozac_ic_lock_20 = 0x7f0801ed;
    public static final int mozac_ic_lock_24 = 0x7f0801ee;
    public static final int mozac_ic_lock_slash_20 = 0x7f0801ef;
    public static final int mozac_ic_lock_slash_24 = 0x7f0801f0;
    public static final int mozac_ic_lock_warning_20 = 0x7f0801f1;
    public static final int mozac_ic_lock_warning_24 = 0x7f0801f2;
    public static final int mozac_ic_login_24 = 0x7f0801f3;
    public static final int mozac_ic_logo_chrome_24 = 0x7f0801f4;
    public static final int mozac_ic_logo_firefox_24 = 0x7f0801f5;
    public static final int mozac_ic_logo_safari_24 = 0x7f0801f6;
    public static final int mozac_ic_microphone_24 = 0x7f0801f7;
    public static final int mozac_ic_microphone_slash_24 = 0x7f0801f8;
    public static final int mozac_ic_more_grid_24 = 0x7f0801f9;
    public static final int mozac_ic_mozilla = 0x7f0801fa;
    public static final int mozac_ic_night_mode_24 = 0x7f0801fb;
    public static final int mozac_ic_notification_24 = 0x7f0801fc;
    public static final int mozac_ic_notification_dot_badge_fill_20 = 0x7f0801fd;
    public static final int mozac_ic_notification_slash_24 = 0x7f0801fe;
    public static final int mozac_ic_open_in = 0x7f0801ff;
    public static final int mozac_ic_packaging_24 = 0x7f080200;
    public static final int mozac_ic_page_zoom_24 = 0x7f080201;
    public static final int mozac_ic_page_zoom_fill_24 = 0x7f080202;
    public static final int mozac_ic_passkey_24 = 0x7f080203;
    public static final int mozac_ic_pause_badge_fill_16 = 0x7f080205;
    public static final int mozac_ic_permissions_24 = 0x7f080206;
    public static final int mozac_ic_pet = 0x7f080207;
    public static final int mozac_ic_pin_24 = 0x7f080208;
    public static final int mozac_ic_pin_badge_fill_16 = 0x7f080209;
    public static final int mozac_ic_pin_fill_24 = 0x7f08020a;
    public static final int mozac_ic_pin_filled = 0x7f08020b;
    public static final int mozac_ic_pin_slash_24 = 0x7f08020c;
    public static final int mozac_ic_pin_slash_fill_24 = 0x7f08020d;
    public static final int mozac_ic_play_badge_fill_16 = 0x7f08020e;
    public static final int mozac_ic_plugin_24 = 0x7f08020f;
    public static final int mozac_ic_plus_24 = 0x7f080210;
    public static final int mozac_ic_preferences = 0x7f080211;
    public static final int mozac_ic_price_24 = 0x7f080212;
    public static final int mozac_ic_print_24 = 0x7f080213;
    public static final int mozac_ic_private_mode_24 = 0x7f080214;
    public static final int mozac_ic_private_mode_circle_fill_20 = 0x7f080215;
    public static final int mozac_ic_private_mode_circle_fill_24 = 0x7f080216;
    public static final int mozac_ic_private_mode_circle_fill_48 = 0x7f080217;
    public static final int mozac_ic_private_mode_circle_fill_stroke_20 = 0x7f080218;
    public static final int mozac_ic_qr_code_24 = 0x7f080219;
    public static final int mozac_ic_quality_24 = 0x7f08021a;
    public static final int mozac_ic_reader_view_24 = 0x7f08021b;
    public static final int mozac_ic_reader_view_customize_24 = 0x7f08021c;
    public static final int mozac_ic_reader_view_fill_24 = 0x7f08021d;
    public static final int mozac_ic_reading_list_24 = 0x7f08021e;
    public static final int mozac_ic_reading_list_add_24 = 0x7f08021f;
    public static final int mozac_ic_reorder = 0x7f080220;
    public static final int mozac_ic_rocket = 0x7f080221;
    public static final int mozac_ic_rocket_filled = 0x7f080222;
    public static final int mozac_ic_save_24 = 0x7f080223;
    public static final int mozac_ic_save_file_24 = 0x7f080224;
    public static final int mozac_ic_search_24 = 0x7f080225;
    public static final int mozac_ic_select_all = 0x7f080226;
    public static final int mozac_ic_settings_24 = 0x7f080227;
    public static final int mozac_ic_share_android_24 = 0x7f080228;
    public static final int mozac_ic_share_apple_24 = 0x7f080229;
    public static final int mozac_ic_shield_24 = 0x7f08022a;
    public static final int mozac_ic_shield_slash_24 = 0x7f08022b;
    public static final int mozac_ic_shipping_24 = 0x7f08022c;
    public static final int mozac_ic_shopping_24 = 0x7f08022d;
    public static final int mozac_ic_social_tracker_24 = 0x7f08022f;
    public static final int mozac_ic_sparkle_24 = 0x7f080230;
    public static final int mozac_ic_star_fill_20 = 0x7f080231;
    public static final int mozac_ic_star_half_fill_20 = 0x7f080232;
    public static final int mozac_ic_star_one_half_fill_20 = 0x7f080233;
    public static final int mozac_ic_stop = 0x7f080234;
    public static final int mozac_ic_stop_8 = 0x7f080235;
    public static final int mozac_ic_storage_24 = 0x7f080236;
    public static final int mozac_ic_storage_slash_24 = 0x7f080237;
    public static final int mozac_ic_sync_24 = 0x7f080238;
    public static final int mozac_ic_sync_tabs_24 = 0x7f080239;
    public static final int mozac_ic_tab = 0x7f08023a;
    public static final int mozac_ic_tab_badge_fill_20 = 0x7f08023b;
    public static final int mozac_ic_tab_new = 0x7f08023c;
    public static final int mozac_ic_tab_number_24 = 0x7f08023d;
    public static final int mozac_ic_tab_tray_24 = 0x7f08023e;
    public static final int mozac_ic_themes_24 = 0x7f08023f;
    public static final int mozac_ic_tool_24 = 0x7f080240;
    public static final int mozac_ic_translate_24 = 0x7f080244;
    public static final int mozac_ic_translate_active_24 = 0x7f080245;
    public static final int mozac_ic_tree = 0x7f080246;
    public static final int mozac_ic_update_circle_24 = 0x7f080247;
    public static final int mozac_ic_vacation = 0x7f080248;
    public static final int mozac_ic_warning_24 = 0x7f080249;
    public static final int mozac_ic_warning_fill_24 = 0x7f08024a;
    public static final int mozac_ic_web_extension_default_icon = 0x7f08024b;
    public static final int mozac_ic_whats_new_24 = 0x7f08024c;

    private drawable() {}
  }

  public static final class string {
    public static final int mozac_error_asleep = 0x7f120155;
    public static final int mozac_error_confused = 0x7f120156;
    public static final int mozac_error_eye_roll = 0x7f120157;
    public static final int mozac_error_hourglass = 0x7f120158;
    public static final int mozac_error_inspect = 0x7f120159;
    public static final int mozac_error_lock = 0x7f12015a;
    public static final int mozac_error_no_internet = 0x7f12015b;
    public static final int mozac_error_no_internet_connection = 0x7f12015c;
    public static final int mozac_error_question_file = 0x7f12015d;
    public static final int mozac_error_shred_file = 0x7f12015e;
    public static final int mozac_error_surprised = 0x7f12015f;
    public static final int mozac_error_unplugged = 0x7f120160;

    private string() {}
  }
}

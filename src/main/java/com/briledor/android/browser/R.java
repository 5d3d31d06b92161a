package com.briledor.android.browser;

public final class R {
    private R() {}

    public static final class attr {
        
        public static final int barBackground = 0x7f040070;
        
        public static final int barHintColor = 0x7f040071;
        
        public static final int barTextColor = 0x7f040073;
        
        public static final int barTintColorDrawable = 0x7f040074;
        
        public static final int barTintDrawable = 0x7f040075;
        
        public static final int findBarTheme = 0x7f04023a;
        
        public static final int selectedTabBackground = 0x7f040472;
        
        public static final int selectedTabTextColor = 0x7f040473;
        
        public static final int tabItemBackground = 0x7f0404fe;
        
        public static final int tabTextColor = 0x7f04050d;
        
        public static final int tabsBarTheme = 0x7f04050f;
        
        public static final int tintColorDrawable = 0x7f040585;
        
        public static final int urlBarTheme = 0x7f0405ca;
        
        public static final int webToolBarButtonIconColor = 0x7f0405e4;
        
        public static final int webToolBarButtonTextColor = 0x7f0405e5;
        
        public static final int webToolBarTheme = 0x7f0405e6;

        private attr() {}
    }

    public static final class color {
        
        public static final int briledor_webttoolbar_icons_colors_dark = 0x7f0603f7;
        
        public static final int briledor_webttoolbar_icons_colors_light = 0x7f0603f8;

        private color() {}
    }

    public static final class dimen {
        
        public static final int editBookmarkViewMarginEnd = 0x7f0700b7;
        
        public static final int editBookmarkViewMarginStart = 0x7f0700b8;
        
        public static final int faviconSize = 0x7f0700bc;
        
        public static final int listItemPaddingBottom = 0x7f0700db;
        
        public static final int listItemPaddingEnd = 0x7f0700dc;
        
        public static final int listItemPaddingStart = 0x7f0700dd;
        
        public static final int listItemPaddingTop = 0x7f0700de;
        
        public static final int listItemSubTitleTextSize = 0x7f0700df;
        
        public static final int listItemTitleTextSize = 0x7f0700e0;
        
        public static final int listItemUrlTextSize = 0x7f0700e1;
        
        public static final int webToolBarIconHeight = 0x7f0704bd;
        
        public static final int webToolBarIconWidth = 0x7f0704be;

        private dimen() {}
    }

    public static final class drawable {
        
        public static final int browser_ic_baseline_add_circle_dark_24 = 0x7f0800a6;
        
        public static final int browser_ic_baseline_arrow_back_dark_24 = 0x7f0800a7;
        
        public static final int browser_ic_baseline_arrow_forward_dark_24 = 0x7f0800a8;
        
        public static final int browser_ic_baseline_book_dark_24 = 0x7f0800a9;
        
        public static final int browser_ic_baseline_bookmarks_dark_24 = 0x7f0800aa;
        
        public static final int browser_ic_baseline_history_dark_24 = 0x7f0800ab;
        
        public static final int browser_ic_baseline_tabs_dark_24 = 0x7f0800ac;
        
        public static final int browser_ic_download_type_file = 0x7f0800ad;
        
        public static final int browser_ic_download_type_image = 0x7f0800ae;
        
        public static final int browser_ic_download_type_music = 0x7f0800af;
        
        public static final int browser_ic_download_type_pdf = 0x7f0800b0;
        
        public static final int browser_ic_download_type_video = 0x7f0800b1;
        
        public static final int browser_ic_item_delete = 0x7f0800b2;
        
        public static final int browser_ic_item_share = 0x7f0800b3;
        
        public static final int browser_ic_launcher_foreground = 0x7f0800b4;
        
        public static final int browser_ic_tab_item_close = 0x7f0800b5;
        
        public static final int browser_ic_toolbar_menu = 0x7f0800b6;
        
        public static final int browser_ic_toolbar_settings = 0x7f0800b7;
        
        public static final int ic_block_red_24dp = 0x7f080121;
        
        public static final int ic_save_24dp = 0x7f080150;
        
        public static final int briledor_bg_card_primary = 0x7f080289;
        
        public static final int briledor_bg_card_white = 0x7f08028a;
        
        public static final int briledor_bg_oval_transparent_selectable_gray = 0x7f08028b;
        
        public static final int briledor_bg_tab_item_primary = 0x7f08028c;
        
        public static final int briledor_bg_tab_item_white = 0x7f08028d;
        
        public static final int briledor_ic_add_circle_24dp = 0x7f08028e;
        
        public static final int briledor_ic_arrow_back_black_48dp = 0x7f08028f;
        
        public static final int briledor_ic_arrow_next_black_48dp = 0x7f080290;
        
        public static final int briledor_ic_arrow_next_white_48dp = 0x7f080291;
        
        public static final int briledor_ic_book_black_48dp = 0x7f080292;
        
        public static final int briledor_ic_bookmarks_black_48dp = 0x7f080293;
        
        public static final int briledor_ic_close_48dp = 0x7f080294;
        
        public static final int briledor_ic_computer_24dp = 0x7f080295;
        
        public static final int briledor_ic_delete_forever_24dp = 0x7f080296;
        
        public static final int briledor_ic_delete_forever_48dp = 0x7f080297;
        
        public static final int briledor_ic_download_24dp = 0x7f080298;
        
        public static final int briledor_ic_edit_48dp = 0x7f080299;
        
        public static final int briledor_ic_history_black_24dp = 0x7f08029a;
        
        public static final int briledor_ic_info_24dp = 0x7f08029b;
        
        public static final int briledor_ic_keyboard_arrow_down_48dp = 0x7f08029c;
        
        public static final int briledor_ic_keyboard_arrow_up_48dp = 0x7f08029d;
        
        public static final int briledor_ic_lock_white_24dp = 0x7f08029e;
        
        public static final int briledor_ic_refresh_24dp = 0x7f08029f;
        
        public static final int briledor_ic_search_24dp = 0x7f0802a0;
        
        public static final int briledor_ic_share_24dp = 0x7f0802a1;
        
        public static final int briledor_ic_tab_48dp = 0x7f0802a2;
        
        public static final int briledor_ic_web_toolbar_menu = 0x7f0802a3;

        private drawable() {}
    }

    public static final class id {
        
        public static final int action_bookmarksFragment_pop = 0x7f09003e;
        
        public static final int action_browserFragment_to_bookmarksFragment = 0x7f09003f;
        
        public static final int action_browserFragment_to_downloadsFragment = 0x7f090040;
        
        public static final int action_browserFragment_to_historyFragment = 0x7f090041;
        
        public static final int action_browserFragment_to_tabsFragment = 0x7f090042;
        
        public static final int action_downloadsFragment_pop = 0x7f090046;
        
        public static final int action_historyFragment_pop = 0x7f090047;
        
        public static final int action_tabsFragment_pop = 0x7f09004f;
        
        public static final int bookmarkItemEditImageView = 0x7f090083;
        
        public static final int bookmarkItemFaviconView = 0x7f090084;
        
        public static final int bookmarkItemTitleTextView = 0x7f090085;
        
        public static final int bookmarkItemUrlTextView = 0x7f090086;
        
        public static final int bookmarksEditBookmarkView = 0x7f090087;
        
        public static final int bookmarksEmptyTextView = 0x7f090088;
        
        public static final int bookmarksFragment = 0x7f090089;
        
        public static final int bookmarksProgressBar = 0x7f09008a;
        
        public static final int bookmarksRecyclerView = 0x7f09008b;
        
        public static final int browserFragEngineView = 0x7f090092;
        
        public static final int browserFragFindBarView = 0x7f090093;
        
        public static final int browserFragTopBarsBarrier = 0x7f090094;
        
        public static final int browserFragUrlBarContainerFrameLayout = 0x7f090095;
        
        public static final int browserFragment = 0x7f090096;
        
        public static final int dateDownloadItemTextView = 0x7f0900f5;
        
        public static final int deleteDownloadItemToolbarItemView = 0x7f0900fd;
        
        public static final int downloadsFragment = 0x7f090127;
        
        public static final int downloadsLoadingErrorView = 0x7f090128;
        
        public static final int downloadsRecyclerView = 0x7f090129;
        
        public static final int editBookmarkTitleTextView = 0x7f09013b;
        
        public static final int editBookmarkUrlTextView = 0x7f09013c;
        
        public static final int faviconIconImageView = 0x7f090151;
        
        public static final int faviconIconTextView = 0x7f090152;
        
        public static final int findBarCloseImageView = 0x7f09015a;
        
        public static final int findBarEditText = 0x7f09015b;
        
        public static final int findBarFindImageView = 0x7f09015c;
        
        public static final int findBarNextImageView = 0x7f09015d;
        
        public static final int findBarPreviousImageView = 0x7f09015e;
        
        public static final int historyEmptyTextView = 0x7f090181;
        
        public static final int historyFragment = 0x7f090182;
        
        public static final int historyItemDateTextView = 0x7f090183;
        
        public static final int historyItemEditImageView = 0x7f090184;
        
        public static final int historyItemFaviconView = 0x7f090185;
        
        public static final int historyItemIconTitleUrlConstraintLayout = 0x7f090186;
        
        public static final int historyItemTitleTextView = 0x7f090187;
        
        public static final int historyItemUrlTextView = 0x7f090188;
        
        public static final int historyListRecyclerView = 0x7f090189;
        
        public static final int historyProgressBar = 0x7f09018a;
        
        public static final int iconDownloadItemImageView = 0x7f090197;
        
        public static final int loadMoreButton = 0x7f0901c0;
        
        public static final int mainFragmentContainerView = 0x7f0901c8;
        
        public static final int optionsDialogBookmarksTextView = 0x7f09026d;
        
        public static final int optionsDialogCreditsTextView = 0x7f09026e;
        
        public static final int optionsDialogDesktopSiteSwitch = 0x7f09026f;
        
        public static final int optionsDialogDownloadsTextView = 0x7f090270;
        
        public static final int optionsDialogHistoryTextView = 0x7f090271;
        
        public static final int optionsDialogMarkTextView = 0x7f090272;
        
        public static final int optionsDialogBriledorToolbarView = 0x7f090273;
        
        public static final int optionsDialogReturnButton = 0x7f090274;
        
        public static final int optionsDialogSearchTextView = 0x7f090275;
        
        public static final int optionsDialogSharePageTextView = 0x7f090276;
        
        public static final int optionsDialogTabsTextView = 0x7f090277;
        
        public static final int briledor_browser_navigation = 0x7f09027f;
        
        public static final int shareDownloadItemToolbarItemView = 0x7f0902da;
        
        public static final int statusDownloadItemProgressBar = 0x7f090302;
        
        public static final int statusDownloadItemTextView = 0x7f090303;
        
        public static final int tabLineItemCardView = 0x7f09030c;
        
        public static final int tabLineItemDeleteImageView = 0x7f09030d;
        
        public static final int tabLineItemFaviconView = 0x7f09030e;
        
        public static final int tabLineItemTitleTextView = 0x7f09030f;
        
        public static final int tabLineItemUrlTextView = 0x7f090310;
        
        public static final int tabsFragment = 0x7f090312;
        
        public static final int tabsRecyclerView = 0x7f090313;
        
        public static final int titleDownloadItemTextView = 0x7f09033e;
        
        public static final int toolbarAddBookmarkButton = 0x7f090342;
        
        public static final int toolbarBookmarksButton = 0x7f090343;
        
        public static final int toolbarHistoryButton = 0x7f090344;
        
        public static final int toolbarMenuButton = 0x7f090345;
        
        public static final int toolbarNewTabButton = 0x7f090346;
        
        public static final int toolbarNextButton = 0x7f090347;
        
        public static final int toolbarPrecedentButton = 0x7f090348;
        
        public static final int urlBarEndIconImageView = 0x7f09035c;
        
        public static final int urlBarStartIconImageView = 0x7f09035d;
        
        public static final int urlBarUrlEditText = 0x7f09035e;
        
        public static final int urlDownloadItemTextView = 0x7f09035f;
        
        public static final int webToolbarBottomLineView = 0x7f090374;
        
        public static final int webToolbarLoadingProgressBar = 0x7f090375;
        
        public static final int webToolbarUrlBarView = 0x7f090376;

        private id() {}
    }

    public static final class layout {
        
        public static final int browser_activity_main = 0x7f0c0020;
        
        public static final int briledor_browser_fragment_bookmarks = 0x7f0c00e3;
        
        public static final int briledor_browser_fragment_downloads = 0x7f0c00e4;
        
        public static final int briledor_browser_fragment_history = 0x7f0c00e5;
        
        public static final int briledor_browser_fragment_tabs = 0x7f0c00e6;
        
        public static final int briledor_dialog_options = 0x7f0c00e7;
        
        public static final int briledor_fragment_browser = 0x7f0c00e8;
        
        public static final int briledor_view_download_item = 0x7f0c00e9;
        
        public static final int briledor_view_edit_bookmark = 0x7f0c00ea;
        
        public static final int briledor_view_favicon = 0x7f0c00eb;
        
        public static final int briledor_view_find_bar = 0x7f0c00ec;
        
        public static final int briledor_view_history_item = 0x7f0c00ed;
        
        public static final int briledor_view_item_bookmark = 0x7f0c00ee;
        
        public static final int briledor_view_item_line_tab = 0x7f0c00ef;
        
        public static final int briledor_view_item_load_more = 0x7f0c00f0;
        
        public static final int briledor_view_url_bar = 0x7f0c00f1;
        
        public static final int briledor_web_browser_view_web_toolbar = 0x7f0c00f2;

        private layout() {}
    }

    public static final class mipmap {
        
        public static final int browser_app_ic_launcher = 0x7f0e0000;

        private mipmap() {}
    }

    public static final class navigation {
        
        public static final int browser_navigation = 0x7f0f0000;

        private navigation() {}
    }

    public static final class plurals {
        
        public static final int browser_tabs_title = 0x7f100005;

        private plurals() {}
    }

    public static final class string {
        
        public static final int bookmarks_dialog_add_bookmark_message = 0x7f120026;
        
        public static final int bookmarks_dialog_add_bookmark_title = 0x7f120027;
        
        public static final int browser_app_name = 0x7f12002d;
        
        public static final int browser_bookmarks_cannot_retrieve = 0x7f12002e;
        
        public static final int browser_bookmarks_dialog_delete_message = 0x7f12002f;
        
        public static final int browser_bookmarks_dialog_delete_title = 0x7f120030;
        
        public static final int browser_bookmarks_edit_bookmark_name_hint = 0x7f120031;
        
        public static final int browser_bookmarks_edit_bookmark_url_hint = 0x7f120032;
        
        public static final int browser_bookmarks_edit_bookmarks = 0x7f120033;
        
        public static final int browser_bookmarks_no_bookmark = 0x7f120034;
        
        public static final int browser_bookmarks_title = 0x7f120035;
        
        public static final int browser_downloads_dialog_delete_message = 0x7f120036;
        
        public static final int browser_downloads_dialog_delete_title = 0x7f120037;
        
        public static final int browser_downloads_error_no_download = 0x7f120038;
        
        public static final int browser_downloads_item_status_cancelled = 0x7f120039;
        
        public static final int browser_downloads_item_status_completed = 0x7f12003a;
        
        public static final int browser_downloads_item_status_downloading = 0x7f12003b;
        
        public static final int browser_downloads_item_status_failed = 0x7f12003c;
        
        public static final int browser_downloads_item_status_initiated = 0x7f12003d;
        
        public static final int browser_downloads_item_status_paused = 0x7f12003e;
        
        public static final int browser_downloads_title = 0x7f12003f;
        
        public static final int browser_history_delete_all = 0x7f120040;
        
        public static final int browser_history_delete_all_dialog_clear_data = 0x7f120041;
        
        public static final int browser_history_delete_all_dialog_delete_history = 0x7f120042;
        
        public static final int browser_history_delete_all_dialog_message = 0x7f120043;
        
        public static final int browser_history_delete_all_dialog_title = 0x7f120044;
        
        public static final int browser_history_empty = 0x7f120045;
        
        public static final int browser_history_error_clear_data = 0x7f120046;
        
        public static final int browser_history_error_clear_history = 0x7f120047;
        
        public static final int browser_history_load_more = 0x7f120048;
        
        public static final int browser_history_title = 0x7f120049;
        
        public static final int browser_menu_credits = 0x7f12004a;
        
        public static final int browser_menu_credits_dialog_message = 0x7f12004b;
        
        public static final int browser_menu_downloads = 0x7f12004c;
        
        public static final int browser_menu_search_on_page = 0x7f12004d;
        
        public static final int browser_menu_see_in_desktop_mode = 0x7f12004e;
        
        public static final int browser_menu_share_page = 0x7f12004f;
        
        public static final int browser_menu_title = 0x7f120050;
        
        public static final int browser_search_bar_search_in_page = 0x7f120051;
        
        public static final int browser_tabs_close_all = 0x7f120052;
        
        public static final int browser_tabs_dialog_close_all_confirmation_message = 0x7f120053;
        
        public static final int browser_tabs_dialog_close_all_confirmation_title = 0x7f120054;
        
        public static final int browser_tabs_new_tab = 0x7f120055;
        
        public static final int browser_web_toolbar_bookmarks = 0x7f120056;
        
        public static final int browser_web_toolbar_history = 0x7f120057;
        
        public static final int browser_web_toolbar_mark = 0x7f120058;
        
        public static final int browser_web_toolbar_menu = 0x7f120059;
        
        public static final int browser_web_toolbar_next = 0x7f12005a;
        
        public static final int browser_web_toolbar_precedent = 0x7f12005b;
        
        public static final int browser_web_toolbar_tabs = 0x7f12005c;
        
        public static final int default_web_client_id = 0x7f1200ae;
        
        public static final int firebase_database_url = 0x7f1200c7;
        
        public static final int gcm_defaultSenderId = 0x7f1200c8;
        
        public static final int google_api_key = 0x7f1200c9;
        
        public static final int google_app_id = 0x7f1200ca;
        
        public static final int google_crash_reporting_api_key = 0x7f1200cb;
        
        public static final int google_storage_bucket = 0x7f1200cc;
        
        public static final int project_id = 0x7f12027e;

        private string() {}
    }

    public static final class style {
        
        public static final int ActionMessageDetailsButton = 0x7f130000;
        
        public static final int AppThemeDark = 0x7f13000d;
        
        public static final int AppThemeLight = 0x7f13000e;
        
        public static final int FindBarTheme = 0x7f13012e;
        
        public static final int FindBarTheme_Dark = 0x7f13012f;
        
        public static final int FindBarTheme_Light = 0x7f130130;
        
        public static final int ItemViewSubTitleTextLine = 0x7f130134;
        
        public static final int ItemViewTitleTextLine = 0x7f130135;
        
        public static final int ItemViewUrlTextLine = 0x7f130136;
        
        public static final int OptionsDialogLine = 0x7f13017c;
        
        public static final int BriledorTextMessageDetails = 0x7f13017d;
        
        public static final int OvalButtonTransparentSelectableWhite = 0x7f130188;
        
        public static final int SmallActionButton = 0x7f130204;
        
        public static final int TabBarTheme = 0x7f130205;
        
        public static final int TabsBarTheme_Dark = 0x7f130206;
        
        public static final int TabsBarTheme_Light = 0x7f130207;
        
        public static final int UrlBarTheme = 0x7f130387;
        
        public static final int UrlBarTheme_Dark = 0x7f130388;
        
        public static final int UrlBarTheme_Light = 0x7f130389;
        
        public static final int WebToolBarTheme = 0x7f13038d;
        
        public static final int WebToolBarTheme_Dark = 0x7f13038e;
        
        public static final int WebToolBarTheme_Light = 0x7f13038f;

        private style() {}
    }

    public static final class styleable {
        
        public static final int[] FindBarView = {
            0x7f040070, 0x7f040071, 0x7f040073, 0x7f040074,
            0x7f040585
        };
        
        public static final int FindBarView_barBackground = 0;
        
        public static final int FindBarView_barHintColor = 1;
        
        public static final int FindBarView_barTextColor = 2;
        
        public static final int FindBarView_barTintColorDrawable = 3;
        
        public static final int FindBarView_tintColorDrawable = 4;
        
        public static final int[] TabsBarView = {
            0x7f040472, 0x7f040473, 0x7f0404fe, 0x7f04050d
        };
        
        public static final int TabsBarView_selectedTabBackground = 0;
        
        public static final int TabsBarView_selectedTabTextColor = 1;
        
        public static final int TabsBarView_tabItemBackground = 2;
        
        public static final int TabsBarView_tabTextColor = 3;
        
        public static final int[] UrlBarView = {
            0x01010098
        };
        
        public static final int UrlBarView_android_textColor = 0;

        private styleable() {}
    }

    public static final class xml {
        
        public static final int provider_paths = 0x7f150008;

        private xml() {}
    }
}

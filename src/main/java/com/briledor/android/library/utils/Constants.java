/*
 * Shared string constants: companion app package names, custom intent actions and the extra keys
 * those intents carry, plus a few device-specific package names. Callers on both sides of an
 * intent must use the same constant for the exchange to match.
 */
package com.briledor.android.library.utils;

public class Constants {

    /*--------------------------------------------------------------
     * PACKAGES
     */
    public static final String BRILEDOR_CONTACTS_PACKAGE_NAME = "com.briledor.android.contacts";

    public static final String BRILEDOR_DIALER_PACKAGE_NAME = "com.briledor.android.dialer";

    public static final String BRILEDOR_CAMERA_PACKAGE_NAME = "com.briledor.android.camera";

    public static final String BRILEDOR_LAUNCHER_PACKAGE_NAME = "com.briledor.android.launcher";

    /*--------------------------------------------------------------
     * ACTIONS
    */

    public static final String ACTION_LAUNCH_DIALER_ON_DIALER_SCREEN = "com.briledor.android.launcher.START_DIALER_ON_DIALER_SCREEN";
    public static final String ACTION_LAUNCH_DIALER_ON_CONTACTS_SCREEN = "com.briledor.android.launcher.START_DIALER_ON_CONTACTS_SCREEN";
    public static final String ACTION_LAUNCH_DIALER_ON_CALL_LOGS_SCREEN = "com.briledor.android.launcher.START_DIALER_ON_CALL_LOGS_SCREEN";
    public static final String ACTION_LAUNCH_PREFERENCES_ON_VOICEMAIL = "com.briledor.android.launcher.START_PREFERENCES_ON_VOICEMAIL";


    public static final String ACTION_LAUNCH_BRILEDOR_CONTACTS = "com.briledor.android.launcher.CONTACTS";
    public static final String ACTION_LAUNCH_BRILEDOR_CONTACTS_DETAILS = "com.briledor.android.launcher.CONTACTS_DETAILS";

    public static final String ACTION_LAUNCH_BRILEDOR_VIDEO = "com.briledor.android.camera.VIDEO";
    public static final String ACTION_LAUNCH_BRILEDOR_PHOTO = "com.briledor.android.camera.PHOTO";

    /*--------------------------------------------------------------
     * EXTRAS
      */
    public static final String EXTRA_VIDEO_VIEW_BRILEDOR_VIDEO_PATH = "videoPath";

    /**
     * Dialer and contacts extras reuse the same key strings, for example "inDemoMode", so one
     * receiver reading either constant sees the same value.
     */
    public static final String EXTRA_BRILEDOR_DIALER_FAVORITE_CONTACTS_ORDER = "favoriteContactsOrder";
    public static final String EXTRA_BRILEDOR_DIALER_FAVORITE_ICONS_VISIBLE  = "favoriteIconsVisible";
    public static final String EXTRA_BRILEDOR_DIALER_IN_DEMO_MODE            = "inDemoMode";
    public static final String EXTRA_BRILEDOR_DIALER_NAME_FORMATTED_BY_SURNAME             = "nameFormattedBySurName";

    public static final String EXTRA_BRILEDOR_CONTACTS_FAVORITE_ICONS_VISIBLE = "favoriteIconsVisible";
    public static final String EXTRA_BRILEDOR_CONTACTS_IN_DEMO_MODE           = "inDemoMode";
    public static final String EXTRA_BRILEDOR_CONTACTS_NAME_FORMATTED_BY_SURNAME            = "nameFormattedBySurName";

    /**
     * These keys travel with the contact-details action.
     */
    public static final String EXTRA_BRILEDOR_CONTACTS_DETAILS_CONTACT_ID          = "contactId";
    public static final String EXTRA_BRILEDOR_CONTACTS_DETAILS_IN_DEMO_MODE        = "inDemoMode";
    public static final String EXTRA_BRILEDOR_CONTACTS_DETAILS_DISPLAY_EDITION_CONTROLS = "displayEditionControls";
    public static final String EXTRA_BRILEDOR_CONTACTS_DETAILS_AUTO_CLOSE          = "autoClose";
    public static final String EXTRA_BRILEDOR_CONTACTS_DETAILS_DISPLAY_PHONE_NUMBERS_ONLY  = "displayPhoneNumbersOnly";

    /*--------------------------------------------------------------
     * INTENT KEYS
     */
    public static final String INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED = "finishActivityOnSaveCompleted";


    /*--------------------------------------------------------------
     * WEB URLs
     */
    public static final String CGU_URL = "https://www.vendor-site.example/mentions-legales";

    /*--------------------------------------------------------------
     * OTHER
     */
    public static final String USSD_IMEI = "*#06#";

    /**
     * Camera package names for particular device models, kept as exact package strings.
     */
    public static final String STOCK_CAMERA_BRILEDOR_N1 = "com.mediatek.camera";
    public static final String STOCK_CAMERA_BRILEDOR_N1_MINI = "org.codeaurora.snapcam";
    /**
     * Three package names joined by "|" into one string, so any reader must split on that
     * character or treat it as a pattern.
     */
    public static final String IGNORED_PACKAGES_FOR_LAUNCHER_APPS_LIST = BRILEDOR_LAUNCHER_PACKAGE_NAME+"|"+"com.google.android.youtube"+"|"+"com.android.vending";

    /**
     * Request and response actions for an exchange of contacts preferences.
     */
    public static final String ASK_CONTACTS_PREFERENCES_ACTION = "com.briledor.android.launcher.preferences.ASK_CONTACTS_PREFERENCES";
    public static final String CONTACTS_PREFERENCES_RESPONSE_ACTION = "com.briledor.android.launcher.preferences.CONTACTS_PREFERENCES_RESPONSE_ACTION";
}

/*
 * Holds, as public string constants, the names of analytics events and the names and values of the
 * properties that go with them. The class has no logic and no state.
 */
package com.briledor.android.library.utils.analytics;

public class AnalyticsEvents {
    /**
     * Event names, each written as capitalised words joined by underscores, such as Start_call.
     */
    public static final String EVENT_START_ONBOARDING = "Start_onboarding";
    public static final String EVENT_START_ON_CONTACT_DETAILS = "Start_on_contact_details";
    public static final String EVENT_START_CREATE_NEW_CONTACT = "Start_create_new_contact";
    public static final String EVENT_START_CALL = "Start_call";
    public static final String EVENT_START_WEBVIEW = "Start_internal_webview";
    public static final String EVENT_START_APP = "Start_app";
    public static final String EVENT_APP_ADDED_TO_FAVORITES = "App_added_to_favorites";
    public static final String EVENT_APP_REMOVED_FROM_FAVORITES = "App_removed_from_favorites";
    public static final String EVENT_ON_APPS_MOVED = "On_apps_moved";
    public static final String EVENT_ON_CONTACTS_MOVED = "On_contacts_moved";


    /**
     * These are property key names. The PROPERTY_FROM_ constants below hold screen-name values
     * rather than key names.
     */
    public static final String PROPERTY_URL = "Url";
    public static final String PROPERTY_LABEL = "Label";
    public static final String PROPERTY_ACTION = "Action";
    public static final String PROPERTY_FROM = "From";
    public static final String PROPERTY_FROM_CONTACTS = "Contacts_screen";
    public static final String PROPERTY_PACKAGE_NAME = "Package_name";
    public static final String PROPERTY_FROM_FAVORITE_CONTACTS = "Favorite_contacts_screen";
    public static final String PROPERTY_FROM_DIALER = "Dialer_screen";
    public static final String PROPERTY_FROM_HOME = "Home_screen";
    public static final String PROPERTY_FROM_APPS = "Apps_list";

    /**
     * These contact-favourite events sit apart from the App_ favourite events above, and their
     * values start with Contact_.
     */
    public static final String EVENT_CONTACT_ADDED_TO_FAVORITES = "Contact_added_to_favorites";
    public static final String EVENT_CONTACT_REMOVED_FROM_FAVORITES = "Contact_removed_from_favorites";

    /**
     * The End_call event, with the Duration key declared beside it.
     */
    public static final String EVENT_END_CALL = "End_call";
    public static final String PROPERTY_DURATION = "Duration";


    /**
     * The permission-request event, with the Permission key declared beside it.
     */
    public static final String EVENT_START_ASK_PERMISSIONS = "Start_ask_permissions";
    public static final String PROPERTY_PERMISSION = "Permission";
}

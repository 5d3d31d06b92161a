/*
 * Groups fixed strings under nested classes: package and class names, intent action strings,
 * intent extra keys, URLs, device identity values and contact account descriptions, so callers
 * write paths such as Constants2.Launcher.Actions.START_MAIN. The code has no methods and no
 * mutable fields. Every const val is a compile-time constant that Kotlin inlines into each caller,
 * so a changed value reaches another module only when that module is rebuilt. The three arrays are
 * ordinary vals, built when their companion object is first initialized. Some entries are built
 * from other entries, chiefly DEVICES_CONTACT_ACCOUNTS from the Devices classes, so a change in
 * one place can spread to others.
 */
package com.briledor.android.library.utils

/**
 * Constants2 declares nothing of its own and acts only as a namespace. Its nested classes are not
 * inner classes, so none of them needs a Constants2 instance, and their constants are reached
 * through the class path alone.
 */
class Constants2 {

    class Android {
        companion object {
            /**
             * The class name is fully qualified and starts with the package string on the line
             * above, so the two values can be used together as a package plus a class.
             */
            const val ANDROID_WIDGET_PACKAGE_NAME = "com.android.quicksearchbox"
            const val ANDROID_WIDGET_CLASS_NAME = "com.android.quicksearchbox.SearchWidgetProvider"

            /**
             * This package is also the first entry of GOOGLE_APPS_PACKAGES_FOLDER, so renaming it
             * changes that array as well.
             */
            const val GOOGLE_SEARCH_WIDGET_PACKAGE_NAME = "com.google.android.googlequicksearchbox"
            const val GOOGLE_SEARCH_WIDGET_CLASS_NAME = "com.google.android.googlequicksearchbox.SearchWidgetProvider"

            const val ANYDESK_PACKAGE_NAME = "com.anydesk.anydeskandroid"
            const val CALCULATOR_AOSP_PACKAGE_NAME = "com.android.calculator2"
            const val CALCULATOR_GOOGLE_PACKAGE_NAME = "com.google.android.calculator"
            const val CAMERA_BRILEDOR_N1_PACKAGE_NAME = "com.mediatek.camera"
            const val CAMERA_BRILEDOR_N1_MINI_PACKAGE_NAME = "org.codeaurora.snapcam"
            const val DEFAULT_DIALER_PACKAGE_NAME = "com.android.dialer"
            const val DIALER_CALL_LOGS_ACTIVITY_NUMERO_1_CLASS = "com.mediatek.dialer.activities.CallLogSearchResultActivity"
            const val EMAIL_AOSP_PACKAGE_NAME = "com.android.email"
            /**
             * The activity name begins with FOTA_TABLET_PACKAGE_NAME, so the two strings have to
             * be changed together.
             */
            const val FOTA_TABLET_ACTIVITY_NAME = "com.adups.fota.GoogleOtaClient"
            const val FOTA_TABLET_PACKAGE_NAME = "com.adups.fota"
            const val GMAIL_PACKAGE_NAME = "com.google.android.gm"
            const val GMAPS_PACKAGE_NAME = "com.google.android.apps.maps"
            const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"
            const val QUICK_SUPPORT_PACKAGE_NAME = "com.teamviewer.quicksupport.market"
            const val SERVER_TELECOM_PACKAGE_NAME = "com.android.server.telecom"
            const val SETTINGS_PACKAGE_NAME = "com.android.settings"
            const val VISIO_ORANGE_PACKAGE_NAME = "fr.homelinks.monlienvisio"
            const val YOUTUBE_PACKAGE_NAME = "com.google.android.youtube"
            /**
             * A nine-element array built once when the companion object is initialized. The first
             * four elements reuse the constants above and the last five are literals that appear
             * nowhere else in this code. Element order follows the source order.
             */
            val GOOGLE_APPS_PACKAGES_FOLDER = arrayOf(
                GOOGLE_SEARCH_WIDGET_PACKAGE_NAME,
                GMAIL_PACKAGE_NAME,
                GMAPS_PACKAGE_NAME,
                YOUTUBE_PACKAGE_NAME,
                "com.google.android.apps.docs",
                "com.google.android.apps.youtube.music",
                "com.google.android.videos",
                "com.google.android.apps.photos",
                "com.android.chrome")
        }

        class Actions {
            companion object {
                /**
                 * Unlike the other Actions classes, this action string sits under the platform's
                 * phone namespace and not under one of this program's own package names.
                 */
                const val START_DIALER_ON_RECENT_CALL = "com.android.phone.action.RECENT_CALLS"
            }
        }
    }

    class Browser {
        companion object {
            const val PACKAGE_NAME = "com.briledor.android.browser"
        }

        /**
         * Each action string is PACKAGE_NAME followed by a dot and a suffix, written out in full
         * and not concatenated. Renaming the package therefore means editing every action by hand.
         * The same pattern holds in the other Actions classes that sit next to a PACKAGE_NAME.
         */
        class Actions {
            companion object {
                const val START_BOOKMARKS    = "com.briledor.android.browser.START_BOOKMARKS"
                const val START_MAIN         = "com.briledor.android.browser.START_MAIN"
                const val START_ORDISSINAUTE = "com.briledor.android.browser.START_ORDISSINAUTE"
                const val START_SEARCH       = "com.briledor.android.browser.START_SEARCH"
            }
        }
    }

    class Camera {
        companion object {
            const val PACKAGE_NAME = "com.briledor.android.camera"
        }

        class Actions {
            companion object {
                /**
                 * The string values end in PHOTO and VIDEO without the START_ seen in the constant
                 * names, and receivers have to match the strings exactly.
                 */
                const val START_PHOTO = "com.briledor.android.camera.PHOTO"
                const val START_VIDEO = "com.briledor.android.camera.VIDEO"
            }
        }
    }

    /**
     * Six device classes share the same six field names, so calling code can treat any device
     * class the same way. Their BRILEDOR codes ta1, sa1, sb1, sc1, sd1 and ta2 are all distinct.
     */
    class Devices {
        companion object {
            /**
             * This value must stay different from every BRILEDOR code declared under Devices, or
             * an unknown device would pass for a known one.
             */
            const val BRILEDOR_UNKNOWN = "??"
        }

        class BriledorCelia {
            companion object {
                const val BRILEDOR = "ta1"
                /**
                 * BRAND is "Briledor" in all six device classes, and MANUFACTURER "Briledor"
                 * repeats in three of them. Only MODEL and the BRILEDOR code differ for every
                 * device.
                 */
                const val BRAND = "Briledor"
                const val MANUFACTURER = "incar"
                const val MODEL = "Celia"
                /**
                 * BriledorCelia and BriledorNumero1 both use the account name "Phone" but have
                 * different account types. The name alone is therefore as ambiguous as the type,
                 * and only the pair identifies a device.
                 */
                const val DEVICE_CONTACT_ACCOUNT_NAME = "Phone"
                const val DEVICE_CONTACT_ACCOUNT_TYPE = "sprd.com.android.account.phone"
            }
        }

        class BriledorNumero1 {
            companion object {
                const val BRILEDOR = "sa1"
                const val BRAND = "Briledor"
                const val MANUFACTURER = "Substantiel"
                const val MODEL = "LeNumero1"
                const val DEVICE_CONTACT_ACCOUNT_NAME = "Phone"
                const val DEVICE_CONTACT_ACCOUNT_TYPE = "Local Phone Account"
            }
        }

        class BriledorNumero1Mini {
            companion object {
                const val BRILEDOR = "sb1"
                const val BRAND = "Briledor"
                const val MANUFACTURER = "Briledor"
                const val MODEL = "Briledor_LeNumero1_Mini"
                /**
                 * BriledorNumero1 uses the account name "Phone" while the Mini uses "Local". The
                 * two devices need separate entries even though they share a model family.
                 */
                const val DEVICE_CONTACT_ACCOUNT_NAME = "Local"
                const val DEVICE_CONTACT_ACCOUNT_TYPE = "com.android.localphone"
            }
        }

        class BriledorNumero2 {
            companion object {
                const val BRILEDOR = "sc1"
                const val BRAND = "Briledor"
                const val MANUFACTURER = "Briledor"
                /**
                 * "LeNumero2" is a prefix of BriledorNumero2Mini's model "LeNumero2Mini", and
                 * "LeNumero1" is contained in "Briledor_LeNumero1_Mini". Only an exact comparison
                 * keeps each full model apart from its Mini.
                 */
                const val MODEL = "LeNumero2"
                const val DEVICE_CONTACT_ACCOUNT_NAME = "Local"
                const val DEVICE_CONTACT_ACCOUNT_TYPE = "Local Phone Account"
            }
        }

        class BriledorNumero2Mini {
            companion object {
                const val BRILEDOR = "sd1"
                const val BRAND = "Briledor"
                const val MANUFACTURER = "HXY"
                const val MODEL = "LeNumero2Mini"
                const val DEVICE_CONTACT_ACCOUNT_NAME = "Local"
                const val DEVICE_CONTACT_ACCOUNT_TYPE = "Local Phone Account"
            }
        }

        class PixStarTouch {
            companion object {
                const val BRILEDOR = "ta2"
                const val BRAND = "Briledor"
                const val MANUFACTURER = "Briledor"
                const val MODEL = "PixStarTouch"
                /**
                 * PixStarTouch is the only device whose account name is "Tablet".
                 */
                const val DEVICE_CONTACT_ACCOUNT_NAME = "Tablet"
                const val DEVICE_CONTACT_ACCOUNT_TYPE = "Local Phone Account"
            }
        }

    }

    /**
     * LauncherTab and Launcher use different packages, and each defines START_MAIN and
     * START_PREFERENCES with a different string. Constant names repeat across many classes here,
     * so the enclosing class must always be written out.
     */
    class LauncherTab {
        companion object {
            const val PACKAGE_NAME = "com.briledor.android.tablet.launcher"
        }
        class Actions {
            companion object {
                /**
                 * The string value contains ACTION_ even though the constant name does not.
                 */
                const val ON_BRILEDOR_UPDATES = "com.briledor.android.tablet.launcher.ACTION_ON_BRILEDOR_UPDATES"
                const val START_MAIN = "com.briledor.android.tablet.launcher.START_MAIN"
                const val START_PREFERENCES = "com.briledor.android.tablet.launcher.START_PREFERENCES"
            }
        }
    }

    class Launcher {
        companion object {
            const val PACKAGE_NAME = "com.briledor.android.launcher"
        }
        class Actions {
            companion object {
                const val ASK_CONTACT_PREFERENCES_ACTION = "com.briledor.android.launcher.ASK_CONTACT_PREFERENCES"
                const val START_CONTACTS          = "com.briledor.android.launcher.START_CONTACTS"
                const val START_CONTACT_DETAILS   = "com.briledor.android.launcher.START_CONTACT_DETAILS"
                const val START_DIALER            = "com.briledor.android.launcher.START_DIALER"
                const val START_MAIN              = "com.briledor.android.launcher.START_MAIN"
                const val START_PREFERENCES       = "com.briledor.android.launcher.START_PREFERENCES"
                const val START_USER_MANUAL       = "com.briledor.android.launcher.START_USER_MANUAL"
                const val START_WEATHER           = "com.briledor.android.launcher.START_WEATHER"
                const val START_WEB_SEARCH        = "com.briledor.android.launcher.START_WEB_SEARCH"
            }
        }
    }

    class Contacts {
        companion object {
            const val PACKAGE_NAME      = "com.briledor.android.contacts"
            /**
             * This value appears twice in DEVICES_CONTACT_ACCOUNTS' final pair: once directly and
             * once through DEFAULT_DEVICE_CONTACT_ACCOUNT_TYPE.
             */
            const val TYPE_DEVICE_1     = "com.android.contacts"
            /**
             * This is the same string as DEVICE_CONTACT_ACCOUNT_TYPE for BriledorNumero1,
             * BriledorNumero2, BriledorNumero2Mini and PixStarTouch. A type alone does not pick
             * out one device; the account name has to be compared as well.
             */
            const val TYPE_DEVICE_2     = "Local Phone Account"
            /**
             * No pair in DEVICES_CONTACT_ACCOUNTS uses this type, so a membership test against
             * that array never matches an account of this type.
             */
            const val TYPE_GOOGLE       = "com.google"

            /**
             * Paired with TYPE_DEVICE_1 in the last element of DEVICES_CONTACT_ACCOUNTS. Pair
             * compares by value, so a search for Pair("Local Phone Account", "Local") stops at
             * index 2 (BriledorNumero2) and never reaches the identical entry at index 3.
             */
            const val DEFAULT_DEVICE_CONTACT_ACCOUNT_NAME = "DEVICE"
            /**
             * This stays equal to TYPE_DEVICE_1, so changing TYPE_DEVICE_1 changes it too. In
             * DEVICES_CONTACT_ACCOUNTS each Pair holds (type, name). The pair built from these
             * defaults is the last entry, after the per-device pairs. BriledorNumero2 and
             * BriledorNumero2Mini add the identical pair ("Local Phone Account", "Local"), so the
             * array can hold the same pair more than once.
             */
            const val DEFAULT_DEVICE_CONTACT_ACCOUNT_TYPE = TYPE_DEVICE_1

            // (account type, account name) of the local contact account of each known device
            val DEVICES_CONTACT_ACCOUNTS =
                arrayOf(
                    Pair(Devices.BriledorNumero1.DEVICE_CONTACT_ACCOUNT_TYPE, Devices.BriledorNumero1.DEVICE_CONTACT_ACCOUNT_NAME),
                    Pair(Devices.BriledorNumero1Mini.DEVICE_CONTACT_ACCOUNT_TYPE, Devices.BriledorNumero1Mini.DEVICE_CONTACT_ACCOUNT_NAME),
                    Pair(Devices.BriledorNumero2.DEVICE_CONTACT_ACCOUNT_TYPE, Devices.BriledorNumero2.DEVICE_CONTACT_ACCOUNT_NAME),
                    Pair(Devices.BriledorNumero2Mini.DEVICE_CONTACT_ACCOUNT_TYPE, Devices.BriledorNumero2Mini.DEVICE_CONTACT_ACCOUNT_NAME),
                    Pair(Devices.BriledorCelia.DEVICE_CONTACT_ACCOUNT_TYPE, Devices.BriledorCelia.DEVICE_CONTACT_ACCOUNT_NAME),
                    Pair(Devices.PixStarTouch.DEVICE_CONTACT_ACCOUNT_TYPE, Devices.PixStarTouch.DEVICE_CONTACT_ACCOUNT_NAME),
                    Pair(TYPE_DEVICE_1, DEFAULT_DEVICE_CONTACT_ACCOUNT_NAME)
                )
        }

        class Actions {
            companion object {
                /**
                 * START_CONTACTS and START_MAIN hold the same string, so a receiver sees one
                 * action for both. Unlike most actions here, the value ends in MAIN without a
                 * START_ prefix.
                 */
                const val START_CONTACTS        = "com.briledor.android.contacts.MAIN"
                const val START_MAIN            = "com.briledor.android.contacts.MAIN"
                const val START_CONTACT_DETAILS = "com.briledor.android.contacts.START_CONTACT_DETAILS"
                const val START_CONTACT_EDITOR  = "com.briledor.android.contacts.START_CONTACT_EDITOR"
                const val START_CONTACT_NEW     = "com.briledor.android.contacts.START_CONTACT_NEW"
            }
        }

        /**
         * The four account classes declare the same six fields. Every non-empty MIME type begins
         * with "vnd.android.cursor.item/", the Android content-provider prefix for the type of a
         * single data row, and callers must match the full string.
         */
        class Accounts {
            class Duo {
                companion object {
                    const val NAME = "Duo"
                    const val TYPE = "com.google.android.apps.tachyon"

                    const val DISPLAY_NAME = "Google Duo"

                    const val MIMETYPE_VIDEO = "vnd.android.cursor.item/com.google.android.apps.tachyon.phone"
                    const val MIMETYPE_AUDIO = "vnd.android.cursor.item/com.google.android.apps.tachyon.phone.audio"
                    const val MIMETYPE_MESSAGING = ""
                }
            }

            class FaceBook {
                companion object {
                    const val NAME = "fb"
                    const val TYPE = "com.fb"

                    const val DISPLAY_NAME = "Facebook"

                    const val MIMETYPE_VIDEO = "vnd.android.cursor.item/com.facebook.messenger.videocall"
                    const val MIMETYPE_AUDIO = "vnd.android.cursor.item/com.facebook.messenger.audiocall"
                    const val MIMETYPE_MESSAGING = "vnd.android.cursor.item/com.facebook.messenger.chat"
                }
            }

            class Skype {
                companion object {
                    const val NAME = "Skype"
                    const val TYPE = "com.skype.raider"

                    const val DISPLAY_NAME = "Skype"

                    const val MIMETYPE_VIDEO = "vnd.android.cursor.item/com.skype.android.videocall.action"
                    const val MIMETYPE_AUDIO = "vnd.android.cursor.item/com.skype.android.skypecall.action"
                    const val MIMETYPE_MESSAGING = "vnd.android.cursor.item/com.skype.android.chat.action"
                }
            }

            class WhatsApp {
                companion object {
                    const val NAME = "WhatsApp"
                    const val TYPE = "com.whatsapp"

                    const val DISPLAY_NAME = "WhatsApp"

                    const val MIMETYPE_VIDEO = "vnd.android.cursor.item/vnd.com.whatsapp.video.call"
                    const val MIMETYPE_AUDIO = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call"
                    const val MIMETYPE_MESSAGING = "vnd.android.cursor.item/vnd.com.whatsapp.profile"
                }
            }

        }
    }

    class Common {
        companion object {
            /**
             * The search URL extends ORDISSINAUTE_URL with a path but is written in full, so a
             * host change must be made in both places. BRILEDOR_HELP_URL_TABLET and
             * PIXSTAR_HELP_URL_TABLET end in the same path on different hosts.
             */
            const val ORDISSINAUTE_URL         = "https://www.portal.example"
            const val ORDISSINAUTE_SEARCH_URL  = "https://www.portal.example/search_smartphone"
            const val BRILEDOR_HELP_URL_PHONE = "https://www.portal.example/link/portal/smartphone-tutorials"
            const val BRILEDOR_HELP_URL_TABLET = "https://www.portal-fr.example/portal_fiches_pratiques/205"
            const val BRILEDOR_HELP_URL_TABLET_DE = "https://www.portal-de.example/leitfaden"
            const val BRILEDOR_WEATHER_URL    = "https://www.portal.example/meteo"
            const val PIXSTAR_HELP_URL_TABLET  = "https://www.portal.example/portal_fiches_pratiques/205"

            const val LITTLE_CROSSFADE_TRANSITION_DURATION = 300

            /**
             * Entries are bare words without a top-level domain. "ordissinaut" is a prefix of the
             * entries before and after it, so any string that contains "ordissinaute" or
             * "ordissinauta" also contains "ordissinaut".
             */
            val BRILEDOR_DOMAINS = arrayOf(
                "briledor",
                "ordissinaute",
                "ordissinaut",
                "ordissinauta"
            )

            const val PRIVACY_POLICY_EN_HTML_LOCAL_FILE = "file:///android_asset/privacy_policy/privacy_policy_en.html"
            const val PRIVACY_POLICY_FR_HTML_LOCAL_FILE = "file:///android_asset/privacy_policy/privacy_policy_fr.html"
        }

        /**
         * Keys are short camelCase words without a package prefix, and sender and receiver must
         * use the identical string. ANDROID_CONTACT_ID maps to "contactId", which does not match
         * the constant's name.
         */
        class Extras {
            companion object {
                const val ACTION_TO_ANSWER             = "actionToAnswer"
                const val ANDROID_CONTACT_ID           = "contactId"
                const val AUTO_CLOSE                   = "autoClose"
                const val AUTO_UPDATES                 = "autoUpdates"
                const val DISPLAYED_CONTACT_ACCOUNTS   = "displayedContactAccounts"
                const val DISPLAY_EDITION_CONTROLS     = "displayEditionControls"
                const val DISPLAY_PHONE_NUMBERS_ONLY   = "displayPhoneNumbersOnly"
                const val ID                           = "id"
                const val INSTALL_PACKAGE              = "installPackage"
                const val IMAGE_BITMAP                 = "imageBitmap"
                const val IMAGE_URI                    = "imageUri"
                const val LATITUDE                     = "latitude"
                const val LONGITUDE                    = "longitude"
                const val PACKAGE_NAME                 = "packageName"
                const val TITLE                        = "title"
            }
        }
    }

    class Club {
        companion object {
            const val PACKAGE_NAME = "com.briledor.android.club.managed"
        }
    }

    class Dialer {
        companion object {
            const val PACKAGE_NAME = "com.briledor.android.dialer"
        }

        class Actions {
            companion object {
                const val START_CONTACTS = "com.briledor.android.dialer.START_CONTACTS"
                const val START_CONTACT_DETAILS = "com.briledor.android.dialer.START_CONTACT_DETAILS"
                const val START_MAIN = "com.briledor.android.dialer.START_MAIN"
            }
        }
    }

    class Email {
        companion object {
            const val PACKAGE_NAME = "com.briledor.android.email"
        }
        class Actions {
            companion object {
                const val SEND_EMAIL = "com.briledor.android.email.SEND_EMAIL"
                const val START_MAIN  = "com.briledor.android.email.START_MAIN"
            }
        }
        class Extras {
            companion object {
                /**
                 * The extra named by NOTIFICATION_TYPE carries one of the five values below. Each
                 * value is "TYPE_" followed by the part of the constant name after
                 * NOTIFICATION_TYPE_.
                 */
                const val NOTIFICATION_TYPE = "EXTRA_TYPE"

                const val NOTIFICATION_TYPE_AUTHENTICATION_FAILED = "TYPE_AUTHENTICATION_FAILED"
                const val NOTIFICATION_TYPE_FETCHING_MAIL         = "TYPE_FETCHING_MAIL"
                const val NOTIFICATION_TYPE_NEW_MAIL              = "TYPE_NEW_MAIL"
                const val NOTIFICATION_TYPE_SENDING_FAILED         = "TYPE_SENDING_FAILED"
                const val NOTIFICATION_TYPE_SENDING_MAIL          = "TYPE_SENDING_MAIL"
            }
        }
    }

    class Gallery {
        companion object {
            const val PACKAGE_NAME = "com.briledor.android.gallery"
        }
        class Actions {
            companion object {
                const val START_MAIN = "com.briledor.android.gallery.START_MAIN"
            }
        }
    }

    /**
     * Event and property names are lowercase snake_case. Properties.PACKAGE_NAME is "package_name"
     * while Common.Extras.PACKAGE_NAME is "packageName", so the two cannot be swapped for each
     * other.
     */
    class Analytics {
        class Events {
            companion object {
                const val START_APP = "start_app"
            }
        }

        class Properties {
            companion object {
                const val ACTION = "action"
                const val DATA = "data"
                const val EXCEPTION = "exception"
                const val NUM_ALL_APPS = "num_all_apps"
                const val NUM_FAV_APPS = "num_fav_apps"
                const val PACKAGE_NAME = "package_name"
                const val TYPE = "type"
            }
        }
    }

    class Store {
        companion object {
            const val PACKAGE_NAME = "com.briledor.android.store"
        }
    }

    class Telephony {
        companion object {
            /**
             * FREE_SIM_OPERATOR_NAME is a readable name, while SFR_SIM_OPERATOR is a string of
             * digits. Each must be compared with the matching kind of telephony value and not with
             * the other.
             */
            const val FREE_SIM_OPERATOR_NAME = "Free"
            const val SFR_SIM_OPERATOR = "20810"
            const val SFR_SIM_OPERATOR_NAME = ""
        }

        class Indicators {
            companion object {
                /**
                 * Held as a String of digits with no leading plus sign or zeros, so a caller
                 * building a full number must add any prefix itself.
                 */
                const val FR = "33"
            }
        }
    }
}

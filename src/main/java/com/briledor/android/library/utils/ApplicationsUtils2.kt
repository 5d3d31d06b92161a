/*
 * Stateless helpers, all in a companion object, that ask the PackageManager about installed
 * packages and start other apps' screens through ordered fallback chains. Many launchers end in
 * the startActivity(Context, Intent?) overload. It adds task flags, turns off animation for
 * intents aimed at the prefix tested by isBriledorAction/isBriledorPackage, starts the activity,
 * and turns any exception into false. Chained helpers such as startContacts, startDialer,
 * startNativeCallLogs and the browser, gallery, contacts and email groups try candidates in order
 * and stop at the first true result. resolvePackageOfAction, resolvePackageOfIntent and
 * resolveDefaultIntentOfPackage supply the targets those chains test or start.
 */
package com.briledor.android.library.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.CallLog.Calls
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.provider.Telephony
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils

import androidx.core.net.toUri
import androidx.fragment.app.Fragment

import com.briledor.android.library.R
import com.briledor.android.library.components.activities.ImagePickerActivity
import com.briledor.android.library.utils.extensions.string

import timber.log.Timber

/**
 * Has no instance members; every helper lives in the companion object and is called as
 * ApplicationsUtils2.name, with the caller's Context passed in each time.
 */
class ApplicationsUtils2 {
    companion object {

        //region // UTILS: Check packages

        fun isDebug(context: Context): Boolean {
            // The bitwise and isolates the debuggable bit of the running app's own
            // ApplicationInfo, so any nonzero result means the calling app was built debuggable.
            return 0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        }

        fun isLauncher(context: Context): Boolean{
            // Compares the calling app's own package name, not what is installed; true only inside
            // that exact package. isDialer and isContacts below work the same way.
            return context.packageName == "com.briledor.android.launcher"
        }

        fun isDialer(context: Context): Boolean{
            return context.packageName == "com.briledor.android.dialer"
        }

        fun isContacts(context: Context): Boolean{
            return context.packageName == "com.briledor.android.contacts"
        }

        fun isLauncherInstalled(context: Context): Boolean{
            // Goes through isPackageEnabled, so a package that is installed but disabled gives
            // false, the same as one that is absent. The next two checks and isLauncherTabEnabled
            // follow this pattern.
            return isPackageEnabled(context, "com.briledor.android.launcher")
        }

        fun isDialerInstalled(context: Context): Boolean{
            return isPackageEnabled(context, "com.briledor.android.dialer")
        }

        fun isContactsInstalled(context: Context): Boolean{
            return isPackageEnabled(context, "com.briledor.android.contacts")
        }

        fun isLauncherTabEnabled(context: Context): Boolean{
            return isPackageEnabled(context, "com.briledor.android.tablet.launcher")
        }

        fun isPackageInstalled(context: Context, packageName: String): Boolean{
            try {
                // Flags 0 asks for no extra data, because only whether the lookup throws matters.
                // A missing package, or one this app cannot see, raises NameNotFoundException and
                // gives false.
                context.packageManager.getPackageInfo(packageName, 0)
                return true
            } catch (ex: PackageManager.NameNotFoundException) {
                return false
            }
        }

        fun isPackageEnabled(context: Context, packageName: String): Boolean{
            try {
                // ApplicationInfo.enabled is false when the app has been disabled, for example by
                // the user in settings; a package that cannot be found also gives false through
                // the catch.
                return context.packageManager.getApplicationInfo(packageName, 0).enabled
            } catch (ex: PackageManager.NameNotFoundException) {
                return false
            }
        }

        fun isPackageSystem(context: Context, packageName: String): Boolean{
            try {
                val aInfo = context.packageManager.getApplicationInfo(packageName, 0)
                // FLAG_SYSTEM is a single bit in ApplicationInfo.flags, so a nonzero masked value
                // means the package is marked as a system app.
                if ((aInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return true
                }
            } catch (ex: PackageManager.NameNotFoundException) {}

            // Reached both when the system bit is clear and when the package lookup failed, so
            // false does not tell these two cases apart.
            return false
        }

        fun isPackageUser(context: Context, packageName: String): Boolean{
            // Because isPackageSystem returns false for a package that cannot be found, this
            // returns true even for a package that is not installed; pair it with
            // isPackageInstalled when existence matters.
            return !isPackageSystem(context, packageName)
        }

        //endregion

        //region // UTILS: Start Activities

        //region // BRILEDOR

        fun startContacts(context: Context): Boolean {
            // Tries, in order: the contacts app's MAIN action, the launcher's START_CONTACTS
            // action, then the dialer's START_CONTACTS action. Each is kept only if
            // resolvePackageOfAction finds a handler. When none resolves, it opens the default
            // dialer's launcher screen instead.
            var aActionContacts: String? = null
            var aPackageContacts: String?

            // Check if contacts are installed and enabled
            aPackageContacts = resolvePackageOfAction(context, "com.briledor.android.contacts.MAIN")
            // aActionContacts stays null here, and it is set only after the matching action
            // resolves, so it names an action only when that action has a handler.
            if (aPackageContacts == null) {
                // Check if launcher can open contacts
                aActionContacts = "com.briledor.android.launcher.START_CONTACTS"
                aPackageContacts = resolvePackageOfAction(context, "com.briledor.android.launcher.START_CONTACTS")
                if (aPackageContacts == null) {
                    // Check if dialer can open contacts
                    aActionContacts = "com.briledor.android.dialer.START_CONTACTS"
                    aPackageContacts = resolvePackageOfAction(context, "com.briledor.android.dialer.START_CONTACTS")
                    if (aPackageContacts == null)
                        aActionContacts = null
                }
            } else {
                aActionContacts = "com.briledor.android.contacts.MAIN"
            }

            // A resolved action can still fail to start, for example if its only match lacks
            // CATEGORY_DEFAULT; that false is returned as is, without going on to the dialer
            // fallback.
            if (aActionContacts != null) {
                return startActivityByAction(context, aActionContacts)
            } else {
                // resolveDefaultDialerPackage never returns null, but getLaunchIntentForPackage
                // may, and a null intent is then handed to startActivity, which handles it as its
                // KDoc describes.
                var aDefaultDialer = resolveDefaultDialerPackage(context)
                var aResolveDialer = resolveDefaultIntentOfPackage(context, aDefaultDialer)
                return startActivity(context, aResolveDialer)
            }
        }

        fun startContactNew(context: Context, phone: String? = null): Boolean {
            // First tries the contacts app's own new-contact action with a plain "phone" extra; it
            // does no resolution check and relies on the false from startActivity.
            val aIntent = Intent("com.briledor.android.contacts.START_CONTACT_NEW")
            if (phone != null) {
                aIntent.putExtra("phone", phone)
            }
            var aSuccess = startActivity(context, aIntent)

            // The fallback is the platform insert screen, ACTION_INSERT typed as a contact
            // directory, with the number passed under the standard Insert.PHONE key that contact
            // editors read.
            if (!aSuccess) {
                val aInsertContactIntent = Intent(Intent.ACTION_INSERT).apply {
                    type = ContactsContract.Contacts.CONTENT_TYPE
                    if (phone != null) {
                        putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                    }
                }

                // newTask adds FLAG_ACTIVITY_NEW_TASK even when the context is an Activity;
                // startActivity already adds it for non-Activity contexts.
                aSuccess = startActivity(context, aInsertContactIntent, newTask = true)
            }
            return aSuccess
        }

        fun startActivityByAction(context: Context, action: String, clearTask: Boolean = false, enterAnim: Int? = null, exitAnim: Int? = null, newTask: Boolean = false): Boolean {
            // Builds an implicit intent carrying only the action; the flag and animation rules are
            // those of startActivity(Context, Intent?).
            return startActivity(context, Intent(action), clearTask, enterAnim, exitAnim, newTask)
        }

        fun startContactDetails(
            context: Context, contactId: Long,
            autoClose: Boolean = false,
            displayPhoneNumbersOnly: Boolean = false,
            displayEditionControls: Boolean = true,
            asPopup: Boolean = true
        ): Boolean {
            // Starts from the action that belongs to the calling app, so a caller inside the
            // dialer opens the dialer's own details screen; other callers start with null.
            var aActionContactDetails: String? = when (context.packageName) {
                "com.briledor.android.contacts" -> "com.briledor.android.contacts.START_CONTACT_DETAILS"
                "com.briledor.android.dialer" -> "com.briledor.android.dialer.START_CONTACT_DETAILS"
                "com.briledor.android.launcher" -> "com.briledor.android.launcher.START_CONTACT_DETAILS"
                else -> null
            }

            // If the caller's own action no longer resolves, for example because its activity is
            // disabled, the action is dropped so that the search below runs.
            aActionContactDetails?.let { aActionSafe ->
                if (resolvePackageOfAction(context, aActionSafe) == null)
                    aActionContactDetails = null
            }

            // The Elvis branch runs only when no action was kept above, and tests contacts, then
            // dialer, then launcher. Example: a caller in the launcher whose own action does not
            // resolve, while the dialer's does, ends with the dialer action.
            aActionContactDetails = aActionContactDetails ?:
                    if (resolvePackageOfAction(context, "com.briledor.android.contacts.START_CONTACT_DETAILS") != null)
                        "com.briledor.android.contacts.START_CONTACT_DETAILS"
                    else if (resolvePackageOfAction(context, "com.briledor.android.dialer.START_CONTACT_DETAILS") != null)
                        "com.briledor.android.dialer.START_CONTACT_DETAILS"
                    else if (resolvePackageOfAction(context, "com.briledor.android.launcher.START_CONTACT_DETAILS") != null)
                        "com.briledor.android.launcher.START_CONTACT_DETAILS"
                    else
                        null

            return if (aActionContactDetails != null) {
                // The keys are plain strings that the receiving activity must read under the same
                // names; changing a key here breaks the details screen unless the receiver changes
                // too.
                val aIntent = Intent(aActionContactDetails).apply {
                    putExtra("contactId", contactId)
                    putExtra("autoClose", autoClose)
                    putExtra("displayPhoneNumbersOnly", displayPhoneNumbersOnly)
                    putExtra("displayEditionControls", displayEditionControls)
                    // When asPopup is false, viewMode is left out rather than set to another
                    // value, so the receiver sees no extra at all.
                    if (asPopup)
                        putExtra("viewMode", "popup")
                }
                // The fade pair is applied only when the context is an Activity and the intent is
                // not one the prefix check marks; for marked intents the later zero transition
                // takes precedence.
                startActivity(context, aIntent, enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            } else false
        }

        fun startContactEditor(context: Context, contactId: Long) {
            // Unlike startContactDetails, this does no resolution check and ignores the Boolean
            // result, so a missing editor shows up only in the log.
            val aActionContactDetails = "com.briledor.android.contacts.START_CONTACT_EDITOR"

            val aIntent = Intent(aActionContactDetails).apply {
                putExtra("contactId", contactId)
            }
            // newTask is forced, so the editor opens with FLAG_ACTIVITY_NEW_TASK even from an
            // Activity.
            startActivity(context, aIntent, enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out, newTask = true)
        }

        fun startActivityForResult(activityForResult: Activity, intent: Intent, requestCode: Int, clearTask: Boolean = false, enterAnim: Int? = null, exitAnim: Int? = null, newTask: Boolean = false): Boolean {
            if (clearTask) {
                // FLAG_ACTIVITY_CLEAR_TASK has effect only together with FLAG_ACTIVITY_NEW_TASK,
                // which is why clearTask sets both. Flags are added to the caller's Intent object
                // itself, which keeps them after this call.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            if (newTask) {
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            Timber.d("ApplicationsUtils2 - startActivityForResult: intent=$intent activityForResult=$activityForResult clearTask=$clearTask newTask=$newTask enterAnim=$enterAnim exitAnim=$exitAnim")
            return try {
                // The action test applies only on tablets, while the explicit component and
                // package tests apply on any device. Example: an implicit intent whose action has
                // the prefix is marked on a tablet but not on a phone, unless it also names a
                // package with the prefix.
                val aIsBriledorIntent = (DeviceUtils.isTablet(activityForResult)
                        && intent.action != null
                        && ApplicationsUtils2.isBriledorAction(intent.action!!))
                        || (intent.component?.packageName != null
                        && ApplicationsUtils2.isBriledorPackage(intent.component!!.packageName))
                        || (intent.`package` != null
                        && ApplicationsUtils2.isBriledorPackage(intent.`package`!!))
                if (aIsBriledorIntent)
                    // Marked intents get no animation in two ways: FLAG_ACTIVITY_NO_ANIMATION on
                    // the intent, and a zero transition on the caller after the start.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                activityForResult.startActivityForResult(intent, requestCode)
                Timber.d("ApplicationsUtils2 - startActivityForResult: Success to start $intent")
                // Both resources must be given; a single one is ignored.
                if (enterAnim != null && exitAnim != null) {
                    activityForResult.overridePendingTransition(enterAnim, exitAnim)
                }
                if (aIsBriledorIntent) {
                    // Runs after the custom pair, so for marked intents the zero transition takes
                    // precedence and enterAnim/exitAnim have no visible effect.
                    activityForResult.overridePendingTransition(0, 0)
                }
                true
            } catch (er: Exception) {
                // Any exception, such as no matching activity or a missing permission, ends here
                // and gives false; flags already added to the intent stay on it.
                Timber.d("ApplicationsUtils2 - startActivityForResult: Fail to start $intent")
                Timber.e("ApplicationsUtils2 - startActivityForResult: ", er)
                false
            }
        }

        /**
         * Same rules as the Activity overload, but the result is delivered to the fragment.
         * requireContext runs inside the try, so a fragment that is not attached gives false
         * instead of throwing.
         */
        fun startActivityForResult(fragmentForResult: Fragment, intent: Intent, requestCode: Int, clearTask: Boolean = false, enterAnim: Int? = null, exitAnim: Int? = null, newTask: Boolean = false): Boolean {
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            if (newTask) {
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            Timber.d("ApplicationsUtils2 - startActivityForResult: intent=$intent fragmentForResult=$fragmentForResult clearTask=$clearTask newTask=$newTask enterAnim=$enterAnim exitAnim=$exitAnim")
            return try {
                val aIsBriledorIntent = (true == DeviceUtils.isTablet(fragmentForResult.requireContext())
                        && intent.action != null
                        && ApplicationsUtils2.isBriledorAction(intent.action!!))
                        || (intent.component?.packageName != null
                        && ApplicationsUtils2.isBriledorPackage(intent.component!!.packageName))
                        || (intent.`package` != null
                        && ApplicationsUtils2.isBriledorPackage(intent.`package`!!))
                if (aIsBriledorIntent)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                fragmentForResult.startActivityForResult(intent, requestCode)
                Timber.d("ApplicationsUtils2 - startActivityForResult: Success to start $intent")
                if (enterAnim != null && exitAnim != null) {
                    // Transitions go through the fragment's host activity; if the fragment has no
                    // activity, the animations are skipped without error.
                    fragmentForResult.activity?.overridePendingTransition(enterAnim, exitAnim)
                }
                if (aIsBriledorIntent) {
                    fragmentForResult.activity?.overridePendingTransition(0, 0)
                }
                true
            } catch (er: Exception) {
                Timber.d("ApplicationsUtils2 - startActivityForResult: Fail to start $intent")
                Timber.e("ApplicationsUtils2 - startActivityForResult: ", er)
                false
            }
        }

        /**
         * Accepts a null intent. Flag setup is then skipped, the intent is not treated as an
         * isBriledor* intent, and the result depends on the start call inside the try.
         */
        fun startActivity(context: Context, intent: Intent?, clearTask: Boolean = false, enterAnim: Int? = null, exitAnim: Int? = null, newTask: Boolean = false): Boolean {
            if (clearTask && intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // Starting from a non-Activity context such as an Application or Service without
            // FLAG_ACTIVITY_NEW_TASK throws, so that flag is added for those contexts even when
            // newTask is false.
            if ((newTask || (context !is Activity)) && intent != null) {
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            Timber.d("ApplicationsUtils2 - startActivity: intent=$intent context=$context clearTask=$clearTask newTask=$newTask enterAnim=$enterAnim exitAnim=$exitAnim")
            return try {
                // Safe calls make all three tests false for a null intent, so a null intent is
                // never marked and gets no NO_ANIMATION flag.
                val aIsBriledorIntent = (DeviceUtils.isTablet(context)
                        && intent?.action != null
                        && ApplicationsUtils2.isBriledorAction(intent.action!!))
                        || (intent?.component?.packageName != null
                        && ApplicationsUtils2.isBriledorPackage(intent.component!!.packageName))
                        || (intent?.`package` != null
                        && ApplicationsUtils2.isBriledorPackage(intent.`package`!!))
                if (aIsBriledorIntent)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // An implicit intent is treated here as if it had CATEGORY_DEFAULT, so only
                // activities that declare that category can receive it.
                context.startActivity(intent)
                Timber.d("ApplicationsUtils2 - startActivity: Success to start $intent")
                // Both transitions need an Activity; with any other context the cast gives null
                // and the animation arguments are ignored without error.
                if (enterAnim != null && exitAnim != null) {
                    (context as? Activity)?.overridePendingTransition(enterAnim, exitAnim)
                }
                if (aIsBriledorIntent) {
                    (context as? Activity)?.overridePendingTransition(0, 0)
                }
                // True means only that the start call did not throw; the target may still close at
                // once or show an error of its own.
                true
            } catch (er: Exception) {
                Timber.d("ApplicationsUtils2 - startActivity: Fail to start $intent")
                Timber.e("ApplicationsUtils2 - startActivity: ", er)
                false
            }
        }

        fun startActivity(context: Context, activityClass: Class<*>, clearTask: Boolean = false, enterAnim: Int? = null, exitAnim: Int? = null, newTask: Boolean = false): Boolean {
            // Builds an explicit intent to a class inside the caller's own package, so the prefix
            // test on the component depends on the caller's package name.
            return startActivity(context, Intent(context, activityClass), clearTask, enterAnim, exitAnim, newTask)
        }

        fun startActivity(context: Context, action: String, clearTask: Boolean = false, enterAnim: Int? = null, exitAnim: Int? = null, newTask: Boolean = false): Boolean {
            return startActivity(context, Intent(action), clearTask, enterAnim, exitAnim, newTask)
        }

        fun resolvePackageOfAction(context: Context, action: String): String? {
            // Wraps the action in a bare intent, with no data or category, and resolves it as
            // resolvePackageOfIntent does.
            return resolvePackageOfIntent(context, Intent(action))
        }

        fun resolvePackageOfIntent(context: Context, intent: Intent): String? {
            // Flags 0 does not ask for MATCH_DEFAULT_ONLY, so the list can include activities
            // without CATEGORY_DEFAULT; a package found here may still fail in startActivity.
            val aActivities = context.packageManager.queryIntentActivities(intent, 0)
            if (aActivities != null && aActivities.any()) {
                // isDefault marks a filter that declares CATEGORY_DEFAULT. The first such match
                // wins even if its package is disabled, and the enabled check is used only when no
                // match declares that category.
                var aActivityInfo = aActivities.firstOrNull { it.isDefault }
                if (aActivityInfo == null) {
                    aActivityInfo = aActivities.firstOrNull {
                        val aPackage = (it.resolvePackageName ?: it.activityInfo?.packageName)
                        aPackage != null && isPackageEnabled(context, aPackage)
                    }
                }
                aActivityInfo?.let {
                    // resolvePackageName is preferred when the ResolveInfo sets it; otherwise the
                    // owning package comes from activityInfo.
                    val aPackageName = it.resolvePackageName
                    if (aPackageName != null) {
                        return aPackageName
                    }

                    val aActivityInfo = it.activityInfo
                    if (aActivityInfo != null) {
                        return aActivityInfo.packageName
                    }
                }
            }
            // Null means no activity matched, or none declared the default category and none
            // belonged to an enabled package.
            return null
        }

        fun resolveDefaultDialerPackage(context: Context): String {
            // The safe cast gives null when the telecom service is not available, which sends the
            // lookup to the ACTION_DIAL fallback.
            val aTelecomManager = (context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager)
            // let is called without a safe call, so the block also runs for null; the inner check
            // is what skips the early return.
            aTelecomManager?.defaultDialerPackage.let {
                if (it != null) {
                    return it
                }
            }
            val aAction = Intent.ACTION_DIAL
            // The final literal keeps the result non-null even when no dial handler exists, so
            // callers such as startContacts may get a name with no matching app installed.
            return resolvePackageOfAction(context, aAction) ?: "com.android.dialer"
        }

        fun resolveDefaultIntentOfPackage(context: Context, packageName: String): Intent? {
            // Null when the package is not installed, not visible to this app, or has no
            // launcher-style entry activity.
            return context.packageManager.getLaunchIntentForPackage(packageName)
        }

        //endregion

        fun startNativeCallLogs(context: Context) {
            // Four candidates are tried in order until one starts: the stock dialer's launch
            // intent typed as a call-log list, an explicit call-log search activity, an
            // ACTION_VIEW of the call-log type, then the user's default dialer. A toast reports
            // failure.
            var aStarted = false
            var aDialerStartIntent = resolveDefaultIntentOfPackage(context, "com.android.dialer")
            // Adds the call-log MIME type to the stock dialer's launch intent; this has no effect
            // when that package has no launch intent.
            aDialerStartIntent?.type = Calls.CONTENT_TYPE

            // Explicit component in the stock dialer package; on devices without that class the
            // start throws inside startActivity and gives false.
            val aCallLogSearchResultIntent = Intent().apply {
                component = ComponentName("com.android.dialer", "com.mediatek.dialer.activities.CallLogSearchResultActivity")
                putExtra("user_query", "")
            }

            val aViewCallLogsIntent = Intent(Intent.ACTION_VIEW).apply {
                type = Calls.CONTENT_TYPE
            }

            val aUserDialerPackage = ApplicationsUtils2.resolveDefaultDialerPackage(context)
            // When the default dialer is the launcher package itself, the stock dialer's launch
            // intent is used instead, so this last fallback does not open the launcher.
            val aUserDialerIntent = (if (aUserDialerPackage == "com.briledor.android.launcher") {
                context.packageManager.getLaunchIntentForPackage("com.android.dialer")
            } else {
                ApplicationsUtils2.resolveDefaultIntentOfPackage(context, aUserDialerPackage)
            })

            aDialerStartIntent?.let {
                // All candidates above are built up front, but each one is started only while
                // aStarted is still false.
                aStarted = ApplicationsUtils2.startActivity(context, it)
            }

            if (!aStarted) {
                aStarted = ApplicationsUtils2.startActivity(context, aCallLogSearchResultIntent)
            }

            if (!aStarted) {
                aStarted = ApplicationsUtils2.startActivity(context, aViewCallLogsIntent)
            }

            if (!aStarted) {
                aUserDialerIntent?.let {
                    aStarted = startActivity(context, it)
                }
            }

            if (!aStarted) {
                UiUtils.showToast(context, messageId = R.string.common_cannot_start_native_calllogs)
            }
        }

        fun startCall(context: Context, phoneNumber: String?) {
            // A null number shows the generic error toast and places no call.
            if (phoneNumber == null) {
                UiUtils.showToast(context, messageId = R.string.common_error)
            } else {
                // Normalize the phone number to digits and '+'
                var aPhoneNumberFormatted: String? = PhoneNumberUtils.normalizeNumber(phoneNumber)

                // The prefix rewrite happens only when both the device check and the operator
                // check pass. The non-null assertion relies on normalizeNumber returning a value
                // for a non-null input.
                if (DeviceUtils.isBriledorNumero1Mini() && TelephonyUtils.isSfrOperator(context)) {
                    // Replace the leading '0' with '+33' for SFR
                    if (aPhoneNumberFormatted!!.startsWith("0")) {
                        // replaceFirst changes only the first zero, which startsWith has shown is
                        // the leading character. Example: 0612345678 becomes +33612345678.
                        aPhoneNumberFormatted = aPhoneNumberFormatted.replaceFirst("0", "+33")
                    }
                }

                // The tel: URI carries the normalized digits and plus sign, and is then passed to
                // the Uri overload below.
                val aPhoneNumberUri = Uri.parse("tel:${aPhoneNumberFormatted}")
                startCall(context, aPhoneNumberUri)
            }
        }

        fun startCall(context: Context, phoneNumberUri: Uri) {
            // Three attempts, each run only after the one before returned false: ACTION_CALL
            // pinned to the telecom package, the same intent unpinned, then ACTION_DIAL.
            val aIntent = Intent(Intent.ACTION_CALL)
            aIntent.data = phoneNumberUri
            // Pinning the package limits the first attempt to that package; if that package has no
            // handler, or the start fails for another reason, the second attempt runs.
            aIntent.`package` = "com.android.server.telecom"

            var aPassed = ApplicationsUtils.launchExternalActivity(context, aIntent)
            Timber.d("ApplicationsUtils2 - startCall: call passed 1 = $aPassed")

            if (!aPassed) {
                // Clearing the package makes the same intent implicit, so any app that handles
                // ACTION_CALL for tel: may take it.
                aIntent.`package`= null

                aPassed = ApplicationsUtils.launchExternalActivity(context, aIntent)
                Timber.d("ApplicationsUtils2 - startCall: call passed 2 = $aPassed")
            }

            if (!aPassed) {
                // ACTION_DIAL needs no call permission and only fills in the number in a dialer;
                // its result is not checked.
                val intent: Intent = Intent(Intent.ACTION_DIAL).apply {
                    data = phoneNumberUri
                }
                ApplicationsUtils.launchExternalActivity(context, intent)
            }
        }

        fun startMessaging(context: Context, phoneNumber: String) {
            // The number goes into the sms: URI as given, without the normalizing done in
            // startCall, and the start result is ignored.
            val aIntent = Intent(Intent.ACTION_VIEW).apply {
                data = "sms:$phoneNumber".toUri()
            }
            startActivity(context, aIntent)
        }

        fun startDialer(context: Context): Boolean {
            // Three steps until one succeeds: the dialer's START_MAIN action, the launcher's
            // START_DIALER action with a new task, then the stock dialer package's launch intent.
            // It returns whether any step started.
            var aLaunched = false

            // Try to start via action
            aLaunched = ApplicationsUtils2.startActivity(context, "com.briledor.android.dialer.START_MAIN")
            Timber.d("ApplicationsUtils2 - startDialer: 1/ launched=$aLaunched")
            if (!aLaunched) {
                aLaunched = ApplicationsUtils2.startActivity(context, "com.briledor.android.launcher.START_DIALER", newTask = true)
            }
            Timber.d("ApplicationsUtils2 - startDialer: 2/ launched=$aLaunched")
            // If not started try with the default dialer
            if (!aLaunched) {
                // Uses the fixed stock dialer package, not resolveDefaultDialerPackage, so a
                // third-party default dialer is not tried here.
                val aResolveDialer = resolveDefaultIntentOfPackage(context, "com.android.dialer")

                aResolveDialer?.let { aIntentSafe ->
                    aLaunched = ApplicationsUtils2.startActivity(context, aIntentSafe)
                    Timber.d("ApplicationsUtils2 - startDialer: 3/ launched=$aLaunched")
                }
            }

            // If still not started show toast
            if (!aLaunched) {
                // The toast is shown only after all three steps fail, and false is still returned
                // to the caller.
                UiUtils.showToast(context, messageId = R.string.common_cannot_start_dialer)
            }

            return aLaunched
        }

        fun startGooglePlayOn(context: Context, packageName: String) {
            // The market: scheme opens the details page in any installed app that handles that
            // scheme; newTask makes it open in its own task.
            val aIntent = Intent(Intent.ACTION_VIEW).apply {
                data = "market://details?id=$packageName".toUri()
            }
            startActivity(context, aIntent, newTask = true)
        }

        fun startGooglePlayStore(context: Context) {
            val aIntent = resolveDefaultIntentOfPackage(context, "com.android.vending")
            startActivity(context, aIntent)
        }

        fun startNativeDoNotDisturbSettings(context: Context) {
            // Names the settings class directly; if that class is not on the device, the start
            // throws inside startActivity and the failure is only logged.
            val aIntent = Intent().apply {
                setClassName("com.android.settings",
                     "com.android.settings.Settings\$ZenModeSettingsActivity")
            }
            startActivity(context, aIntent)
        }

        fun getPackageVersionFormatted(context: Context, packageName: String): String {
            try {
                val aPackageInfo = context.packageManager.getPackageInfo(packageName, 0)
                // Example result: versionName 2.1.0 with a version code of 210 gives 2.1.0 (210).
                // A null versionName prints as null inside the text.
                val aVersionCode = aPackageInfo.longVersionCode
                return "${aPackageInfo.versionName} ($aVersionCode)"
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package gives the localized not-installed string instead of a version.
                return context.getString(R.string.common_not_installed)
            }
        }

        fun getPackageVersionName(context: Context, packageName: String): String {
            try {
                val aVersionName = context.packageManager.getPackageInfo(packageName, 0).versionName
                // Two different fallbacks: an installed package with no versionName gives
                // common_unknown, while a missing package gives common_unknown_no_translated.
                return if (null == aVersionName) context.getString(R.string.common_unknown) else aVersionName
            } catch (e: PackageManager.NameNotFoundException) {
                return context.getString(R.string.common_unknown_no_translated)
            }
        }

        fun getPackagePackageInfo(context: Context, packageName: String): PackageInfo? {
            try {
                val aPackageInfo = context.packageManager.getPackageInfo(packageName, 0)
                return aPackageInfo
            } catch (e: PackageManager.NameNotFoundException) {
                // Null stands only for a package that cannot be found; an installed package
                // returns its PackageInfo fetched with flags 0.
                return null
            }
        }

        fun getPackageVersionCode(context: Context, packageName: String): Long {
            try {
                val aPackageInfo = context.packageManager.getPackageInfo(packageName, 0)
                return aPackageInfo.longVersionCode
            } catch (e: PackageManager.NameNotFoundException) {
                // Zero means the package is missing, so a caller cannot tell a missing package
                // from one whose version code really is 0.
                return 0
            }
        }

        fun getPackageAppLabel(context: Context, packageName: String): CharSequence {
            try {
                val aPackageInfo = context.packageManager.getPackageInfo(packageName, 0)
                // loadLabel reads the app's label through the PackageManager. Any exception, not
                // only a missing package, falls back to common_unknown, which is also used when
                // applicationInfo is null.
                return aPackageInfo.applicationInfo?.loadLabel(context.packageManager)
                    ?: context.getString(R.string.common_unknown)
            } catch (er: Exception) {
                return context.getString(R.string.common_unknown)
            }
        }

        /**
         * These wrappers bind the version helpers above to fixed package names and keep their
         * fallback rules.
         */
        fun getLauncherVersionCode(context: Context): Long { return getPackageVersionCode(context, "com.briledor.android.launcher") }
        fun getLauncherVersionFormatted(context: Context): String { return getPackageVersionFormatted(context, "com.briledor.android.launcher") }
        fun getDialerVersionFormatted(context: Context): String { return getPackageVersionFormatted(context, "com.briledor.android.dialer") }

        fun getLauncherVersionName(context: Context): String{
            return getPackageVersionName(context, "com.briledor.android.launcher")
        }

        fun getLauncherTabVersionName(context: Context): String{
            return getPackageVersionName(context, "com.briledor.android.tablet.launcher")
        }

        fun getDialerVersionName(context: Context): String{
            return getPackageVersionName(context, "com.briledor.android.dialer")
        }

        fun startAOSPEmail(context: Context): Boolean {
            return ApplicationsUtils2.startActivityByPackage(context, "com.android.email")
        }

        fun startDefaultSms(context: Context): Boolean {
            // Starts the launch screen of the default SMS app, not a compose screen. It is false
            // when no default SMS package is set or that package has no launch intent.
            var aStarted = false
            val aDefaultMessagingProvider = Telephony.Sms.getDefaultSmsPackage(context)
            val aIntent = aDefaultMessagingProvider?.let { ApplicationsUtils2.resolveDefaultIntentOfPackage(context, it) }
            if (aIntent != null) {
                aStarted = ApplicationsUtils2.startActivity(context, aIntent)
            }
            return aStarted
        }

        fun getDefaultSmsPackageName(context: Context): String? {
            return Telephony.Sms.getDefaultSmsPackage(context)
        }

        fun getDefaultHomePackageName(context: Context): String? {
            // With MATCH_DEFAULT_ONLY, resolveActivity gives the preferred home app. When no
            // default is chosen it can give the system chooser's package instead; unlike
            // getDefaultBrowserPackage, this value is not filtered.
            val aIntent = Intent("android.intent.action.MAIN").apply {
                addCategory(Intent.CATEGORY_HOME)
            }
            val aResolvedInfo = context.packageManager.resolveActivity(aIntent, PackageManager.MATCH_DEFAULT_ONLY)
            return aResolvedInfo?.activityInfo?.packageName
        }

        fun getDefaultBrowserPackageName(context: Context): String? {
            val aIntent = Intent(Intent.ACTION_VIEW, "http://".toUri())
            val aResolvedInfo = context.packageManager.resolveActivity(aIntent, PackageManager.MATCH_DEFAULT_ONLY)
            return aResolvedInfo?.activityInfo?.packageName
        }

        fun startBriledorPhoto(context: Context): Boolean {
            // Starts an implicit action; false when no app declares it with the default category.
            var aStarted = ApplicationsUtils2.startActivity(context, "com.briledor.android.camera.PHOTO")
            return aStarted
        }

        fun startNativePhoto(context: Context): Boolean {
            var aStarted = false

            // Start the native camera by package
            val aNativeCameraIntent = if (DeviceUtils.isBriledorNumero1()) {
                // The model checks pick a fixed camera package for each device; other devices get
                // null and go straight to the fallback below.
                ApplicationsUtils2.resolveDefaultIntentOfPackage(context, "com.mediatek.camera")
            } else if (DeviceUtils.isBriledorNumero1Mini()) {
                ApplicationsUtils2.resolveDefaultIntentOfPackage(context, "org.codeaurora.snapcam")
            } else {
                null
            }

            if (aNativeCameraIntent != null) {
                aStarted = ApplicationsUtils2.startActivity(context, aNativeCameraIntent, newTask = true)
            }

            // If not started try with the default camera
            if (!aStarted) {
                // The fallback finds which package handles image capture and then starts that
                // package's launch intent, not the capture intent, so no photo result comes back
                // to the caller.
                val aAction = MediaStore.ACTION_IMAGE_CAPTURE
                val aCameraPackage = ApplicationsUtils2.resolvePackageOfAction(context, aAction)
                aCameraPackage?.let { aCameraPackageSafe ->
                    val aResolveCamera = ApplicationsUtils2.resolveDefaultIntentOfPackage(context, aCameraPackageSafe)
                    aResolveCamera?.let { aIntentSafe ->
                        aStarted = ApplicationsUtils2.startActivity(context, aIntentSafe)
                    }
                }
            }

            return aStarted
        }

        fun createIntentWithCategory(action: String, category: String): Intent {
            // Only builds the intent and starts nothing; callers pass it to a start helper.
            return Intent(action).apply {
                addCategory(category)
            }
        }

        fun startWeather(context: Context) {
            // Opens a fixed weather page through startDefaultBrowser and ignores the result.
            ApplicationsUtils2.startDefaultBrowser(context, "https://www.weather-portal.example/meteo")
        }

        fun startNativeSettings(context: Context) {
            // clearTask and newTask make settings open in a fresh task of its own, at its main
            // screen rather than at any page left open before.
            val aIntent = resolveDefaultIntentOfPackage(context, "com.android.settings")
            aIntent?.let {
                ApplicationsUtils2.startActivity(context, it, clearTask = true, newTask = true)
            }
        }

        fun startNativeWifiSettings(context: Context) {
            // This and the next settings helpers open standard Settings actions in a cleared new
            // task and ignore whether the start succeeded.
            ApplicationsUtils2.startActivity(context, Settings.ACTION_WIFI_SETTINGS, clearTask = true, newTask = true)
        }

        fun startNativeVolumeSettings(context: Context) {
            ApplicationsUtils2.startActivity(context, Settings.ACTION_SOUND_SETTINGS, clearTask = true, newTask = true)
        }

        fun startNativeDisplaySettings(context: Context) {
            ApplicationsUtils2.startActivity(context, Settings.ACTION_DISPLAY_SETTINGS, clearTask = true, newTask = true)
        }

        fun startNativeHomeSettings(context: Context) {
            ApplicationsUtils2.startActivity(context, Settings.ACTION_HOME_SETTINGS, clearTask = true, newTask = true)
        }

        fun startNativeBatterySettings(context: Context) {
            ApplicationsUtils2.startActivity(context, Intent.ACTION_POWER_USAGE_SUMMARY, clearTask = true, newTask = true)
        }

        fun startNativeAppDetailsSettings(context: Context, packageName: String) {
            val aIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The details screen needs the target app in a package: URI; without it no app
                // page can be chosen.
                data = "package:${packageName}".toUri()
            }
            ApplicationsUtils2.startActivity(context, aIntent, clearTask = true, newTask = true)
        }

        fun startNativeHardKeyboardSettings(context: Context) {
            // Uses default flags, so it joins the caller's task when the context is an Activity.
            val aIntent = Intent(android.provider.Settings.ACTION_HARD_KEYBOARD_SETTINGS)
            ApplicationsUtils2.startActivity(context, aIntent)
        }

        fun startNativeDeviceInfoSettings(context: Context): Boolean {
            // Unlike the other settings helpers, this one returns whether the start succeeded.
            val aIntent = Intent(Settings.ACTION_DEVICE_INFO_SETTINGS)
         return startActivity(context, aIntent)
        }

        fun startGmail(context: Context): Boolean {
            // Opens the mail app through startActivityByPackage, so an intent to that package is
            // tried even when it has no launch intent.
            return ApplicationsUtils2.startActivityByPackage(context, "com.google.android.gm")
        }

        // Expands the notifications panel through the hidden StatusBarManager API
        fun openStatusBar(context: Context): Any? = try {
            // The status bar service is found by name and the method is called by reflection,
            // which can fail when the method is missing or a permission is absent. The result is
            // the return value of invoke on success and Unit after a caught exception.
            val aStatusBarService = context.getSystemService("statusbar")
            Class.forName("android.app.StatusBarManager")
                .getMethod("expandNotificationsPanel")
                .invoke(aStatusBarService)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * Passes both possible result hosts on unchanged, along with the request code and title,
         * to the picker's own start method.
         */
        fun startImagePicker(activityForResult: Activity? = null, fragmentForResult: Fragment? = null, requestCode: Int, title: String? = null) {
            ImagePickerActivity.startForResult(
                activityForResult,
                fragmentForResult,
                requestCode,
                title)
        }

        fun startMailTo(context: Context, email: String) {
            // Uri.fromParts puts the address in the scheme-specific part and escapes it, and
            // ACTION_SENDTO with mailto limits the choice to email apps.
            val aMailToIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
            startActivity(context, aMailToIntent)
        }

        fun startMapsAt(context: Context, address: String) {
            // Uri.encode escapes the address for a query parameter. Example: 1 Main St becomes
            // 1%20Main%20St.
            val intent = Intent(Intent.ACTION_VIEW, "http://maps.google.com/maps?q=${Uri.encode(address)}".toUri())
            startActivity(context, intent)
        }

        //endregion

        //region // UTILS: Resolve Context info

        fun resolvePackageNameAppIcon(context: Context, packageName: String): Drawable? {
            try {
                // A missing package is logged as an error and gives null, so callers must handle a
                // missing icon.
                return context.packageManager.getApplicationIcon(packageName)
            } catch (er: PackageManager.NameNotFoundException) {
                Timber.e("ApplicationsUtils2 resolvePackageNameAppIcon: ", er)
                return null
            }
        }

        //endregion

        //region //UTILS: Filters

        fun isBriledorAction(action: String): Boolean = action.startsWith("com.briledor.android.")
        /**
         * Both are plain prefix tests on a name string and do not check who owns it; the trailing
         * dot means a name equal to the prefix without its last dot does not match.
         */
        fun isBriledorPackage(packageName: String): Boolean = packageName.startsWith("com.briledor.android.")

        fun startWallpaperChooser(context: Context) {
            // createChooser shows a chooser every time, even when one wallpaper app is set as
            // default, titled with the localized chooser text.
            startActivity(context, Intent.createChooser(Intent(Intent.ACTION_SET_WALLPAPER), context.string(R.string.common_change_wallpaper_chooser_picker_title)))
        }

        //endregion

        //region //UTILS: Start external activities.

        fun startDisplayAndroidSettings(context: Context) {
            // Uses default flags, so FLAG_ACTIVITY_NEW_TASK is added only when the context is not
            // an Activity.
            startActivity(context, Settings.ACTION_DISPLAY_SETTINGS)
        }

        fun startNativeAppsListSettings(context: Context) {
            startActivity(context, Settings.ACTION_APPLICATION_SETTINGS)
        }

        fun startNativeAccessNotificationsSettings(context: Context) {
            // This string is the value of the platform's notification listener settings action;
            // let only renames the intent before it is started in a new task.
            val aAccessNotificationsIntent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            aAccessNotificationsIntent.let { aIntent ->
                startActivity(context, aIntent, newTask = true)
            }
        }

        //endregion

        //region // UTILS: Start activities by package/category

        fun startActivityByPackage(context: Context, packageName: String, extras: Bundle? = null): Boolean {
            // Prefers the package's launch intent. When it has none, it falls back to an
            // ACTION_MAIN intent limited to the package, which any MAIN activity in that package
            // with the default category can receive.
            var aIntent = ApplicationsUtils2.resolveDefaultIntentOfPackage(context, packageName)
            if (aIntent == null) {
                 aIntent = Intent(Intent.ACTION_MAIN).apply {
                    `package` = packageName
                }
            }
            // Extras are merged into whichever intent was chosen, so the receiver gets them in
            // both cases.
            extras?.let { aIntent.putExtras(it) }
            return ApplicationsUtils2.startActivity(context, aIntent)
        }

        /**
         * ACTION_MAIN plus an app category such as CATEGORY_APP_GALLERY opens the main screen of
         * an app that declares that category; several matches lead to the chooser.
         */
        fun startActivityByCategory(context: Context, category: String): Boolean {
            val aIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(category)
            }
            return ApplicationsUtils2.startActivity(context, aIntent)
        }

        //endregion

        //region // UTILS: Start BRILEDOR//Default browser

        fun startBriledorBrowser(context: Context, url: String? = null): Boolean {
            // Limited to the browser package: with a URL it sends ACTION_VIEW of that URL, without
            // one it sends ACTION_MAIN. A device without that package gives false.
            val aIntent = Intent().apply {
                `package`= "com.briledor.android.browser"
                if (url != null) {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                } else {
                    action = Intent.ACTION_MAIN
                }
            }

            return startActivity(context, aIntent)
        }

        fun startDefaultBrowser(context: Context, url: String? = null): Boolean {
            // Finds the browser through resolvePackageOfIntent, which takes the first match with
            // the default category from the query list, not the user's chosen default the way
            // getDefaultBrowserPackage does.
            val aDefaultBrowserInfo  = Intent(Intent.ACTION_VIEW, "http://".toUri())
            val aBrowserPackage = resolvePackageOfIntent(context, aDefaultBrowserInfo)
            // With a URL and a null package, the intent stays implicit and the system picks a
            // handler, so a URL can still open when the lookup found nothing.
            val aIntent = if (url != null) {
                Intent(Intent.ACTION_VIEW).apply {
                    `package` = aBrowserPackage
                    data = Uri.parse(url)
                }
            } else {
                // Without a URL, a missing package or launch intent leaves aIntent null, which
                // then goes to startActivity as null.
                aBrowserPackage?.let {
                    resolveDefaultIntentOfPackage(context, it)
                }
            }
            return startActivity(context, aIntent)
        }

        fun startBriledorOrDefaultBrowser(context: Context, url: String? = null): Boolean {
            // Only when the built-in browser fails to start is the same URL tried in the default
            // browser.
            var aStarted = ApplicationsUtils2.startBriledorBrowser(context, url)
            if (!aStarted)
                aStarted = ApplicationsUtils2.startDefaultBrowser(context, url)

            return aStarted
        }

        //endregion

        //region // UTILS: Start USER default Browser

        fun getDefaultBrowserPackage(context: Context): String? {
            val aIntent  = Intent(Intent.ACTION_VIEW, "http://".toUri())
            val aBrowserPackage = context.packageManager.resolveActivity(aIntent, PackageManager.MATCH_DEFAULT_ONLY)
                ?.activityInfo?.packageName

            // Ignore the system and internal resolver packages
            return aBrowserPackage?.let {
                // Example: with no default chosen, resolveActivity can report the chooser in
                // package android, which is turned into null here so callers treat it as no
                // default.
                if(it != "android" && !it.startsWith("com.android.internal")){
                    it
                }else{
                    null
                }
            }
        }

        fun startUserDefaultBrowser(
            context: Context,
            url: String? = null
        ): Boolean {
            val aDefaultBrowserPackage = getDefaultBrowserPackage(context)
            // No usable default, or the built-in browser as default, sends the user to
            // startBriledorBrowser.
            return if(aDefaultBrowserPackage == null || aDefaultBrowserPackage == "com.briledor.android.browser"){
                startBriledorBrowser(context, url)
            }else{
                // startActivity returns a non-null Boolean, so the Elvis branch runs only when url
                // is null; a failed URL start returns false without trying startActivityByPackage.
                url?.let { aUrl ->
                    val aIntent = Intent(Intent.ACTION_VIEW, aUrl.toUri()).apply {
                        `package`= aDefaultBrowserPackage
                    }
                    startActivity(context, aIntent)
                } ?: startActivityByPackage(context, aDefaultBrowserPackage)
            }
        }

        fun startBrowserAction(context: Context, action: String): Boolean {
            // The built-in browser, or no usable default, sends the raw action to the built-in
            // browser; a third-party default receives only a generic open or search instead.
            val aBrowserPackage = getDefaultBrowserPackage(context)

            return if(aBrowserPackage == null || aBrowserPackage == "com.briledor.android.browser"){
                var aLaunchedAction = ApplicationsUtils2.startActivity(context, action)
                if(!aLaunchedAction){
                    // If the raw action does not start, three known actions are mapped to the
                    // default browser, search going to the search engine's home page; any other
                    // action gives false.
                    aLaunchedAction = when(action){
                        "com.briledor.android.browser.START_MAIN" -> ApplicationsUtils2.startDefaultBrowser(context)
                        "com.briledor.android.browser.START_SEARCH" -> ApplicationsUtils2.startDefaultBrowser(context, "https://www.google.com")
                        "com.briledor.android.browser.START_BOOKMARKS" -> ApplicationsUtils2.startDefaultBrowser(context)
                        else -> false
                    }
                }

                aLaunchedAction
            }else{
                // A third-party browser cannot take these actions, so search opens the search page
                // there and every other action just opens that browser.
                when(action){
                    "com.briledor.android.browser.START_SEARCH" -> ApplicationsUtils2.startUserDefaultBrowser(context, "https://www.google.com")
                    else -> ApplicationsUtils2.startUserDefaultBrowser(context)
                }
            }
        }

        //endregion

        //region // UTILS: Start BRILEDOR//Default Gallery

        fun startBriledorGallery(context: Context): Boolean = ApplicationsUtils2.startActivityByPackage(context, "com.briledor.android.gallery")
        /**
         * The gallery category picks any gallery app; startBriledorOrDefaultGallery below tries
         * the named gallery package first and uses this only if that fails.
         */
        fun startDefaultGallery(context: Context): Boolean = ApplicationsUtils2.startActivityByCategory(context, Intent.CATEGORY_APP_GALLERY)
        fun startBriledorOrDefaultGallery(context: Context): Boolean {
            var aStarted = ApplicationsUtils2.startBriledorGallery(context)
            if (!aStarted)
                aStarted = ApplicationsUtils2.startDefaultGallery(context)

            return aStarted
        }

        //endregion

        //region // UTILS: Start USER default Contacts

        fun startBriledorContacts(context: Context): Boolean = ApplicationsUtils2.startActivityByPackage(context, "com.briledor.android.contacts")
        /**
         * Opens contacts through the launcher's action; the chain below tries it after the
         * contacts package and before any app in the contacts category.
         */
        fun startBriledorLauncherContacts(context: Context): Boolean = ApplicationsUtils2.startActivity(context, "com.briledor.android.launcher.START_CONTACTS")
        fun startDefaultContacts(context: Context): Boolean = ApplicationsUtils2.startActivityByCategory(context, Intent.CATEGORY_APP_CONTACTS)

        /**
         * Unlike startContacts, no resolution check is done before each step; the false from each
         * start is what moves the chain on.
         */
        fun startBriledorOrDefaultContacts(context: Context): Boolean {
            var aStarted = ApplicationsUtils2.startBriledorContacts(context)
            if (!aStarted)
                aStarted = ApplicationsUtils2.startBriledorLauncherContacts(context)
            if (!aStarted)
                aStarted = ApplicationsUtils2.startDefaultContacts(context)

            return aStarted
        }

        //endregion

        //region // UTILS: Start BRILEDOR//Default Store

        fun startBriledorStore(context: Context, autoUpdates: Boolean = false): Boolean   {
            val aExtras = Bundle().apply {
                putBoolean("autoUpdates", autoUpdates)
            }
            // The autoUpdates flag travels as a Boolean extra with that exact key in the store's
            // launch intent.
            return ApplicationsUtils2.startActivityByPackage(context, "com.briledor.android.store", aExtras)
        }

        //endregion

        //region // UTILS: Start BRILEDOR/Default Email

        fun startBriledorEmail(context: Context): Boolean = ApplicationsUtils2.startActivityByPackage(context, "com.briledor.android.email")
        /**
         * The Boolean true is the only part of takeIf that lets a value through: the package must
         * be non-null and neither the android chooser nor an internal resolver package.
         */
        fun getDefaultEmailPackage(context: Context): String? {
            val aIntent  = Intent(Intent.ACTION_SENDTO, "mailto:".toUri())
            val aEmailPackage = context.packageManager.resolveActivity(aIntent, PackageManager.MATCH_DEFAULT_ONLY)
                ?.activityInfo?.packageName

            return aEmailPackage.takeIf { it != null && it != "android" && !it.startsWith("com.android.internal") }
        }

        fun startDefaultEmailInbox(context: Context): Boolean {
            // A usable default mail app opens at its main screen; otherwise the built-in email
            // package is started.
            val aDefaultEmailPackage = getDefaultEmailPackage(context)
            return if (aDefaultEmailPackage != null) {
                ApplicationsUtils2.startActivityByPackage(context, aDefaultEmailPackage)
            } else {
                startBriledorEmail(context)
            }
        }

        fun startDefaultEmailCompose(context: Context): Boolean {
            val aDefaultEmailPackage = getDefaultEmailPackage(context)

            // A mailto URI with no address opens a blank compose screen. The package is set in
            // both branches, so with no default and no built-in email package the start fails and
            // gives false.
            val aIntent = Intent(Intent.ACTION_SENDTO, "mailto:".toUri()).apply {
                if (aDefaultEmailPackage != null)
                    `package` = aDefaultEmailPackage
                else
                    `package` = "com.briledor.android.email"
            }

            return startActivity(context, aIntent)
        }

        //endregion

        //endregion
    }
}

/*
 * Starts activities and reads the labels and icons of installed packages. All launches go through
 * one private method that turns any exception into a false result, so a missing target never
 * crashes the caller. The external variant adds the new-task flag before launching. It also builds
 * a dialog listing device IMEIs and intents for contact details and editing.
 */
package com.briledor.android.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;

import com.briledor.android.library.R;

import java.util.List;

import timber.log.Timber;

public class ApplicationsUtils {
    private static final String TAG = ApplicationsUtils.class.getName();


    public static boolean launchInternalActivity(Context context, Intent intent) {
        return launchActivity(context, intent);
    }

    public static boolean launchExternalActivity(Context context, Intent intent) {
        // The new-task flag lets a non-Activity context start the activity. The caller's intent
        // object is changed in place.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launchActivity(context, intent);
    }

    /**
     * Catches every exception, including a missing handler or a permission error, logs it and
     * reports false.
     */
    private static boolean launchActivity(Context context, Intent intent) {
        boolean success = true;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            success = false;
            Timber.e(e," launchActivity: %s");
        }
        return success;
    }

    public static void launchContactDetails(Context context,long id,boolean favoriteIconsVisible,boolean nameFormattedBySurname,boolean inDemoMode){
        ApplicationsUtils2.Companion.startContactDetails(context,id,favoriteIconsVisible,nameFormattedBySurname,inDemoMode, true);
    }

    public static void launchEditableContactDetails(Context context,long id,String lookUpKey){
        // The lookup key lets the contacts provider find the contact even if its row id has
        // changed.
        Uri contactUri = ContactsContract.Contacts.getLookupUri(id,lookUpKey);
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(contactUri, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        // Asks the editor to close once saving completes. The launch result is discarded.
        intent.putExtra(Constants.INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED, true);
        launchExternalActivity(context,intent);
    }

    /**
     * Uses the application context's package manager and returns null when the package is not
     * installed.
     */
    public static CharSequence getLabelOfPackageName(Context context,String packageName){
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo;
        CharSequence name = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            name = packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Returns null when the package is not installed.
     */
    public static Drawable getIconOfPackageName(Context context,String packageName){
        Drawable drawable = null;
        try {
            drawable  = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e,TAG,"getIconOfPackageName: ");
        }
        return drawable;
    }

    public static boolean showImeisDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        List<String> deviceImeis = DeviceUtils.Companion.getImeis(context);
        // Numbering starts at 1, producing lines like "IMEI 1 : <value>".
        int i=1;
        final StringBuilder sb = new StringBuilder();
        for (String deviceImei: deviceImeis) {
            sb.append("IMEI " + i + " : " + deviceImei + "\n");
            ++i;
        }

        // With no IMEIs nothing is shown and false is returned, even though the builder was
        // already created.
        if (sb.length() == 0) {
            return false;
        }

        builder.setMessage(sb.toString());
        // A null listener makes the button simply dismiss the dialog.
        builder.setPositiveButton(R.string.common_yes, null);

        builder.show();
        return true;
    }

    public static void launchPreferencesOnVoicemail(Context context) {
        // Goes through the plain launch without the new-task flag, so a non-Activity context may
        // fail here; failures only return false, and that result is ignored.
        launchActivity(context, new Intent(Constants.ACTION_LAUNCH_PREFERENCES_ON_VOICEMAIL));
    }
}

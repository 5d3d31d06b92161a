/*
 * Static helpers that ask Android system services and the package manager about the device and
 * installed apps. Three methods build the same ACTION_VIEW query for a URI and MIME type and read
 * the first matching activity, and the app-name lookup chains two of these queries. The rest read
 * display metrics and configuration, memory class, the default home app and the main looper, or
 * produce ids and clipboard entries. No state is kept between calls, so each method re-reads the
 * system every time.
 */
package com.briledor.android.library.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.briledor.android.library.R;

import java.util.List;

import kotlin.random.Random;

import timber.log.Timber;

public class AndroidUtils {

    /**
     * Picks a tile colour from a stable hash of the id, so the same id always maps to the same
     * colour: if the array held 8 entries, "a" hashes to 97 and 97 % 8 selects index 1. Empty or
     * null ids need the array to have at least seven entries.
     */
    public static int getColorOfContact(Context context, String id) {
        int[] colors = context.getResources().getIntArray(R.array.letter_tile_colors);
        if (TextUtils.isEmpty(id)) {
            return colors[6]; // Default entry.
        }
        return colors[Math.abs(id.hashCode()) % colors.length];
    }

    public static Drawable getIconOfMimeType(Context context, Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // The first entry in the package manager's match order is taken as the handler, with no
        // check for the user's default.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolveInfoList != null && resolveInfoList.size() >= 1) {
            return resolveInfoList.get(0).loadIcon(context.getPackageManager());
        } else {
            return null;
        }
    }

    public static String getPackageNameOfMimeType(Context context, Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
        if (resolveInfoList != null && resolveInfoList.size() >= 1) {
            return resolveInfoList.get(0).activityInfo.packageName;
        } else {
            return null;
        }
    }

    /**
     * Resolves the handler's package, then that package's launcher activity, and returns its
     * label. It is null when no activity handles the type or the package has no launch intent.
     */
    public static CharSequence getAppNameOfMimeType(Context context, Uri uri, String type) {
        String packageName = getPackageNameOfMimeType(context, uri, type);
        if (packageName != null) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if(launchIntent !=null){
                List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(launchIntent, PackageManager.GET_META_DATA);
                if (resolveInfoList != null && resolveInfoList.size() >= 1) {
                    return resolveInfoList.get(0).loadLabel(context.getPackageManager());
                }
            }
        }

        return null;
    }

    public static boolean isLowMemory(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Timber.d("AndroidUtils isLowMemory: "+activityManager.isLowRamDevice()+" memoryClass="+activityManager.getMemoryClass());
        // getMemoryClass is the per-app heap limit in megabytes, so a 64 MB limit or less counts
        // as low memory even on devices not flagged low-RAM.
        return activityManager.isLowRamDevice() || activityManager.getMemoryClass() <= 64;
    }

    public static String getDefaultHome(Context context) {
        String defaultPkg = null;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            defaultPkg = resolveInfo.activityInfo.packageName;
        }
        // The framework package "android" comes back when no single home app is the default, so it
        // is reported like no match. The method never returns null.
        if (TextUtils.isEmpty(defaultPkg) || defaultPkg.equals("android")) {
            return "no default";
        }

        return defaultPkg;
    }

    public static boolean isDefaultHome(Context context) {
        String packageName = context.getPackageName();
        String defaultHomePackageName = getDefaultHome(context);
        // With no default home, "no default" is compared and the result is false.
        return packageName != null && defaultHomePackageName != null && packageName.equals(defaultHomePackageName);
    }

    public static String getDensityName(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        Timber.d("getDensityName: dexnsity=%s", density);
        // Only 0.75 and 1.5 are matched exactly; other values fall into ranges, for example 1.25
        // gives MDPI and 2.625 gives XXHDPI.
        if (density == 0.75f) {
            return "LDPI";
        } else if (density >= 1.0f && density < 1.5f) {
            return "MDPI";
        } else if (density == 1.5f) {
            return "HDPI";
        } else if (density > 1.5f && density <= 2.0f) {
            return "XHDPI";
        } else if (density > 2.0f && density <= 3.0f) {
            return "XXHDPI";
        } else {
            return "XXXHDPI";
        }
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Moves to the next bucket strictly above the current dpi, so an exact bucket also steps up:
     * 160 gives 240, 420 gives 480, and anything at or above 480 gives 640.
     */
    public static int getHigherDpi(Context context) {
        int dpi = getDpi(context);
        if (dpi < DisplayMetrics.DENSITY_MEDIUM) {
            dpi = DisplayMetrics.DENSITY_MEDIUM;
        } else if (dpi < DisplayMetrics.DENSITY_HIGH) {
            dpi = DisplayMetrics.DENSITY_HIGH;
        } else if (dpi < DisplayMetrics.DENSITY_XHIGH) {
            dpi = DisplayMetrics.DENSITY_XHIGH;
        } else if (dpi < DisplayMetrics.DENSITY_XXHIGH) {
            dpi = DisplayMetrics.DENSITY_XXHIGH;
        } else {
            dpi = DisplayMetrics.DENSITY_XXXHIGH;
        }
        return dpi;
    }

    public static String getSizeName(Context context) {

        // The mask keeps only the screen-size bits of screenLayout, so the other layout flags do
        // not affect the switch.
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "undefined";
        }

    }

    public static boolean isInMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    public static Long randomId() {
        // The upper bound of nextLong is exclusive, so Long.MAX_VALUE is never returned; likewise
        // Integer.MAX_VALUE for the int version.
        return Random.Default.nextLong(Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public static int randomIntId() {
        return Random.Default.nextInt(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static long idFromString(String id) {
        long result = 0;
        if (TextUtils.isEmpty(id)) {
            return result;
        }

        char[] characters = id.toCharArray();
        for (int i = 0; i < characters.length; i++) {
            // Base-3 polynomial over the character codes: "ab" gives 0*3+97 = 97, then 97*3+98 =
            // 389. Long strings overflow and wrap silently, and different strings can give the
            // same value.
            result = (result * 3) + (long) characters[i];
        }
        return result;
    }

    public static void copyToClipboard(Context context,String text){
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clear any existing clip before setting the new one
        if(manager.hasPrimaryClip()) {
            manager.clearPrimaryClip();
        }
        // The calling app's package name becomes the clip's label; only the text is the content.
        ClipData clipData = ClipData.newPlainText(context.getPackageName(), text);
        manager.setPrimaryClip(clipData);
    }
}

package com.briledor.android.library.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.briledor.android.library.utils.analytics.AnalyticsManager;

import java.util.Locale;

import timber.log.Timber;

public class TelephonyUtils {
    private static final String TAG = TelephonyUtils.class.getName();

    public static String getVoiceMailNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager.getVoiceMailNumber();
    }

    public static boolean isMobilePhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(number, Locale.getDefault().getCountry());
            PhoneNumberUtil.PhoneNumberType phoneNumberType = phoneNumberUtil.getNumberType(phoneNumber);

            PhoneNumberUtil.PhoneNumberType mobilePhoneNumberType = PhoneNumberUtil.PhoneNumberType.MOBILE;

            return phoneNumberType == mobilePhoneNumberType;
        } catch (Exception e) {
            Timber.e(e, "isMobilePhoneNumber: ");

            return false;
        }
    }

    /**
     * Normalizes a phone number.
     * Uses the national format when the number belongs to the given country, else the international format.
     *
     * @param number      Number to normalize
     * @param countryCode Region used to choose the national format
     * @return Returns the normalized number, the number itself if it is empty, or null if normalization failed.
     */
    public static String normalizePhoneNumber(String number, String countryCode) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }

        String normalizedNumber = null;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(number, Locale.getDefault().getCountry());

            if (!TextUtils.isEmpty(countryCode)) {
                int countryCodeInt = phoneNumber.getCountryCode();
                int countryCodeTmp = phoneNumberUtil.getCountryCodeForRegion(countryCode);
                if (countryCodeTmp == countryCodeInt) {
                    normalizedNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                }
            }

            if (TextUtils.isEmpty(normalizedNumber)) {
                normalizedNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            }
        } catch (Exception e) {
            Timber.e(e, "isMobilePhoneNumber: ");
        }

        return normalizedNumber;
    }

    /**
     * Get the current phone number.
     *
     * @param context Context in use
     * @return Returns the current phone number or null if no phone number
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings({"JavaDoc", "ConstantConditions"})
    public static String getPhoneNumber(Context context) {
        Timber.d("getPhoneNumber: context=%s", context);
        if (context == null) {
            return null;
        }

        // getLine1Number needs the phone-numbers permission, or before Android 11 the phone-state one.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }

        String phoneNumber = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        phoneNumber = telephonyManager.getLine1Number();
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = TelephonyUtils.normalizePhoneNumber(phoneNumber, Locale.getDefault().getCountry());
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }

        return null;
    }

    /**
     * Check if a phone number is a USSD code (start with * or #)
     * @param phoneNumber String containing the phone number to check
     * @return true if the phone number start with * or #
     */
    public static boolean isUssdCode(String phoneNumber) { return phoneNumber != null && phoneNumber.length() >= 1 && (phoneNumber.charAt(0) == '*' || phoneNumber.charAt(0) == '#'); }

    /**
     * Encode USSD code to be executed on the phone
     * @param phoneNumber String containing the USSD code
     * @return Uri containing the encoded USSD code to be used to launch a call (need CALL PHONE permission)
     */
    public static Uri encodeUssdCode(String phoneNumber) {
        String callUri = "";
        if (!phoneNumber.startsWith("tel:")) callUri = "tel:";
        for (char c : phoneNumber.toCharArray()) {
            if (c == '#') callUri += Uri.encode("#");
            else callUri += c;
        }
        return Uri.parse(callUri);
    }

    /**
     * Check whether the given package is the default dialer.
     *
     * @param context     Context in use
     * @param packageName Package name to check
     * @return true if the given package is the default dialer.
     */
    public static Boolean isDefaultDialer(Context context, String packageName) {
        @SuppressLint("WrongConstant") TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        return packageName.equals(telecom.getDefaultDialerPackage());
    }

    public static void launchChangeDefaultDialerSystemPopup(Activity activity, int resultCode, String packageName) {
        Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
        intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName);
        try {
            activity.startActivityForResult(intent, resultCode);
        } catch (Exception exception) {
            AnalyticsManager.Companion.logException(exception);
            Timber.e("TelephonyUtils launchChangeDefaultDialerSystemPopup: %s", exception);
        }
    }

    /**
     * Treats an empty SIM operator name or the SIM operator 20810 as SFR.
     *
     * @param context Context in use
     * @return true if the current telephone operator is SFR
     */
    public static boolean isSfrOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return "".equals(tm.getSimOperatorName()) || "20810".equals(tm.getSimOperator());
    }
}

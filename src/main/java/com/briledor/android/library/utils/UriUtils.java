package com.briledor.android.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Objects;

public class UriUtils {
    /**
     * Check uri empty
     * @param uri Uri to check
     * @return Returns true if uri null or empty
     */
    public static boolean isEmpty(Uri uri) {
        return uri == null || TextUtils.isEmpty(uri.toString());
    }

    /**
     * Check if two uri are equals
     * @param uri1 Uri to check
     * @param uri2 Uri to check
     * @return Returns true if two uri are equals
     */
    public static boolean isEquals(Uri uri1, Uri uri2) {
        return Objects.equals(uri1, uri2);
    }

    public static boolean isOpenable(Context context, Uri uri) {
        try {
            ContentResolver cr = context.getContentResolver();
            InputStream stream = cr.openInputStream(uri);
            if (stream != null) {
                stream.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

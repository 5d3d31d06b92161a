/*
 * Writes debug output through Timber: a row-by-row dump of a Cursor, the device's brand,
 * manufacturer and model, and a one-line text form of a Bundle. The methods are static and
 * independent of each other, and none keeps state.
 */
package com.briledor.android.library.utils;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;

import java.util.Set;

import timber.log.Timber;

public class LogHelper {
    /**
     * Logs every row under the given tag, one line per column chosen by that column's stored type,
     * with a separator after each row. It moves the cursor to the first row and leaves it past the
     * last, so a caller that reads the cursor afterwards must reposition it.
     */
    public static void cursor(String tag, Cursor cursor) {
        if (cursor == null) {
            Timber.tag(tag).d("cursor: NULL");
        } else if (cursor.getCount() == 0){
            Timber.tag(tag).d("cursor: count=0");
        } else {
            // Zero-based row counter, so three rows log the headers 0/3, 1/3 and 2/3.
            int line = 0;
            // The do-while reads a row before its first moveToNext, so the cursor must start on
            // the first row; the count check above ensures that row exists.
            cursor.moveToFirst();
            do {
                Timber.tag(tag).d("cursor: " + (line++) + "/" + cursor.getCount());

                for (String column : cursor.getColumnNames()) {
                    // The type is checked again for each row, so one column can log differently
                    // across rows, for example value=NULL in a row where it holds no value.
                    if (cursor.getType(cursor.getColumnIndex(column)) == Cursor.FIELD_TYPE_STRING) {
                        Timber.tag(tag).d("cursor: column=" + column + " value=" + cursor.getString(cursor.getColumnIndex(column)));
                    } else if (cursor.getType(cursor.getColumnIndex(column)) == Cursor.FIELD_TYPE_INTEGER) {
                        Timber.tag(tag).d("cursor: column=" + column + " value=" + cursor.getInt(cursor.getColumnIndex(column)));
                    } else if (cursor.getType(cursor.getColumnIndex(column)) == Cursor.FIELD_TYPE_FLOAT) {
                        Timber.tag(tag).d("cursor: column=" + column + " value=" + cursor.getFloat(cursor.getColumnIndex(column)));
                    } else if (cursor.getType(cursor.getColumnIndex(column)) == Cursor.FIELD_TYPE_BLOB) {
                        Timber.tag(tag).d("cursor: column=" + column + " value=" + cursor.getBlob(cursor.getColumnIndex(column)));
                    } else if (cursor.getType(cursor.getColumnIndex(column)) == Cursor.FIELD_TYPE_NULL) {
                        Timber.tag(tag).d("cursor: column=" + column + " value=NULL");
                    } else {
                        // Reached only for a type code that none of the five constants above
                        // matches.
                        Timber.tag(tag).d("cursor: column=" + column + " NO DATA");
                    }
                }

                Timber.tag(tag).d("cursor: ----------------------------------");
            } while (cursor.moveToNext());
        }
    }

    public static void deviceInfo() {
        Timber.d("deviceInfo: brand=" + Build.BRAND + " manufacturer=" + Build.MANUFACTURER + " model=" + Build.MODEL);
    }

    /**
     * Appends "key=K value=V | " for each key in the key set's iteration order, so a bundle
     * holding a=1 gives "key=a value=1 | ", and an empty bundle gives an empty string.
     */
    public static String extractBundle(Bundle bundle) {
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            StringBuilder bundleBuilder = new StringBuilder();

            for (String key : keys) {
                bundleBuilder.append("key=" + key + " value=" + bundle.get(key) + " | ");
            }

            return bundleBuilder.toString();
        }

        // A null bundle gives the text null, which differs from the empty string an empty bundle
        // gives.
        return "null";
    }
}

/*
 * Reads image dimensions and decodes downscaled bitmaps from file-path URIs, and wraps decoded
 * streams as drawables. The downscaling path first reads bounds only, then picks a power-of-two
 * sample size from them for a second, real decode.
 */
package com.briledor.android.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getName();

    public static Point getImageUriSize(Uri uri) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true; // obtain the size of the image, without loading it in memory
        // The URI's path is used as a filesystem path, so only file-style URIs work. If decoding
        // fails, BitmapFactory reports -1 for both dimensions.
        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), bitmapOptions);
        return new Point(bitmapOptions.outWidth, bitmapOptions.outHeight);
    }

    public static Bitmap decodeInSmallSize(Uri uri) {
        Point imageSize = BitmapUtils.getImageUriSize(uri);

        // Find the correct scale value. It should be the power of 2. see BitmapFactory.Options.inSampleSize javadoc
        int scale = 1;
        // Doubles the scale while both halved sides stay at least 70 px: a 1000x600 image goes 2,
        // 4, 8 and stops at 8 (62 < 70), so the result is about 125x75.
        while (imageSize.x / scale / 2 >= 70 &&
                imageSize.y / scale / 2 >= 70) {
            scale *= 2;
        }
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = scale;
        return BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), bitmapOptions);

    }
    /**
     * The stream is consumed and closed here, so the caller must not reuse it. A close failure is
     * only logged.
     */
    public static BitmapDrawable getBitmapDrawableOfStream(Context context, InputStream inputStream) {
        BitmapDrawable bitmapDrawable = null;
        Bitmap bitmap;
        if (inputStream != null) {
            bitmap = BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                Timber.e(e,"getBitmapOfStream: ");
            }
            bitmapDrawable = new BitmapDrawable(context.getResources(),bitmap);
            return bitmapDrawable;
        } else {
            return null;
        }

    }
}

/*
 * Resource colour lookups, dp-to-pixel conversion and small View and Drawable helpers. Every
 * colour getter goes through one private lookup that returns 0 instead of throwing when the
 * context is null.
 */
package com.briledor.android.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.briledor.android.library.R;

public class AppearanceUtils {

    /**
     * A null context yields 0, which as an ARGB value is fully transparent black.
     */
    private static int internalGetResourceColor(Context context, int id) {
        if (context != null) {
            return ContextCompat.getColor(context, id);
        }
        return 0;
    }

    public static int getColor(Context context, int id) {
        return internalGetResourceColor(context, id);
    }


    public static int getPrimaryColor(Context context) {
        return internalGetResourceColor(context, R.color.colorPrimary);
    }

    public static int getPrimaryDarkColor(Context context) {
        return internalGetResourceColor(context, R.color.colorPrimaryDark);
    }

    public static int getAccentColor(Context context) {
        return internalGetResourceColor(context, R.color.colorAccent);
    }


    public static float convertDpToPxFloat(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int convertDpToPxInt(Context context, int dp) {
        // Casting truncates rather than rounds: 3 dp at density 2.625 is 7.875 px, which becomes
        // 7.
        return (int) convertDpToPxFloat(context, dp);
    }

    /**
     * One shared zero-length state array, so resetting a drawable allocates nothing.
     */
    private final static int[] EMPTY_STATE = new int[0];

    public static void clearDrawableState(Drawable drawable) {
        if (drawable != null)
            drawable.setState(EMPTY_STATE);
    }

    /**
     * Tests the point against the view's frame in its parent's coordinates, shifted by the rounded
     * translation. All four edges count as inside, including right and bottom.
     */
    public static boolean hitTest(View view, int x, int y) {
        final int tx = (int) (ViewCompat.getTranslationX(view) + 0.5f);
        final int ty = (int) (ViewCompat.getTranslationY(view) + 0.5f);
        final int left = view.getLeft() + tx;
        final int right = view.getRight() + tx;
        final int top = view.getTop() + ty;
        final int bottom = view.getBottom() + ty;

        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }
}

/*
 * Measures a ScrollView against an optional cap. onMeasure takes the height the parent offers,
 * clamps it to maxHeight when a cap is set, and measures with the result as an upper bound. Until
 * setMaxHeight is called, the cap holds the sentinel WITHOUT_MAX_HEIGHT_VALUE and no clamping
 * happens.
 */
package com.briledor.android.library.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import timber.log.Timber;

/**
 * {@link ScrollView} which is able to limit its height to a maximum specific height. By default, it
 * has no limit.
 */
public class ScrollViewMaxHeight extends ScrollView {

    public static int WITHOUT_MAX_HEIGHT_VALUE = -1;

    private int maxHeight;

    public ScrollViewMaxHeight(Context context) {
        super(context);
        maxHeight = WITHOUT_MAX_HEIGHT_VALUE;
    }

    public ScrollViewMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = WITHOUT_MAX_HEIGHT_VALUE;
    }

    public ScrollViewMaxHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxHeight = WITHOUT_MAX_HEIGHT_VALUE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Example: the parent offers 800 px and maxHeight is 500, so the spec becomes AT_MOST
            // 500 and the layout height is forced to 500. With no cap, the offered size passes
            // through unchanged, but still as AT_MOST.
            int mListContentHeight = MeasureSpec.getSize(heightMeasureSpec);

            if (maxHeight != WITHOUT_MAX_HEIGHT_VALUE) {
                if (mListContentHeight > maxHeight) {
                    mListContentHeight = maxHeight;
                }
            }
            // rebuild hightMeasureSpec
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mListContentHeight, MeasureSpec.AT_MOST);
            // force height of view
            getLayoutParams().height = mListContentHeight;

        } catch (Exception e) {
            // If any step above throws, for example because there are no layout params, the error
            // is logged. super.onMeasure still runs in finally with whichever spec had been built
            // by then.
            Timber.e(e, "Error forcing height");
        } finally {
            // original onMeasure call
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * No layout is requested here, so the new cap takes effect at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}

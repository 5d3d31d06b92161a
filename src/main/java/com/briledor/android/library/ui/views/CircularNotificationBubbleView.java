/*
 * Draws a count badge: bold white centered text over two filled circles. The outer circle uses
 * strokeColor and the inner one uses backgroundColor, inset by strokeWidth, which leaves a ring.
 * The setters store a value and invalidate the view, and draw reads the values on each pass.
 * Because setBackgroundColor is overridden, the accent color applied in init fills the inner
 * circle rather than the view background.
 */
package com.briledor.android.library.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.briledor.android.library.R;

public class CircularNotificationBubbleView extends AppCompatTextView {

    private static final String TAG = CircularNotificationBubbleView.class.getName();

    /**
     * Both start at 0, which is a fully transparent color. init sets backgroundColor, and
     * strokeColor changes only through setStrokeColor.
     */
    private int strokeColor, backgroundColor;
    private float strokeWidth;

    public CircularNotificationBubbleView(Context context) {
        super(context);
        init(context);
    }

    public CircularNotificationBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircularNotificationBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Set text
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(16);
        setTextColor(Color.WHITE);
        setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        setIncludeFontPadding(true);
        // Padding values are raw pixels, not dp.
        setPadding(10, 10, 10, 10);

        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setGravity(Gravity.CENTER);
    }

    public void draw(Canvas canvas) {
        // Set content paint
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Set stroke paint
        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Get size
        int height = getHeight();
        int width = getWidth();
        // The larger side becomes the diameter: for a 41 x 30 view, the diameter is 41 and the
        // integer radius is 20, so the circles are centered at (20, 20).
        int diameter = Math.max(height, width);
        int radius = diameter / 2;

        // Set size
        if (diameter != height || diameter != width) {
            this.setHeight(diameter);
            this.setWidth(diameter);
        }

        canvas.drawCircle(radius, radius, radius, strokePaint);
        // Drawn over the outer circle, so only a rim of strokeColor that is strokeWidth wide stays
        // visible. super.draw then paints the text on top.
        canvas.drawCircle(radius, radius, radius - strokeWidth, backgroundPaint);

        // Super method
        super.draw(canvas);
    }

    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels: 2 dp at density 3.0 gives 6 px.
        strokeWidth = dp * scale;
        invalidate();
    }

    public void setCount(int count) {
        // Counts of 100 or more show as 99, so the badge keeps at most two digits; negative counts
        // are shown as they are.
        if (count >= 100) count = 99;
        setText(String.valueOf(count));
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

}

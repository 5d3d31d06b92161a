/*
 * A TextView that loads its font from assets, using the typeface attribute of the
 * TypeFacedTextView styleable. Only the constructors that take an AttributeSet apply it, and they
 * do so after super has finished; a view built from a context alone keeps the default font.
 */
package com.briledor.android.library.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.briledor.android.library.R;

public class TypeFacedTextView extends AppCompatTextView {

    public TypeFacedTextView(Context context) {
        super(context);
    }

    public TypeFacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTypeFace(context, attrs);
    }

    public TypeFacedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTypeFace(context, attrs);
    }

    private void setupTypeFace(Context context, AttributeSet attrs) {
        // Does nothing in edit mode, such as a layout editor preview, so that preview keeps the
        // default font.
        if (!isInEditMode()) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TypeFacedTextView);
            String typeface = array.getString(R.styleable.TypeFacedTextView_typeface);
            // The array is recycled right after the string is read, because only that value is
            // needed.
            array.recycle();

            if (typeface != null) {
                // The path is "fonts/" plus the attribute value, for example fonts/name.ttf,
                // loaded through the context's AssetManager.
                Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + typeface);
                setTypeface(tf);
            }
        }
    }

}

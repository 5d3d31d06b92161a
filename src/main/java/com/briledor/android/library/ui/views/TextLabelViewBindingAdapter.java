/*
 * Gives TextLabelView two-way data binding on android:text. The bound value goes in through
 * setText and comes back out through getDisplayedText. setTextListener keeps one TextWatcher per
 * view, and each of its text changes calls the binding's onChange. All views share the static
 * textWatchers list, which holds the view and watcher pairs needed to detach a watcher when the
 * listener is replaced or set to null.
 */
package com.briledor.android.library.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import java.util.ArrayList;
import java.util.List;

public class TextLabelViewBindingAdapter {

    /**
     * Each view appears at most once, because a view's old pair is removed before its new pair is
     * added below.
     */
    private static List<Pair<TextLabelView, TextWatcher>> textWatchers = new ArrayList<>();

    @InverseBindingAdapter(attribute = "android:text")
    public static String getText(TextLabelView view) {
        return view.getDisplayedText();
    }

    @BindingAdapter({"android:text"})
    public static void setText(TextLabelView view, String text) {
        view.setText(text);
    }

    @BindingAdapter(value = {"android:textAttrChanged"})
    public static void setTextListener(TextLabelView view, final InverseBindingListener textChange) {

        int indexOfTextWatcher = 0;
        TextWatcher textWatcher = null;
        // Pairs are compared with == on the view. When nothing matches, textWatcher stays null,
        // and the index default of 0 is never used.
        for (Pair<TextLabelView, TextWatcher> viewWatcherPair : textWatchers) {
            if (viewWatcherPair.first == view) {
                indexOfTextWatcher = textWatchers.indexOf(viewWatcherPair);
                textWatcher = viewWatcherPair.second;
            }
        }

        if (textChange == null) {
            if (textWatcher != null) {
                view.removeTextChangedListener(textWatcher);
                // Dont forget to remove cleared text watcher from list
                if (indexOfTextWatcher >= 0 && indexOfTextWatcher < textWatchers.size()) {
                    textWatchers.remove(indexOfTextWatcher);
                }
            }
        } else {
            // The old watcher is detached, and its entry removed, before the new one is added, so
            // the view notifies through a single watcher.
            if (textWatcher != null) {
                view.removeTextChangedListener(textWatcher);
                // Example: [(A, w1), (B, w2)] and a new listener for A give index 0, so w1 is
                // dropped, and the list then becomes [(B, w2), (A, w3)].
                textWatchers.remove(indexOfTextWatcher);
            }
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires once for each text change; binding then reads the new value back
                    // through getText.
                    textChange.onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            view.addTextChangedListener(textWatcher);
            textWatchers.add(new Pair<>(view, textWatcher));
        }
    }
}

/*
 * Inflates the common_view_edit_text_label layout into a caller's ViewGroup and gives typed access
 * to a label TextView, an EditText, and start and end icon ImageViews. The parent itself is then
 * bound and serves as the root. bind returns the binding only when all four children are found;
 * otherwise it throws with the name of the first missing id.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

public final class CommonViewEditTextLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView endIconEditTextLabelImageView;

  @NonNull
  public final TextView labelEditTextLabelTextView;

  @NonNull
  public final ImageView startIconEditTextLabelImageView;

  @NonNull
  public final EditText textEditTextLabelTextView;

  private CommonViewEditTextLabelBinding(@NonNull View rootView,
      @NonNull ImageView endIconEditTextLabelImageView,
      @NonNull TextView labelEditTextLabelTextView,
      @NonNull ImageView startIconEditTextLabelImageView,
      @NonNull EditText textEditTextLabelTextView) {
    this.rootView = rootView;
    this.endIconEditTextLabelImageView = endIconEditTextLabelImageView;
    this.labelEditTextLabelTextView = labelEditTextLabelTextView;
    this.startIconEditTextLabelImageView = startIconEditTextLabelImageView;
    this.textEditTextLabelTextView = textEditTextLabelTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewEditTextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached straight to parent and parent is then bound, so a null parent is
    // rejected here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_view_edit_text_label, parent);
    // Binding parent makes the caller's container the binding's root. Its children, including any
    // it held before, are where the four lookups search.
    return bind(parent);
  }

  @NonNull
  public static CommonViewEditTextLabelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order end icon, label, start icon, text, and a break jumps to the throw
    // with id at the failed one. A missing start icon leaves id at
    // startIconEditTextLabelImageView, and the EditText is never searched for.
    missingId: {
      id = R.id.endIconEditTextLabelImageView;
      ImageView endIconEditTextLabelImageView = ViewBindings.findChildViewById(rootView, id);
      if (endIconEditTextLabelImageView == null) {
        break missingId;
      }

      id = R.id.labelEditTextLabelTextView;
      TextView labelEditTextLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelEditTextLabelTextView == null) {
        break missingId;
      }

      id = R.id.startIconEditTextLabelImageView;
      ImageView startIconEditTextLabelImageView = ViewBindings.findChildViewById(rootView, id);
      if (startIconEditTextLabelImageView == null) {
        break missingId;
      }

      id = R.id.textEditTextLabelTextView;
      EditText textEditTextLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (textEditTextLabelTextView == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so any View type is accepted as the root.
      return new CommonViewEditTextLabelBinding(rootView, endIconEditTextLabelImageView,
          labelEditTextLabelTextView, startIconEditTextLabelImageView, textEditTextLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

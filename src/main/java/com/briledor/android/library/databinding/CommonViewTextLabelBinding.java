/*
 * Binds the text label layout, handing out its two icon ImageViews, a label TextView, an EditText
 * and a second TextView as fields over a shared root. inflate puts the layout's views into a
 * supplied parent and binds that parent; bind alone serves any tree that already holds the five
 * ids. Lookups run end icon, label, start icon, edit text, text view. The first id absent aborts
 * with a NullPointerException that names it, so a returned binding has all five fields set.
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

@SuppressWarnings("all")
public final class CommonViewTextLabelBinding implements ViewBinding {
  /**
   * The view bind searched in; after inflate it is the caller's parent rather than a view created
   * here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView endIconEditTextLabelImageView;

  @NonNull
  public final TextView labelEditTextLabelTextView;

  @NonNull
  public final ImageView startIconEditTextLabelImageView;

  @NonNull
  public final EditText textEditTextLabelEditText;

  @NonNull
  public final TextView textEditTextLabelTextView;

  private CommonViewTextLabelBinding(@NonNull View rootView,
      @NonNull ImageView endIconEditTextLabelImageView, @NonNull TextView labelEditTextLabelTextView,
      @NonNull ImageView startIconEditTextLabelImageView, @NonNull EditText textEditTextLabelEditText,
      @NonNull TextView textEditTextLabelTextView) {
    this.rootView = rootView;
    this.endIconEditTextLabelImageView = endIconEditTextLabelImageView;
    this.labelEditTextLabelTextView = labelEditTextLabelTextView;
    this.startIconEditTextLabelImageView = startIconEditTextLabelImageView;
    this.textEditTextLabelEditText = textEditTextLabelEditText;
    this.textEditTextLabelTextView = textEditTextLabelTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewTextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because NonNull does not guard at run time. Without a parent, the
    // inflated views would be attached to nothing and bind would have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_view_text_label, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonViewTextLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup order decides which id is named when several are absent. With both the start
      // icon and the edit text missing, only the start icon is reported.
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

      id = R.id.textEditTextLabelEditText;
      EditText textEditTextLabelEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditTextLabelEditText == null) {
        break missingId;
      }

      id = R.id.textEditTextLabelTextView;
      TextView textEditTextLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (textEditTextLabelTextView == null) {
        break missingId;
      }

      return new CommonViewTextLabelBinding(rootView, endIconEditTextLabelImageView,
          labelEditTextLabelTextView, startIconEditTextLabelImageView, textEditTextLabelEditText,
          textEditTextLabelTextView);
    }
    // id still holds the id whose lookup broke out of the block, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

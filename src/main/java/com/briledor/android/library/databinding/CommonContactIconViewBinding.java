/*
 * Wraps the contact-icon layout, a FrameLayout root holding an image view and a text view, so
 * callers reach both children through final fields instead of repeated lookups. Both inflate
 * overloads load the layout and pass its root to bind. bind can also be called directly on a view
 * inflated elsewhere; it finds each child by ID and builds the instance. The binding only holds
 * references and keeps no other state.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

/**
 * A view binding for the [com.briledor.android.library.R.layout.common_contact_icon_view] layout file.
 */
public final class CommonContactIconViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView commonContactIconViewImageview;

  @NonNull
  public final TextView commonContactIconViewTextview;

  private CommonContactIconViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView commonContactIconViewImageview,
      @NonNull TextView commonContactIconViewTextview) {
    this.rootView = rootView;
    this.commonContactIconViewImageview = commonContactIconViewImageview;
    this.commonContactIconViewTextview = commonContactIconViewTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonContactIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonContactIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false because with true the inflater returns the parent rather than the layout's root,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.common_contact_icon_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonContactIconViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the missing
    // view. For example, if only the text view is absent, id holds
    // R.id.common_contact_icon_view_textview, and the message ends with its resource name in
    // package:id/entry form.
    missingId: {
      id = R.id.common_contact_icon_view_imageview;
      ImageView commonContactIconViewImageview = ViewBindings.findChildViewById(rootView, id);
      if (commonContactIconViewImageview == null) {
        break missingId;
      }

      id = R.id.common_contact_icon_view_textview;
      TextView commonContactIconViewTextview = ViewBindings.findChildViewById(rootView, id);
      if (commonContactIconViewTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when both children were
      // found.
      return new CommonContactIconViewBinding((FrameLayout) rootView,
          commonContactIconViewImageview, commonContactIconViewTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

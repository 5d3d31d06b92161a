/*
 * Binds the icon-button layout, which is inflated straight into a parent supplied by the caller
 * rather than as a standalone tree. The single inflate method requires a parent, adds the layout's
 * views to it and binds the parent itself, so getRoot returns that parent. bind then finds the
 * image and text children under it and reports the first missing one by resource name.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

/**
 * A view binding for the [com.briledor.android.library.R.layout.common_icon_button] layout file.
 */
public final class CommonIconButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconButtonIconImageView;

  @NonNull
  public final TextView iconButtonTextTextView;

  private CommonIconButtonBinding(@NonNull View rootView,
      @NonNull ImageView iconButtonIconImageView, @NonNull TextView iconButtonTextTextView) {
    this.rootView = rootView;
    this.iconButtonIconImageView = iconButtonIconImageView;
    this.iconButtonTextTextView = iconButtonTextTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent.
    // bind therefore receives parent, not a new root view.
    inflater.inflate(R.layout.common_icon_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonIconButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iconButtonIconImageView;
      ImageView iconButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconButtonIconImageView == null) {
        break missingId;
      }

      id = R.id.iconButtonTextTextView;
      TextView iconButtonTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (iconButtonTextTextView == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any view type can act as the root.
      return new CommonIconButtonBinding(rootView, iconButtonIconImageView, iconButtonTextTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a toolbar item's ImageView icon and TextView label. inflate attaches the
 * item layout's views into the given parent and binds against that parent, which becomes the root;
 * bind also works on an existing tree. The icon is looked up first, then the label. The first one
 * missing throws a NullPointerException naming its resource.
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

@SuppressWarnings("all")
public final class CommonViewToolbarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconToolbarItemImageView;

  @NonNull
  public final TextView labelToolbarItemTextView;

  private CommonViewToolbarItemBinding(@NonNull View rootView,
      @NonNull ImageView iconToolbarItemImageView, @NonNull TextView labelToolbarItemTextView) {
    this.rootView = rootView;
    this.iconToolbarItemImageView = iconToolbarItemImageView;
    this.labelToolbarItemTextView = labelToolbarItemTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This guards against null at run time, which NonNull alone does not. Without a parent there
    // would be nothing for the views to be attached to and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_view_toolbar_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonViewToolbarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconToolbarItemImageView;
      ImageView iconToolbarItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconToolbarItemImageView == null) {
        break missingId;
      }

      id = R.id.labelToolbarItemTextView;
      TextView labelToolbarItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelToolbarItemTextView == null) {
        break missingId;
      }

      return new CommonViewToolbarItemBinding(rootView, iconToolbarItemImageView,
          labelToolbarItemTextView);
    }
    // With the icon present but the label absent, id is R.id.labelToolbarItemTextView at this
    // point, so the message names the label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

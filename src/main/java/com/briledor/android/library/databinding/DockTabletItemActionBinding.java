/*
 * Binds the dock action item layout, whose image, text and badge views are attached straight into
 * a caller-supplied parent rather than under a root of their own. inflate adds the layout's
 * contents to parent and then binds against parent itself, so getRoot returns that parent. The
 * three children are looked up among the parent's descendants, and bind throws, naming the first
 * missing id.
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

public final class DockTabletItemActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dockItemActionImageView;

  @NonNull
  public final TextView dockItemActionTextView;

  /**
   * Typed only as View, so a widget of any type with this id satisfies bind.
   */
  @NonNull
  public final View notificationBadgeDockItemActionView;

  private DockTabletItemActionBinding(@NonNull View rootView,
      @NonNull ImageView dockItemActionImageView, @NonNull TextView dockItemActionTextView,
      @NonNull View notificationBadgeDockItemActionView) {
    this.rootView = rootView;
    this.dockItemActionImageView = dockItemActionImageView;
    this.dockItemActionTextView = dockItemActionTextView;
    this.notificationBadgeDockItemActionView = notificationBadgeDockItemActionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DockTabletItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated contents are attached to it and bound through it; a
    // null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why the next line
    // binds parent rather than the return value.
    inflater.inflate(R.layout.dock_tablet_item_action, parent);
    return bind(parent);
  }

  @NonNull
  public static DockTabletItemActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks image, then text, then badge, so the exception reports whichever of these is missing
    // first in that order.
    missingId: {
      id = R.id.dockItemActionImageView;
      ImageView dockItemActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (dockItemActionImageView == null) {
        break missingId;
      }

      id = R.id.dockItemActionTextView;
      TextView dockItemActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (dockItemActionTextView == null) {
        break missingId;
      }

      id = R.id.notificationBadgeDockItemActionView;
      View notificationBadgeDockItemActionView = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgeDockItemActionView == null) {
        break missingId;
      }

      return new DockTabletItemActionBinding(rootView, dockItemActionImageView, dockItemActionTextView,
          notificationBadgeDockItemActionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

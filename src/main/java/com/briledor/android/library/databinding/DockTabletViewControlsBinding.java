/*
 * Binds the dock controls layout, which places a BatteryView, a TextClock and four ImageViews
 * directly into a parent view. inflate attaches the layout's contents to the given parent and
 * binds against that parent, so the parent becomes the root returned by getRoot. bind fetches all
 * six children by id in a fixed order. It either builds an instance with every field set or throws
 * a NullPointerException naming the first absent id.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.library.ui.views.BatteryView;

public final class DockTabletViewControlsBinding implements ViewBinding {
  /**
   * Holds the parent the controls were inflated into, not a view created by this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BatteryView dockControlsBatteryView;

  @NonNull
  public final ImageView dockControlsHelpImageView;

  @NonNull
  public final ImageView dockControlsNotificationsImageView;

  @NonNull
  public final TextClock dockControlsTextClock;

  @NonNull
  public final ImageView dockControlsVolumeImageView;

  @NonNull
  public final ImageView dockControlsWifiImageView;

  /**
   * Private so instances come only from bind, after all six lookups succeed.
   */
  private DockTabletViewControlsBinding(@NonNull View rootView,
      @NonNull BatteryView dockControlsBatteryView, @NonNull ImageView dockControlsHelpImageView,
      @NonNull ImageView dockControlsNotificationsImageView,
      @NonNull TextClock dockControlsTextClock, @NonNull ImageView dockControlsVolumeImageView,
      @NonNull ImageView dockControlsWifiImageView) {
    this.rootView = rootView;
    this.dockControlsBatteryView = dockControlsBatteryView;
    this.dockControlsHelpImageView = dockControlsHelpImageView;
    this.dockControlsNotificationsImageView = dockControlsNotificationsImageView;
    this.dockControlsTextClock = dockControlsTextClock;
    this.dockControlsVolumeImageView = dockControlsVolumeImageView;
    this.dockControlsWifiImageView = dockControlsWifiImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DockTabletViewControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", since both the inflate and the
    // bind below depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the contents and returns the parent, so the
    // return value is ignored.
    inflater.inflate(R.layout.dock_tablet_view_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static DockTabletViewControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is battery, help, notifications, clock, volume, wifi; if the clock and wifi views
    // are both absent, the message names dockControlsTextClock because it is checked first.
    missingId: {
      id = R.id.dockControlsBatteryView;
      BatteryView dockControlsBatteryView = ViewBindings.findChildViewById(rootView, id);
      if (dockControlsBatteryView == null) {
        break missingId;
      }

      id = R.id.dockControlsHelpImageView;
      ImageView dockControlsHelpImageView = ViewBindings.findChildViewById(rootView, id);
      if (dockControlsHelpImageView == null) {
        break missingId;
      }

      id = R.id.dockControlsNotificationsImageView;
      ImageView dockControlsNotificationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (dockControlsNotificationsImageView == null) {
        break missingId;
      }

      id = R.id.dockControlsTextClock;
      TextClock dockControlsTextClock = ViewBindings.findChildViewById(rootView, id);
      if (dockControlsTextClock == null) {
        break missingId;
      }

      id = R.id.dockControlsVolumeImageView;
      ImageView dockControlsVolumeImageView = ViewBindings.findChildViewById(rootView, id);
      if (dockControlsVolumeImageView == null) {
        break missingId;
      }

      id = R.id.dockControlsWifiImageView;
      ImageView dockControlsWifiImageView = ViewBindings.findChildViewById(rootView, id);
      if (dockControlsWifiImageView == null) {
        break missingId;
      }

      return new DockTabletViewControlsBinding(rootView, dockControlsBatteryView,
          dockControlsHelpImageView, dockControlsNotificationsImageView, dockControlsTextClock,
          dockControlsVolumeImageView, dockControlsWifiImageView);
    }
    // id still holds the last lookup attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the common_view_battery layout into a caller's ViewGroup and gives typed access to its
 * battery icon ImageView and text TextView. The parent itself is then bound and becomes the
 * binding's root. bind can also be called on a view that already holds these children, and it
 * throws with the id's name if either child is absent.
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

public final class CommonViewBatteryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconBatteryImageView;

  @NonNull
  public final TextView textBatteryTextView;

  private CommonViewBatteryBinding(@NonNull View rootView,
      @NonNull ImageView iconBatteryImageView, @NonNull TextView textBatteryTextView) {
    this.rootView = rootView;
    this.iconBatteryImageView = iconBatteryImageView;
    this.textBatteryTextView = textBatteryTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and then bound. This check fails
    // with the name parent before any inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_view_battery, parent);
    // Binding parent rather than the inflated view is why getRoot returns the caller's container.
    // The lookups search every child of parent, including views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static CommonViewBatteryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconBatteryImageView;
      ImageView iconBatteryImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconBatteryImageView == null) {
        break missingId;
      }

      id = R.id.textBatteryTextView;
      TextView textBatteryTextView = ViewBindings.findChildViewById(rootView, id);
      if (textBatteryTextView == null) {
        break missingId;
      }

      return new CommonViewBatteryBinding(rootView, iconBatteryImageView, textBatteryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

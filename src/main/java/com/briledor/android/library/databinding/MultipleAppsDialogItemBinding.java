/*
 * Binds the views of the multiple_apps_dialog_item layout into one holder object. inflate builds
 * the layout's view tree and hands its root to bind, which finds the app icon and label children
 * by id and wraps them together with the root. A caller can either inflate a new row or call bind
 * on a view already inflated from that layout. In both cases bind fails at once with a
 * NullPointerException that names the first missing view id.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

public final class MultipleAppsDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView multipleAppsDialogAppIcon;

  @NonNull
  public final TextView multipleAppsDialogAppLabel;

  private MultipleAppsDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView multipleAppsDialogAppIcon,
      @NonNull TextView multipleAppsDialogAppLabel) {
    this.rootView = rootView;
    this.multipleAppsDialogAppIcon = multipleAppsDialogAppIcon;
    this.multipleAppsDialogAppLabel = multipleAppsDialogAppLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleAppsDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleAppsDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach the view, and attaching is done by hand below, so
    // passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.multiple_apps_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleAppsDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // of the view that was not found, and the message below names exactly that view.
    missingId: {
      id = R.id.multiple_apps_dialog_app_icon;
      ImageView multipleAppsDialogAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (multipleAppsDialogAppIcon == null) {
        break missingId;
      }

      id = R.id.multiple_apps_dialog_app_label;
      TextView multipleAppsDialogAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (multipleAppsDialogAppLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new MultipleAppsDialogItemBinding((LinearLayout) rootView, multipleAppsDialogAppIcon,
          multipleAppsDialogAppLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

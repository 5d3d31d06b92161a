/*
 * Binds one item row of the multiple-items dialog, a LinearLayout root holding a single label
 * TextView exposed as a final field. The inflate overloads load the layout and pass its root to
 * bind. bind finds the label under the root and throws a NullPointerException with the label's
 * resource name if it is missing.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

/**
 * A view binding for the [com.briledor.android.library.R.layout.common_multiple_items_dialog_item] layout file.
 */
public final class CommonMultipleItemsDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonMultipleItemsDialogItemLabel;

  private CommonMultipleItemsDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonMultipleItemsDialogItemLabel) {
    this.rootView = rootView;
    this.commonMultipleItemsDialogItemLabel = commonMultipleItemsDialogItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMultipleItemsDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMultipleItemsDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row root instead of parent. Attaching then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_multiple_items_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMultipleItemsDialogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With one lookup, the error path can only report
    // R.id.common_multiple_items_dialog_item_label.
    missingId: {
      id = R.id.common_multiple_items_dialog_item_label;
      TextView commonMultipleItemsDialogItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (commonMultipleItemsDialogItemLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if the label
      // was found.
      return new CommonMultipleItemsDialogItemBinding((LinearLayout) rootView,
          commonMultipleItemsDialogItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

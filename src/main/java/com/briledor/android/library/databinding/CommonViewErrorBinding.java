/*
 * Gives typed access to the common_view_error layout: a LinearLayout root with an error TextView
 * and a retry IconButton. Both inflate overloads end in bind. bind looks up the text and then the
 * button, and returns the binding only when both are found; otherwise it throws with the missing
 * id's name.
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
import com.briledor.android.library.ui.IconButton;

public final class CommonViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final IconButton retryButton;

  private CommonViewErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTextView,
      @NonNull IconButton retryButton) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the returned root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes the inflater return this layout's root instead of parent, while parent
    // still supplies layout params. The manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.common_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewErrorBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      IconButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a LinearLayout fails with ClassCastException
      // after both lookups have passed.
      return new CommonViewErrorBinding((LinearLayout) rootView, errorTextView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the onboarding overlay layout, whose only exposed view is its RelativeLayout root. The
 * inflate overloads load the layout and pass the root to bind. bind null-checks the root and
 * stores it both as rootView and as commonOnboardingOverlayMainView, so both fields hold the same
 * object.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briledor.android.library.R;

/**
 * A view binding for the [com.briledor.android.library.R.layout.common_onboarding_overlay_main_view] layout file.
 */
public final class CommonOnboardingOverlayMainViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout commonOnboardingOverlayMainView;

  private CommonOnboardingOverlayMainViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commonOnboardingOverlayMainView) {
    this.rootView = rootView;
    this.commonOnboardingOverlayMainView = commonOnboardingOverlayMainView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOnboardingOverlayMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOnboardingOverlayMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the overlay root. Attaching to parent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.common_onboarding_overlay_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOnboardingOverlayMainViewBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected explicitly. No child lookups
    // follow, so there is no missing-ID error path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout commonOnboardingOverlayMainView = (RelativeLayout) rootView;

    return new CommonOnboardingOverlayMainViewBinding((RelativeLayout) rootView,
        commonOnboardingOverlayMainView);
  }
}

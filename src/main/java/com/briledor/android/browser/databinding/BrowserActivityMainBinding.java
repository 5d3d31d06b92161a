/*
 * Wraps the inflated main activity layout, keeping only its root view with no typed children.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briledor.android.browser.R;

/**
 * Root is held as a plain View, so any root type in the layout is accepted.
 */
public final class BrowserActivityMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BrowserActivityMainBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserActivityMainBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs; it throws
    // NullPointerException whose message is the literal text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BrowserActivityMainBinding(rootView);
  }
}

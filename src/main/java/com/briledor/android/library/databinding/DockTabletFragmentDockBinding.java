/*
 * Binds a layout whose root view is itself a DockView and exposes no child views, so the binding
 * holds only that root.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briledor.android.library.R;
import com.briledor.android.module.docktablet.DockView;

public final class DockTabletFragmentDockBinding implements ViewBinding {
  @NonNull
  private final DockView rootView;

  private DockTabletFragmentDockBinding(@NonNull DockView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DockView getRoot() {
    return rootView;
  }

  @NonNull
  public static DockTabletFragmentDockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DockTabletFragmentDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the DockView stays unattached; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dock_tablet_fragment_dock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DockTabletFragmentDockBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and build a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when rootView is not a DockView.
    return new DockTabletFragmentDockBinding((DockView) rootView);
  }
}

/*
 * Wraps the inflated tabs layout, exposing its ConstraintLayout root and its one list view.
 * Inflation goes through bind, which throws rather than build a binding without the list.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;

/**
 * Binding for briledor_browser_fragment_tabs, with a single required view: the tabs RecyclerView.
 */
public final class BriledorBrowserFragmentTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tabsRecyclerView;

  private BriledorBrowserFragmentTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tabsRecyclerView) {
    this.rootView = rootView;
    this.tabsRecyclerView = tabsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorBrowserFragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriledorBrowserFragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.briledor_browser_fragment_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriledorBrowserFragmentTabsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be tabsRecyclerView when the break is taken.
    missingId: {
      id = R.id.tabsRecyclerView;
      RecyclerView tabsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tabsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BriledorBrowserFragmentTabsBinding((ConstraintLayout) rootView, tabsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the end-side menu fragment layout. Its FrameLayout root holds a container frame, a content
 * ConstraintLayout, a fake status bar view, a menu view and a toolbar view, each exposed as a
 * final field. The inflate overloads load the layout and hand the root to bind. bind resolves the
 * five children in declaration order and throws a NullPointerException naming the first one not
 * found. fragMenuRootFrameLayout and rootView are the same object, and the structure matches
 * CommonFragmentMenuBottomBinding except for the layout resource.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.library.components.menu.BriledorMenuView;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.ui.views.FakeStatusBarView;

/**
 * A view binding for the [com.briledor.android.library.R.layout.common_fragment_menu_end] layout file.
 */
public final class CommonFragmentMenuEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragMenuContainerFrameLayout;

  @NonNull
  public final ConstraintLayout fragMenuContentConstraintLayout;

  @NonNull
  public final FakeStatusBarView fragMenuFakeStatusBarView;

  @NonNull
  public final BriledorMenuView fragMenuBriledorMenuView;

  @NonNull
  public final BriledorToolbarView fragMenuBriledorToolbarView;

  /**
   * Holds the root itself, the same reference getRoot returns.
   */
  @NonNull
  public final FrameLayout fragMenuRootFrameLayout;

  private CommonFragmentMenuEndBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragMenuContainerFrameLayout,
      @NonNull ConstraintLayout fragMenuContentConstraintLayout,
      @NonNull FakeStatusBarView fragMenuFakeStatusBarView,
      @NonNull BriledorMenuView fragMenuBriledorMenuView,
      @NonNull BriledorToolbarView fragMenuBriledorToolbarView,
      @NonNull FrameLayout fragMenuRootFrameLayout) {
    this.rootView = rootView;
    this.fragMenuContainerFrameLayout = fragMenuContainerFrameLayout;
    this.fragMenuContentConstraintLayout = fragMenuContentConstraintLayout;
    this.fragMenuFakeStatusBarView = fragMenuFakeStatusBarView;
    this.fragMenuBriledorMenuView = fragMenuBriledorMenuView;
    this.fragMenuBriledorToolbarView = fragMenuBriledorToolbarView;
    this.fragMenuRootFrameLayout = fragMenuRootFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentMenuEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentMenuEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than parent. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.common_fragment_menu_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentMenuEndBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order of steps matters: id is set before each search, so a break reports exactly the
    // view that failed. If the container frame is missing, no later view is searched and the
    // message names R.id.fragMenuContainerFrameLayout.
    missingId: {
      id = R.id.fragMenuContainerFrameLayout;
      FrameLayout fragMenuContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragMenuContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragMenuContentConstraintLayout;
      ConstraintLayout fragMenuContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragMenuContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fragMenuFakeStatusBarView;
      FakeStatusBarView fragMenuFakeStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (fragMenuFakeStatusBarView == null) {
        break missingId;
      }

      id = R.id.fragMenuBriledorMenuView;
      BriledorMenuView fragMenuBriledorMenuView = ViewBindings.findChildViewById(rootView, id);
      if (fragMenuBriledorMenuView == null) {
        break missingId;
      }

      id = R.id.fragMenuBriledorToolbarView;
      BriledorToolbarView fragMenuBriledorToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (fragMenuBriledorToolbarView == null) {
        break missingId;
      }

      // The root needs no lookup and no null check of its own; casting it throws
      // ClassCastException if it is not a FrameLayout.
      FrameLayout fragMenuRootFrameLayout = (FrameLayout) rootView;

      return new CommonFragmentMenuEndBinding((FrameLayout) rootView,
          fragMenuContainerFrameLayout, fragMenuContentConstraintLayout,
          fragMenuFakeStatusBarView, fragMenuBriledorMenuView, fragMenuBriledorToolbarView,
          fragMenuRootFrameLayout);
    }
    // Only a break reaches this point, so id always names a view that was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

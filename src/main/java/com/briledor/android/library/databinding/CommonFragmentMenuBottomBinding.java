/*
 * Binds the bottom menu fragment layout. It is a FrameLayout root containing a container frame, a
 * content ConstraintLayout, a fake status bar view, a menu view and a toolbar view. The inflate
 * overloads load the layout and pass its root to bind, which looks up the five children in a fixed
 * order and stops at the first absent one, throwing a NullPointerException with its resource name.
 * The root is stored twice, as rootView for getRoot and as fragMenuRootFrameLayout, so both fields
 * name the same object. Fields and lookup order match CommonFragmentMenuEndBinding; only the
 * inflated layout differs.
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
 * A view binding for the [com.briledor.android.library.R.layout.common_fragment_menu_bottom] layout file.
 */
public final class CommonFragmentMenuBottomBinding implements ViewBinding {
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
   * Same object as rootView: bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final FrameLayout fragMenuRootFrameLayout;

  private CommonFragmentMenuBottomBinding(@NonNull FrameLayout rootView,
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
  public static CommonFragmentMenuBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. Attaching is done by
    // hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.common_fragment_menu_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentMenuBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order and each sets id first, so when several views are missing the
    // error names the earliest. For example, with both the fake status bar and the toolbar absent,
    // the block breaks at R.id.fragMenuFakeStatusBarView and the toolbar is never searched.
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

      // The root is taken from rootView directly rather than looked up, so it cannot trigger the
      // missing-view error. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout fragMenuRootFrameLayout = (FrameLayout) rootView;

      return new CommonFragmentMenuBottomBinding((FrameLayout) rootView,
          fragMenuContainerFrameLayout, fragMenuContentConstraintLayout,
          fragMenuFakeStatusBarView, fragMenuBriledorMenuView, fragMenuBriledorToolbarView,
          fragMenuRootFrameLayout);
    }
    // Reached only through a break, with id holding the first missing view's ID. getResourceName
    // turns that ID into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

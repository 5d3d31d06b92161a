/*
 * Binds the dock bar layout: one ControlsDockItemView, six ActionDockItemViews and five separator
 * Views, all placed directly into a caller-supplied parent. inflate attaches the layout's contents
 * to that parent and binds against it, so the parent is the root. bind looks up the twelve
 * children by id and builds the binding only when every lookup succeeds. Otherwise it throws with
 * the resource name of the first missing one.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.module.docktablet.actions.ActionDockItemView;
import com.briledor.android.module.docktablet.controls.ControlsDockItemView;

public final class DockTabletViewDockBinding implements ViewBinding {
  /**
   * The parent passed to inflate or bind; the dock items are its descendants, not children of a
   * separate layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ControlsDockItemView dockControlsDockItemView;

  @NonNull
  public final ActionDockItemView dockFifthDockItemView;

  @NonNull
  public final View dockFifthSeparatorView;

  /**
   * Separator fields are plain Views, so a view of any type carrying these ids satisfies bind.
   */
  @NonNull
  public final View dockFirstSeparatorView;

  @NonNull
  public final ActionDockItemView dockFourthDockItemView;

  @NonNull
  public final View dockFourthSeparatorView;

  /**
   * The home and second items use ids ending in ActionDockItemView while the others end in
   * DockItemView; the field names follow the ids exactly.
   */
  @NonNull
  public final ActionDockItemView dockHomeActionDockItemView;

  @NonNull
  public final ActionDockItemView dockSecondActionDockItemView;

  @NonNull
  public final View dockSecondSeparatorView;

  @NonNull
  public final ActionDockItemView dockSixthDockItemView;

  @NonNull
  public final ActionDockItemView dockThirdDockItemView;

  @NonNull
  public final View dockThirdSeparatorView;

  /**
   * Parameters are in alphabetical order of their ids, which puts fifth before first; bind passes
   * them in exactly this order, and swapping two arguments of the same type would compile but bind
   * the wrong views.
   */
  private DockTabletViewDockBinding(@NonNull View rootView,
      @NonNull ControlsDockItemView dockControlsDockItemView,
      @NonNull ActionDockItemView dockFifthDockItemView, @NonNull View dockFifthSeparatorView,
      @NonNull View dockFirstSeparatorView, @NonNull ActionDockItemView dockFourthDockItemView,
      @NonNull View dockFourthSeparatorView,
      @NonNull ActionDockItemView dockHomeActionDockItemView,
      @NonNull ActionDockItemView dockSecondActionDockItemView,
      @NonNull View dockSecondSeparatorView, @NonNull ActionDockItemView dockSixthDockItemView,
      @NonNull ActionDockItemView dockThirdDockItemView, @NonNull View dockThirdSeparatorView) {
    this.rootView = rootView;
    this.dockControlsDockItemView = dockControlsDockItemView;
    this.dockFifthDockItemView = dockFifthDockItemView;
    this.dockFifthSeparatorView = dockFifthSeparatorView;
    this.dockFirstSeparatorView = dockFirstSeparatorView;
    this.dockFourthDockItemView = dockFourthDockItemView;
    this.dockFourthSeparatorView = dockFourthSeparatorView;
    this.dockHomeActionDockItemView = dockHomeActionDockItemView;
    this.dockSecondActionDockItemView = dockSecondActionDockItemView;
    this.dockSecondSeparatorView = dockSecondSeparatorView;
    this.dockSixthDockItemView = dockSixthDockItemView;
    this.dockThirdDockItemView = dockThirdDockItemView;
    this.dockThirdSeparatorView = dockThirdSeparatorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DockTabletViewDockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the contents to parent; the view returned is parent itself, so bind works on
    // parent.
    inflater.inflate(R.layout.dock_tablet_view_dock, parent);
    return bind(parent);
  }

  @NonNull
  public static DockTabletViewDockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the same alphabetical order as the fields; if both dockFirstSeparatorView and
    // dockSixthDockItemView are missing, the message names dockFirstSeparatorView.
    missingId: {
      id = R.id.dockControlsDockItemView;
      // ViewBindings.findChildViewById searches the root's descendants and returns null rather
      // than throwing when the id is absent or the root is not a ViewGroup.
      ControlsDockItemView dockControlsDockItemView = ViewBindings.findChildViewById(rootView, id);
      if (dockControlsDockItemView == null) {
        break missingId;
      }

      id = R.id.dockFifthDockItemView;
      ActionDockItemView dockFifthDockItemView = ViewBindings.findChildViewById(rootView, id);
      if (dockFifthDockItemView == null) {
        break missingId;
      }

      id = R.id.dockFifthSeparatorView;
      View dockFifthSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (dockFifthSeparatorView == null) {
        break missingId;
      }

      id = R.id.dockFirstSeparatorView;
      View dockFirstSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (dockFirstSeparatorView == null) {
        break missingId;
      }

      id = R.id.dockFourthDockItemView;
      ActionDockItemView dockFourthDockItemView = ViewBindings.findChildViewById(rootView, id);
      if (dockFourthDockItemView == null) {
        break missingId;
      }

      id = R.id.dockFourthSeparatorView;
      View dockFourthSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (dockFourthSeparatorView == null) {
        break missingId;
      }

      id = R.id.dockHomeActionDockItemView;
      ActionDockItemView dockHomeActionDockItemView = ViewBindings.findChildViewById(rootView, id);
      if (dockHomeActionDockItemView == null) {
        break missingId;
      }

      id = R.id.dockSecondActionDockItemView;
      ActionDockItemView dockSecondActionDockItemView = ViewBindings.findChildViewById(rootView, id);
      if (dockSecondActionDockItemView == null) {
        break missingId;
      }

      id = R.id.dockSecondSeparatorView;
      View dockSecondSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (dockSecondSeparatorView == null) {
        break missingId;
      }

      id = R.id.dockSixthDockItemView;
      ActionDockItemView dockSixthDockItemView = ViewBindings.findChildViewById(rootView, id);
      if (dockSixthDockItemView == null) {
        break missingId;
      }

      id = R.id.dockThirdDockItemView;
      ActionDockItemView dockThirdDockItemView = ViewBindings.findChildViewById(rootView, id);
      if (dockThirdDockItemView == null) {
        break missingId;
      }

      id = R.id.dockThirdSeparatorView;
      View dockThirdSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (dockThirdSeparatorView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new DockTabletViewDockBinding(rootView, dockControlsDockItemView, dockFifthDockItemView,
          dockFifthSeparatorView, dockFirstSeparatorView, dockFourthDockItemView,
          dockFourthSeparatorView, dockHomeActionDockItemView, dockSecondActionDockItemView,
          dockSecondSeparatorView, dockSixthDockItemView, dockThirdDockItemView,
          dockThirdSeparatorView);
    }
    // The failed lookup left its id in id, and getResourceName turns it into the package:id/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated browser layout, exposing its ConstraintLayout root plus the engine view, the
 * find bar, a constraint barrier and the container for the URL bar. The inflate overloads delegate
 * to bind, which finds all four children in a fixed order and throws at the first one missing, so
 * a constructed binding has no null field.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;
import com.briledor.android.browser.find.FindBarView;

import mozilla.components.concept.engine.EngineView;

/**
 * Binding for briledor_fragment_browser: the engine view, find bar, top-bars barrier and URL bar
 * container are all required.
 */
public final class BriledorFragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed by the engine's view type rather than a concrete widget class, so any view class of that
   * type placed under this ID satisfies bind.
   */
  @NonNull
  public final EngineView browserFragEngineView;

  @NonNull
  public final FindBarView browserFragFindBarView;

  /**
   * Barrier is a ConstraintLayout helper view, so it is located by ID like any other child even
   * though it only positions others.
   */
  @NonNull
  public final Barrier browserFragTopBarsBarrier;

  @NonNull
  public final FrameLayout browserFragUrlBarContainerFrameLayout;

  private BriledorFragmentBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull EngineView browserFragEngineView, @NonNull FindBarView browserFragFindBarView,
      @NonNull Barrier browserFragTopBarsBarrier,
      @NonNull FrameLayout browserFragUrlBarContainerFrameLayout) {
    this.rootView = rootView;
    this.browserFragEngineView = browserFragEngineView;
    this.browserFragFindBarView = browserFragFindBarView;
    this.browserFragTopBarsBarrier = browserFragTopBarsBarrier;
    this.browserFragUrlBarContainerFrameLayout = browserFragUrlBarContainerFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorFragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriledorFragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when parent is given; parent only supplies layout params,
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.briledor_fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriledorFragmentBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Order is engine view, find bar, barrier, URL bar container; for example, a layout without
    // the barrier fails on browserFragTopBarsBarrier and never looks up the container.
    missingId: {
      id = R.id.browserFragEngineView;
      // The cast needs the view under this ID to be an EngineView, otherwise ClassCastException.
      EngineView browserFragEngineView = (EngineView) ViewBindings.findChildViewById(rootView, id);
      if (browserFragEngineView == null) {
        break missingId;
      }

      id = R.id.browserFragFindBarView;
      FindBarView browserFragFindBarView = (FindBarView) ViewBindings.findChildViewById(rootView, id);
      if (browserFragFindBarView == null) {
        break missingId;
      }

      id = R.id.browserFragTopBarsBarrier;
      Barrier browserFragTopBarsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (browserFragTopBarsBarrier == null) {
        break missingId;
      }

      id = R.id.browserFragUrlBarContainerFrameLayout;
      FrameLayout browserFragUrlBarContainerFrameLayout =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (browserFragUrlBarContainerFrameLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new BriledorFragmentBrowserBinding((ConstraintLayout) rootView,
          browserFragEngineView, browserFragFindBarView, browserFragTopBarsBarrier,
          browserFragUrlBarContainerFrameLayout);
    }
    // Builds the message from the ID whose lookup failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated base activity layout whose root is a ConstraintLayout and exposes its two
 * required children, a FragmentContainerView and a FrameLayout, as final fields. Both inflate
 * overloads build the view tree from R.layout.doc_tablet_activity_base and pass it to bind. bind
 * finds each child by id and throws before construction if either is absent, so a returned
 * instance always holds non-null views.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

public final class DocTabletActivityBaseBinding
    implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView baseDockFragment;

  @NonNull
  public final FrameLayout baseMainContainerFrameLayout;

  /**
   * Only reachable through bind, which has already checked every view argument for null.
   */
  private DocTabletActivityBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView baseDockFragment,
      @NonNull FrameLayout baseMainContainerFrameLayout) {
    this.rootView = rootView;
    this.baseDockFragment = baseDockFragment;
    this.baseMainContainerFrameLayout = baseMainContainerFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocTabletActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocTabletActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // attaching happens below, and parent must be non-null whenever attachToParent is true or
    // addView throws.
    View root = inflater.inflate(R.layout.doc_tablet_activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocTabletActivityBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when both children are missing the exception names
    // baseDockFragment.
    missingId: {
      id = R.id.baseDockFragment;
      FragmentContainerView baseDockFragment = ViewBindings.findChildViewById(rootView, id);
      if (baseDockFragment == null) {
        break missingId;
      }

      id = R.id.baseMainContainerFrameLayout;
      FrameLayout baseMainContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseMainContainerFrameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new DocTabletActivityBaseBinding((ConstraintLayout) rootView, baseDockFragment,
          baseMainContainerFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

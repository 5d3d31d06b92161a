/*
 * Binds the toolbar layout, whose root must be a ConstraintLayout, and exposes its separator view,
 * content FrameLayout, start and end menu LinearLayouts, and title and subtitle TextViews. inflate
 * creates a standalone root from the layout, optionally adds it to a parent, and binds against
 * that new root. bind looks up six children by id and fails on the first absent one with a
 * NullPointerException naming it. It takes the root itself, by a cast, as
 * rootToolbarConstraintLayout.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

@SuppressWarnings("all")
public final class CommonViewToolbarBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return that type; it is the same object as
   * rootToolbarConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparatorToolbarView;

  @NonNull
  public final FrameLayout contentToolbarFrameLayout;

  @NonNull
  public final LinearLayout endMenuToolbarLinearLayout;

  @NonNull
  public final ConstraintLayout rootToolbarConstraintLayout;

  @NonNull
  public final LinearLayout startMenuToolbarLinearLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private CommonViewToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparatorToolbarView, @NonNull FrameLayout contentToolbarFrameLayout,
      @NonNull LinearLayout endMenuToolbarLinearLayout,
      @NonNull ConstraintLayout rootToolbarConstraintLayout,
      @NonNull LinearLayout startMenuToolbarLinearLayout, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSeparatorToolbarView = bottomSeparatorToolbarView;
    this.contentToolbarFrameLayout = contentToolbarFrameLayout;
    this.endMenuToolbarLinearLayout = endMenuToolbarLinearLayout;
    this.rootToolbarConstraintLayout = rootToolbarConstraintLayout;
    this.startMenuToolbarLinearLayout = startMenuToolbarLinearLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it, and attaching is left to
    // the next step. With a null parent the root is created without such params.
    View root = inflater.inflate(R.layout.common_view_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomSeparatorToolbarView;
      View bottomSeparatorToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorToolbarView == null) {
        break missingId;
      }

      id = R.id.contentToolbarFrameLayout;
      FrameLayout contentToolbarFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentToolbarFrameLayout == null) {
        break missingId;
      }

      id = R.id.endMenuToolbarLinearLayout;
      LinearLayout endMenuToolbarLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (endMenuToolbarLinearLayout == null) {
        break missingId;
      }

      // There is no id lookup here: the root itself becomes this field, so id is left unchanged. A
      // root that is not a ConstraintLayout fails with ClassCastException rather than with the
      // missing-view error.
      ConstraintLayout rootToolbarConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.startMenuToolbarLinearLayout;
      LinearLayout startMenuToolbarLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMenuToolbarLinearLayout == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CommonViewToolbarBinding(rootToolbarConstraintLayout,
          bottomSeparatorToolbarView, contentToolbarFrameLayout, endMenuToolbarLinearLayout,
          rootToolbarConstraintLayout, startMenuToolbarLinearLayout, subtitleTextView, titleTextView
          );
    }
    // id holds the last lookup attempted. For example, it is R.id.subtitleTextView when the
    // subtitle is the first absent view, so the message names the subtitle even though the
    // separator, content and menu views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

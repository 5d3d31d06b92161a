/*
 * Gives typed access to the views of the common_briledor_dialog layout: a title TextView, a
 * message TextView, and yes and no IconButtons under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind finds each child by id and builds the object only when all four
 * lookups succeed; otherwise it throws, naming the first id it could not find. The references are
 * fixed at construction and stay tied to one inflated tree.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.library.ui.IconButton;

/**
 * Holds typed references to the views of the common_briledor_dialog layout. The root must be a
 * ConstraintLayout, and all four children are required.
 */
public final class CommonBriledorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView briledorDialogMessageTextView;

  @NonNull
  public final IconButton briledorDialogNoButton;

  @NonNull
  public final TextView briledorDialogTitleTextView;

  @NonNull
  public final IconButton briledorDialogYesButton;

  private CommonBriledorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView briledorDialogMessageTextView,
      @NonNull IconButton briledorDialogNoButton, @NonNull TextView briledorDialogTitleTextView,
      @NonNull IconButton briledorDialogYesButton) {
    this.rootView = rootView;
    this.briledorDialogMessageTextView = briledorDialogMessageTextView;
    this.briledorDialogNoButton = briledorDialogNoButton;
    this.briledorDialogTitleTextView = briledorDialogTitleTextView;
    this.briledorDialogYesButton = briledorDialogYesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBriledorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBriledorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than parent, while
    // parent still supplies layout params. Attaching by hand keeps that root as the bound view.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.common_briledor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBriledorDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still
    // holding the lookup that failed. For example, a missing no button leaves id at
    // briledorDialogNoButton, and the title and yes button are never searched for.
    missingId: {
      id = R.id.briledorDialogMessageTextView;
      TextView briledorDialogMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (briledorDialogMessageTextView == null) {
        break missingId;
      }

      id = R.id.briledorDialogNoButton;
      IconButton briledorDialogNoButton = ViewBindings.findChildViewById(rootView, id);
      if (briledorDialogNoButton == null) {
        break missingId;
      }

      id = R.id.briledorDialogTitleTextView;
      TextView briledorDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (briledorDialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.briledorDialogYesButton;
      IconButton briledorDialogYesButton = ViewBindings.findChildViewById(rootView, id);
      if (briledorDialogYesButton == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new CommonBriledorDialogBinding((ConstraintLayout) rootView,
          briledorDialogMessageTextView, briledorDialogNoButton, briledorDialogTitleTextView,
          briledorDialogYesButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the three views of a merge layout whose root is the caller's parent.
 * inflate adds the layout's children straight into that parent and then binds it, so the binding's
 * root is the container the caller passed, not a new view. bind checks the views in a fixed order
 * and fails on the first one absent.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;

/**
 * Binds the URL bar: the address field between its start and end icons. The layout is a merge,
 * inflated into the given parent, which is the binding's root.
 */
public final class BriledorViewUrlBarBinding implements ViewBinding {
  /**
   * The parent the layout was merged into, which getRoot returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView urlBarEndIconImageView;

  @NonNull
  public final ImageView urlBarStartIconImageView;

  @NonNull
  public final EditText urlBarUrlEditText;

  private BriledorViewUrlBarBinding(@NonNull View rootView,
      @NonNull ImageView urlBarEndIconImageView, @NonNull ImageView urlBarStartIconImageView,
      @NonNull EditText urlBarUrlEditText) {
    this.rootView = rootView;
    this.urlBarEndIconImageView = urlBarEndIconImageView;
    this.urlBarStartIconImageView = urlBarStartIconImageView;
    this.urlBarUrlEditText = urlBarUrlEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorViewUrlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A merge layout has no root of its own and can only be inflated into a parent, so a null
    // parent is refused at once with an exception naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, the inflater attaches the merged children to that parent.
    inflater.inflate(R.layout.briledor_view_url_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static BriledorViewUrlBarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's ID. If the
    // start icon is absent, id is R.id.urlBarStartIconImageView and the text field is never looked
    // up.
    missingId: {
      id = R.id.urlBarEndIconImageView;
      ImageView urlBarEndIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (urlBarEndIconImageView == null) {
        break missingId;
      }

      id = R.id.urlBarStartIconImageView;
      ImageView urlBarStartIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (urlBarStartIconImageView == null) {
        break missingId;
      }

      id = R.id.urlBarUrlEditText;
      EditText urlBarUrlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlBarUrlEditText == null) {
        break missingId;
      }

      return new BriledorViewUrlBarBinding(rootView, urlBarEndIconImageView,
          urlBarStartIconImageView, urlBarUrlEditText);
    }
    // getResourceName turns the ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the find bar's text field and its four image views (close, find, next, previous) into
 * final fields. inflate attaches the layout to a required parent and binds that parent. bind
 * checks the IDs in field order and builds the binding only when all five exist; otherwise it
 * throws a NullPointerException naming the first missing one. Nothing here attaches listeners, so
 * callers wire the returned views themselves.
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

public final class BriledorViewFindBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView findBarCloseImageView;

  @NonNull
  public final EditText findBarEditText;

  @NonNull
  public final ImageView findBarFindImageView;

  @NonNull
  public final ImageView findBarNextImageView;

  @NonNull
  public final ImageView findBarPreviousImageView;

  private BriledorViewFindBarBinding(@NonNull View rootView,
      @NonNull ImageView findBarCloseImageView, @NonNull EditText findBarEditText,
      @NonNull ImageView findBarFindImageView, @NonNull ImageView findBarNextImageView,
      @NonNull ImageView findBarPreviousImageView) {
    this.rootView = rootView;
    this.findBarCloseImageView = findBarCloseImageView;
    this.findBarEditText = findBarEditText;
    this.findBarFindImageView = findBarFindImageView;
    this.findBarNextImageView = findBarNextImageView;
    this.findBarPreviousImageView = findBarPreviousImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorViewFindBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent fails here with the message "parent"; nothing has been inflated yet, so no
    // partial views are left behind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.briledor_view_find_bar, parent);
    return bind(parent);
  }

  /**
   * Can also be called directly on an existing view tree, in which case that view becomes the
   * root.
   */
  @NonNull
  public static BriledorViewFindBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.findBarCloseImageView;
      ImageView findBarCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (findBarCloseImageView == null) {
        break missingId;
      }

      id = R.id.findBarEditText;
      // The text field is typed EditText; a view with this ID of another class makes the implicit
      // generic cast throw ClassCastException rather than reach the missing-view path.
      EditText findBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (findBarEditText == null) {
        break missingId;
      }

      id = R.id.findBarFindImageView;
      ImageView findBarFindImageView = ViewBindings.findChildViewById(rootView, id);
      if (findBarFindImageView == null) {
        break missingId;
      }

      id = R.id.findBarNextImageView;
      ImageView findBarNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (findBarNextImageView == null) {
        break missingId;
      }

      id = R.id.findBarPreviousImageView;
      ImageView findBarPreviousImageView = ViewBindings.findChildViewById(rootView, id);
      if (findBarPreviousImageView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new BriledorViewFindBarBinding(rootView, findBarCloseImageView, findBarEditText,
          findBarFindImageView, findBarNextImageView, findBarPreviousImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

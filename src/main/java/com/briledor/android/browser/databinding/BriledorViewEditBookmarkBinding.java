/*
 * Binds the two editable text fields of the bookmark-edit layout, title and URL, for callers that
 * fill or read them. inflate attaches the layout to a required parent and binds that parent as
 * root. bind looks up the title field first, then the URL field, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;

public final class BriledorViewEditBookmarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editBookmarkTitleTextView;

  @NonNull
  public final EditText editBookmarkUrlTextView;

  private BriledorViewEditBookmarkBinding(@NonNull View rootView,
      @NonNull EditText editBookmarkTitleTextView, @NonNull EditText editBookmarkUrlTextView) {
    this.rootView = rootView;
    this.editBookmarkTitleTextView = editBookmarkTitleTextView;
    this.editBookmarkUrlTextView = editBookmarkUrlTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorViewEditBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected before inflation, since the views must be attached somewhere for
    // bind to find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.briledor_view_edit_bookmark, parent);
    return bind(parent);
  }

  @NonNull
  public static BriledorViewEditBookmarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both fields are missing, only this title ID appears in the error, because the block
      // exits on the first failure.
      id = R.id.editBookmarkTitleTextView;
      EditText editBookmarkTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (editBookmarkTitleTextView == null) {
        break missingId;
      }

      id = R.id.editBookmarkUrlTextView;
      EditText editBookmarkUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (editBookmarkUrlTextView == null) {
        break missingId;
      }

      return new BriledorViewEditBookmarkBinding(rootView, editBookmarkTitleTextView,
          editBookmarkUrlTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

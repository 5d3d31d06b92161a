/*
 * Binds the four child views of a bookmark row: an edit toolbar item, a favicon view, and title
 * and URL text views. inflate adds the row layout to a non-null parent and binds that parent, so
 * the parent is the root. bind looks each ID up in field order and builds the binding only when
 * all four are present; otherwise it throws a NullPointerException that names the first missing
 * view.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;
import com.briledor.android.browser.ui.FaviconView;
import com.briledor.android.library.components.toolbar.ToolbarItemView;

/**
 * Holds references only; it reads no data and changes no view, so filling in title, URL and icon
 * is up to the caller.
 */
public final class BriledorViewItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ToolbarItemView bookmarkItemEditImageView;

  @NonNull
  public final FaviconView bookmarkItemFaviconView;

  @NonNull
  public final TextView bookmarkItemTitleTextView;

  @NonNull
  public final TextView bookmarkItemUrlTextView;

  private BriledorViewItemBookmarkBinding(@NonNull View rootView,
      @NonNull ToolbarItemView bookmarkItemEditImageView,
      @NonNull FaviconView bookmarkItemFaviconView,
      @NonNull TextView bookmarkItemTitleTextView, @NonNull TextView bookmarkItemUrlTextView) {
    this.rootView = rootView;
    this.bookmarkItemEditImageView = bookmarkItemEditImageView;
    this.bookmarkItemFaviconView = bookmarkItemFaviconView;
    this.bookmarkItemTitleTextView = bookmarkItemTitleTextView;
    this.bookmarkItemUrlTextView = bookmarkItemUrlTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorViewItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Null is rejected up front because the views are added to parent and then found through it;
    // this method offers no way to inflate them detached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.briledor_view_item_bookmark, parent);
    return bind(parent);
  }

  @NonNull
  public static BriledorViewItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookmarkItemEditImageView;
      // The first lookup decides the error when several views are absent, so a layout lacking all
      // four reports the edit view's ID.
      ToolbarItemView bookmarkItemEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkItemEditImageView == null) {
        break missingId;
      }

      id = R.id.bookmarkItemFaviconView;
      // A view of a different class under this ID fails the implicit generic cast with
      // ClassCastException instead of producing the missing-view error.
      FaviconView bookmarkItemFaviconView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkItemFaviconView == null) {
        break missingId;
      }

      id = R.id.bookmarkItemTitleTextView;
      TextView bookmarkItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.bookmarkItemUrlTextView;
      TextView bookmarkItemUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkItemUrlTextView == null) {
        break missingId;
      }

      return new BriledorViewItemBookmarkBinding(rootView, bookmarkItemEditImageView,
          bookmarkItemFaviconView, bookmarkItemTitleTextView, bookmarkItemUrlTextView);
    }
    // For example, when only the URL view is absent, the message is "Missing required view with
    // ID: com.briledor.android.browser:id/bookmarkItemUrlTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

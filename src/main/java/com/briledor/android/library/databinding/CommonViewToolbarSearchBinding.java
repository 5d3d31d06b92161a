/*
 * Binds the toolbar search layout, exposing a ToolbarItemView, a logo ImageView and an EditText as
 * fields over one root. inflate attaches the layout's views to the caller's parent and binds that
 * parent; bind can instead take a tree that already holds the three ids. The lookups run cancel
 * item, logo, search field. The first missing id ends binding with a NullPointerException carrying
 * its resource name.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.library.components.toolbar.ToolbarItemView;

@SuppressWarnings("all")
public final class CommonViewToolbarSearchBinding implements ViewBinding {
  /**
   * The view bind searched; after inflate it is the parent the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ToolbarItemView cancelToolbarSearchToolbarItemView;

  @NonNull
  public final ImageView logoToolbarSearchImageView;

  @NonNull
  public final EditText searchToolbarSearchEditText;

  private CommonViewToolbarSearchBinding(@NonNull View rootView,
      @NonNull ToolbarItemView cancelToolbarSearchToolbarItemView,
      @NonNull ImageView logoToolbarSearchImageView, @NonNull EditText searchToolbarSearchEditText) {
    this.rootView = rootView;
    this.cancelToolbarSearchToolbarItemView = cancelToolbarSearchToolbarItemView;
    this.logoToolbarSearchImageView = logoToolbarSearchImageView;
    this.searchToolbarSearchEditText = searchToolbarSearchEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_view_toolbar_search, parent);
    // A non-null root means this call attaches the views to parent, so its return value is not
    // needed.
    return bind(parent);
  }

  @NonNull
  public static CommonViewToolbarSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelToolbarSearchToolbarItemView;
      // The library's ToolbarItemView is matched like any platform view. The result of the generic
      // lookup is cast at assignment, so a different view class under this id throws
      // ClassCastException instead of producing the missing-view message.
      ToolbarItemView cancelToolbarSearchToolbarItemView = ViewBindings.findChildViewById(rootView, id);
      if (cancelToolbarSearchToolbarItemView == null) {
        break missingId;
      }

      id = R.id.logoToolbarSearchImageView;
      ImageView logoToolbarSearchImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoToolbarSearchImageView == null) {
        break missingId;
      }

      id = R.id.searchToolbarSearchEditText;
      EditText searchToolbarSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarSearchEditText == null) {
        break missingId;
      }

      return new CommonViewToolbarSearchBinding(rootView,
          cancelToolbarSearchToolbarItemView, logoToolbarSearchImageView, searchToolbarSearchEditText
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

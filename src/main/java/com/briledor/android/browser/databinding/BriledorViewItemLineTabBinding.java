/*
 * Binds the five child views of a tab list row: a ConstraintLayout, a delete toolbar item, a
 * favicon view, and title and URL text views. inflate attaches the row layout to a non-null parent
 * and binds that parent. bind resolves the IDs in field order and either returns a binding with
 * all five references set or throws a NullPointerException naming the first ID it could not find.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;
import com.briledor.android.browser.ui.FaviconView;
import com.briledor.android.library.components.toolbar.ToolbarItemView;

public final class BriledorViewItemLineTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed ConstraintLayout despite the CardView in its name; the layout must declare a
   * ConstraintLayout or subclass for this ID, or bind's implicit cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tabLineItemCardView;

  @NonNull
  public final ToolbarItemView tabLineItemDeleteImageView;

  @NonNull
  public final FaviconView tabLineItemFaviconView;

  @NonNull
  public final TextView tabLineItemTitleTextView;

  @NonNull
  public final TextView tabLineItemUrlTextView;

  private BriledorViewItemLineTabBinding(@NonNull View rootView,
      @NonNull ConstraintLayout tabLineItemCardView,
      @NonNull ToolbarItemView tabLineItemDeleteImageView,
      @NonNull FaviconView tabLineItemFaviconView,
      @NonNull TextView tabLineItemTitleTextView, @NonNull TextView tabLineItemUrlTextView) {
    this.rootView = rootView;
    this.tabLineItemCardView = tabLineItemCardView;
    this.tabLineItemDeleteImageView = tabLineItemDeleteImageView;
    this.tabLineItemFaviconView = tabLineItemFaviconView;
    this.tabLineItemTitleTextView = tabLineItemTitleTextView;
    this.tabLineItemUrlTextView = tabLineItemUrlTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorViewItemLineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are added to parent, and this call's return value is not used.
    // bind(parent) then searches parent's children, so getRoot on the result returns parent.
    inflater.inflate(R.layout.briledor_view_item_line_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static BriledorViewItemLineTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This container is looked up first; if it is absent, the error names it even when the other
      // four views are missing too.
      id = R.id.tabLineItemCardView;
      ConstraintLayout tabLineItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineItemCardView == null) {
        break missingId;
      }

      id = R.id.tabLineItemDeleteImageView;
      ToolbarItemView tabLineItemDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineItemDeleteImageView == null) {
        break missingId;
      }

      id = R.id.tabLineItemFaviconView;
      FaviconView tabLineItemFaviconView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineItemFaviconView == null) {
        break missingId;
      }

      id = R.id.tabLineItemTitleTextView;
      TextView tabLineItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.tabLineItemUrlTextView;
      TextView tabLineItemUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineItemUrlTextView == null) {
        break missingId;
      }

      return new BriledorViewItemLineTabBinding(rootView, tabLineItemCardView,
          tabLineItemDeleteImageView, tabLineItemFaviconView, tabLineItemTitleTextView,
          tabLineItemUrlTextView);
    }
    // Only reached by breaking out of the block, with id holding the failed lookup, for example
    // tabLineItemFaviconView when the card and delete views were found but the favicon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the six child views of a history row: date, title and URL text, a favicon view, an edit
 * toolbar item and a constraint layout. inflate attaches the row layout to a required parent and
 * binds the parent as root, while bind can also be applied to an existing row view. bind resolves
 * the IDs one by one in field order and throws a NullPointerException naming the first absent one,
 * so a returned binding always has all six references.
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

public final class BriledorViewHistoryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView historyItemDateTextView;

  /**
   * Despite the ImageView suffix, this holds a ToolbarItemView; bind's implicit generic cast
   * requires the layout to declare that class for this ID.
   */
  @NonNull
  public final ToolbarItemView historyItemEditImageView;

  @NonNull
  public final FaviconView historyItemFaviconView;

  /**
   * This container is also found through findChildViewById, so the root view itself is never
   * matched even if it carries this ID; the container must sit below the root.
   */
  @NonNull
  public final ConstraintLayout historyItemIconTitleUrlConstraintLayout;

  @NonNull
  public final TextView historyItemTitleTextView;

  @NonNull
  public final TextView historyItemUrlTextView;

  private BriledorViewHistoryItemBinding(@NonNull View rootView,
      @NonNull TextView historyItemDateTextView, @NonNull ToolbarItemView historyItemEditImageView,
      @NonNull FaviconView historyItemFaviconView,
      @NonNull ConstraintLayout historyItemIconTitleUrlConstraintLayout,
      @NonNull TextView historyItemTitleTextView, @NonNull TextView historyItemUrlTextView) {
    this.rootView = rootView;
    this.historyItemDateTextView = historyItemDateTextView;
    this.historyItemEditImageView = historyItemEditImageView;
    this.historyItemFaviconView = historyItemFaviconView;
    this.historyItemIconTitleUrlConstraintLayout = historyItemIconTitleUrlConstraintLayout;
    this.historyItemTitleTextView = historyItemTitleTextView;
    this.historyItemUrlTextView = historyItemUrlTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorViewHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the inflated views join parent, any children parent already had are also searched by
    // bind, and an earlier child with a matching ID wins.
    inflater.inflate(R.layout.briledor_view_history_item, parent);
    return bind(parent);
  }

  @NonNull
  public static BriledorViewHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.historyItemDateTextView;
      TextView historyItemDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDateTextView == null) {
        break missingId;
      }

      id = R.id.historyItemEditImageView;
      ToolbarItemView historyItemEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (historyItemEditImageView == null) {
        break missingId;
      }

      id = R.id.historyItemFaviconView;
      FaviconView historyItemFaviconView = ViewBindings.findChildViewById(rootView, id);
      if (historyItemFaviconView == null) {
        break missingId;
      }

      // Checked after the favicon and before the title, so a row missing both this container and
      // the title reports this container's ID.
      id = R.id.historyItemIconTitleUrlConstraintLayout;
      ConstraintLayout historyItemIconTitleUrlConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyItemIconTitleUrlConstraintLayout == null) {
        break missingId;
      }

      id = R.id.historyItemTitleTextView;
      TextView historyItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.historyItemUrlTextView;
      TextView historyItemUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyItemUrlTextView == null) {
        break missingId;
      }

      return new BriledorViewHistoryItemBinding(rootView, historyItemDateTextView,
          historyItemEditImageView, historyItemFaviconView, historyItemIconTitleUrlConstraintLayout,
          historyItemTitleTextView, historyItemUrlTextView);
    }
    // Exiting the labeled block leaves id set to the failed lookup; the resource name gives the
    // full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

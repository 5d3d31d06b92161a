/*
 * Binds the eight named child views of the download-item layout into final fields, so callers
 * reach the date, title, URL and status text, the status progress bar, the icon, and the delete
 * and share toolbar items without their own lookups. inflate attaches the layout's views to a
 * required parent and passes that parent to bind, which makes the parent the root. bind resolves
 * each ID in field order and builds an instance only when all eight are found. The first absent ID
 * ends the search and is named in a NullPointerException.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;
import com.briledor.android.library.components.toolbar.ToolbarItemView;

public final class BriledorViewDownloadItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the caller's parent, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateDownloadItemTextView;

  @NonNull
  public final ToolbarItemView deleteDownloadItemToolbarItemView;

  @NonNull
  public final ImageView iconDownloadItemImageView;

  @NonNull
  public final ToolbarItemView shareDownloadItemToolbarItemView;

  @NonNull
  public final ProgressBar statusDownloadItemProgressBar;

  @NonNull
  public final TextView statusDownloadItemTextView;

  @NonNull
  public final TextView titleDownloadItemTextView;

  @NonNull
  public final TextView urlDownloadItemTextView;

  private BriledorViewDownloadItemBinding(@NonNull View rootView,
      @NonNull TextView dateDownloadItemTextView,
      @NonNull ToolbarItemView deleteDownloadItemToolbarItemView,
      @NonNull ImageView iconDownloadItemImageView,
      @NonNull ToolbarItemView shareDownloadItemToolbarItemView,
      @NonNull ProgressBar statusDownloadItemProgressBar,
      @NonNull TextView statusDownloadItemTextView, @NonNull TextView titleDownloadItemTextView,
      @NonNull TextView urlDownloadItemTextView) {
    this.rootView = rootView;
    this.dateDownloadItemTextView = dateDownloadItemTextView;
    this.deleteDownloadItemToolbarItemView = deleteDownloadItemToolbarItemView;
    this.iconDownloadItemImageView = iconDownloadItemImageView;
    this.shareDownloadItemToolbarItemView = shareDownloadItemToolbarItemView;
    this.statusDownloadItemProgressBar = statusDownloadItemProgressBar;
    this.statusDownloadItemTextView = statusDownloadItemTextView;
    this.titleDownloadItemTextView = titleDownloadItemTextView;
    this.urlDownloadItemTextView = urlDownloadItemTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorViewDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent fails before anything is inflated, with the bare message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the new views to parent, so bind is given parent. Inflating
    // twice into one parent adds a second copy, and each lookup then resolves to the earliest
    // matching child.
    inflater.inflate(R.layout.briledor_view_download_item, parent);
    return bind(parent);
  }

  /**
   * The labeled block lets any failed lookup break straight to the error path, with id still
   * holding the ID that was not found.
   */
  @NonNull
  public static BriledorViewDownloadItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both the date and URL views are absent, the date view's
      // ID is the one reported.
      id = R.id.dateDownloadItemTextView;
      // findChildViewById is generic, so this assignment casts implicitly; a view with this ID but
      // another class throws ClassCastException here instead of taking the missing-view path.
      TextView dateDownloadItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateDownloadItemTextView == null) {
        break missingId;
      }

      id = R.id.deleteDownloadItemToolbarItemView;
      ToolbarItemView deleteDownloadItemToolbarItemView = ViewBindings.findChildViewById(rootView, id);
      if (deleteDownloadItemToolbarItemView == null) {
        break missingId;
      }

      id = R.id.iconDownloadItemImageView;
      ImageView iconDownloadItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconDownloadItemImageView == null) {
        break missingId;
      }

      id = R.id.shareDownloadItemToolbarItemView;
      ToolbarItemView shareDownloadItemToolbarItemView = ViewBindings.findChildViewById(rootView, id);
      if (shareDownloadItemToolbarItemView == null) {
        break missingId;
      }

      id = R.id.statusDownloadItemProgressBar;
      ProgressBar statusDownloadItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusDownloadItemProgressBar == null) {
        break missingId;
      }

      id = R.id.statusDownloadItemTextView;
      TextView statusDownloadItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusDownloadItemTextView == null) {
        break missingId;
      }

      id = R.id.titleDownloadItemTextView;
      TextView titleDownloadItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleDownloadItemTextView == null) {
        break missingId;
      }

      id = R.id.urlDownloadItemTextView;
      TextView urlDownloadItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlDownloadItemTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, which is why each public field can be marked
      // @NonNull.
      return new BriledorViewDownloadItemBinding(rootView, dateDownloadItemTextView,
          deleteDownloadItemToolbarItemView, iconDownloadItemImageView,
          shareDownloadItemToolbarItemView, statusDownloadItemProgressBar,
          statusDownloadItemTextView, titleDownloadItemTextView, urlDownloadItemTextView);
    }
    // For example, a missing URL text view yields "Missing required view with ID:
    // com.briledor.android.browser:id/urlDownloadItemTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single button of the load-more layout. inflate attaches the layout to a required
 * parent and binds that parent as root. bind returns a binding only if the button is found below
 * the root; otherwise it throws a NullPointerException naming its ID.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;

public final class BriledorViewItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button loadMoreButton;

  private BriledorViewItemLoadMoreBinding(@NonNull View rootView,
      @NonNull Button loadMoreButton) {
    this.rootView = rootView;
    this.loadMoreButton = loadMoreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorViewItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent fails here with the message "parent", because the button must be attached to
    // it for bind to find it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.briledor_view_item_load_more, parent);
    return bind(parent);
  }

  @NonNull
  public static BriledorViewItemLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one view, this ID is the only one the error can report.
      id = R.id.loadMoreButton;
      Button loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      return new BriledorViewItemLoadMoreBinding(rootView, loadMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

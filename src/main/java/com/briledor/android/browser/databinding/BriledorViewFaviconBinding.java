/*
 * Binds the favicon layout's image view and text view into final fields. inflate adds the layout's
 * views to a non-null parent and binds that parent. bind finds the image view before the text view
 * and either returns a complete binding or throws a NullPointerException naming the absent ID.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;

public final class BriledorViewFaviconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView faviconIconImageView;

  @NonNull
  public final TextView faviconIconTextView;

  private BriledorViewFaviconBinding(@NonNull View rootView, @NonNull ImageView faviconIconImageView,
      @NonNull TextView faviconIconTextView) {
    this.rootView = rootView;
    this.faviconIconImageView = faviconIconImageView;
    this.faviconIconTextView = faviconIconTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorViewFaviconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views go into parent rather than a new root, so getRoot on the result returns parent itself.
    inflater.inflate(R.layout.briledor_view_favicon, parent);
    return bind(parent);
  }

  @NonNull
  public static BriledorViewFaviconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faviconIconImageView;
      ImageView faviconIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (faviconIconImageView == null) {
        break missingId;
      }

      id = R.id.faviconIconTextView;
      TextView faviconIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (faviconIconTextView == null) {
        break missingId;
      }

      return new BriledorViewFaviconBinding(rootView, faviconIconImageView, faviconIconTextView);
    }
    // getResourceName turns the integer ID back into its package:type/name form, so the error
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

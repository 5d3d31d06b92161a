/*
 * Wraps the inflated downloads layout, exposing its ConstraintLayout root, a LoadingErrorView and
 * a RecyclerView. The inflate overloads delegate to bind, which resolves the two children in order
 * and throws on the first one it cannot find, so a returned binding never holds a null view.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;
import com.briledor.android.library.ui.views.LoadingErrorView;

/**
 * Binding for briledor_browser_fragment_downloads. Both the LoadingErrorView and the RecyclerView
 * must be present in the layout.
 */
public final class BriledorBrowserFragmentDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingErrorView downloadsLoadingErrorView;

  @NonNull
  public final RecyclerView downloadsRecyclerView;

  private BriledorBrowserFragmentDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingErrorView downloadsLoadingErrorView,
      @NonNull RecyclerView downloadsRecyclerView) {
    this.rootView = rootView;
    this.downloadsLoadingErrorView = downloadsLoadingErrorView;
    this.downloadsRecyclerView = downloadsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorBrowserFragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriledorBrowserFragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the addView call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.briledor_browser_fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriledorBrowserFragmentDownloadsBinding bind(@NonNull View rootView) {
    int id;
    // The LoadingErrorView is checked first; if both views are missing, the error names
    // downloadsLoadingErrorView.
    missingId: {
      id = R.id.downloadsLoadingErrorView;
      // The cast requires the view under this ID to be a LoadingErrorView or a subclass; a
      // different type throws ClassCastException.
      LoadingErrorView downloadsLoadingErrorView = (LoadingErrorView) ViewBindings.findChildViewById(rootView, id);
      if (downloadsLoadingErrorView == null) {
        break missingId;
      }

      id = R.id.downloadsRecyclerView;
      RecyclerView downloadsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downloadsRecyclerView == null) {
        break missingId;
      }

      return new BriledorBrowserFragmentDownloadsBinding((ConstraintLayout) rootView,
          downloadsLoadingErrorView, downloadsRecyclerView);
    }
    // Only reached through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

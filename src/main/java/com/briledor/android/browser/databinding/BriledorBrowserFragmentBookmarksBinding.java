/*
 * Wraps the inflated bookmarks layout so callers reach its ConstraintLayout root and four child
 * views through final fields. Both inflate overloads end in bind, which looks up each child by ID
 * in a fixed order and builds the binding only when every lookup succeeds. A binding belongs to
 * one inflated tree, so a fresh one is needed each time the layout is inflated.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;
import com.briledor.android.browser.bookmarks.EditBookmarkView;

/**
 * Binding for briledor_browser_fragment_bookmarks. All four views are required: bind throws
 * rather than leave any field null.
 */
public final class BriledorBrowserFragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditBookmarkView bookmarksEditBookmarkView;

  @NonNull
  public final TextView bookmarksEmptyTextView;

  @NonNull
  public final ProgressBar bookmarksProgressBar;

  @NonNull
  public final RecyclerView bookmarksRecyclerView;

  private BriledorBrowserFragmentBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditBookmarkView bookmarksEditBookmarkView,
      @NonNull TextView bookmarksEmptyTextView, @NonNull ProgressBar bookmarksProgressBar,
      @NonNull RecyclerView bookmarksRecyclerView) {
    this.rootView = rootView;
    this.bookmarksEditBookmarkView = bookmarksEditBookmarkView;
    this.bookmarksEmptyTextView = bookmarksEmptyTextView;
    this.bookmarksProgressBar = bookmarksProgressBar;
    this.bookmarksRecyclerView = bookmarksRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorBrowserFragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriledorBrowserFragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, which lets parent supply its layout
    // params; when attachToParent is true, parent must be non-null because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.briledor_browser_fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriledorBrowserFragmentBookmarksBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so the exception
    // reports the first missing view; for example, a layout lacking the empty-state text stops at
    // bookmarksEmptyTextView and never checks the progress bar or the list.
    missingId: {
      id = R.id.bookmarksEditBookmarkView;
      EditBookmarkView bookmarksEditBookmarkView = (EditBookmarkView) ViewBindings.findChildViewById(rootView, id);
      if (bookmarksEditBookmarkView == null) {
        break missingId;
      }

      id = R.id.bookmarksEmptyTextView;
      TextView bookmarksEmptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookmarksEmptyTextView == null) {
        break missingId;
      }

      id = R.id.bookmarksProgressBar;
      ProgressBar bookmarksProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (bookmarksProgressBar == null) {
        break missingId;
      }

      id = R.id.bookmarksRecyclerView;
      RecyclerView bookmarksRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bookmarksRecyclerView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BriledorBrowserFragmentBookmarksBinding((ConstraintLayout) rootView,
          bookmarksEditBookmarkView, bookmarksEmptyTextView, bookmarksProgressBar,
          bookmarksRecyclerView);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing ID
    // rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

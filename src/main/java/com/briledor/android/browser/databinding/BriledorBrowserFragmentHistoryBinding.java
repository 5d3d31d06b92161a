/*
 * Wraps the inflated history layout, giving typed access to its ConstraintLayout root, the
 * empty-state text, the list and the progress bar. Callers inflate or bind an existing view;
 * either way bind checks all three children in order before the private constructor runs, so every
 * field is non-null once the binding exists.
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

/**
 * Binding for briledor_browser_fragment_history. The empty-state text, the list and the progress
 * bar are all required.
 */
public final class BriledorBrowserFragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyEmptyTextView;

  @NonNull
  public final RecyclerView historyListRecyclerView;

  @NonNull
  public final ProgressBar historyProgressBar;

  /**
   * Called only from bind, after each argument has been found, which keeps the non-null fields
   * valid.
   */
  private BriledorBrowserFragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyEmptyTextView,
      @NonNull RecyclerView historyListRecyclerView, @NonNull ProgressBar historyProgressBar) {
    this.rootView = rootView;
    this.historyEmptyTextView = historyEmptyTextView;
    this.historyListRecyclerView = historyListRecyclerView;
    this.historyProgressBar = historyProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorBrowserFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriledorBrowserFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout params even when attachToParent is false and
    // the view stays detached.
    View root = inflater.inflate(R.layout.briledor_browser_fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriledorBrowserFragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order empty text, list, progress bar; a layout missing both the list and
    // the progress bar fails on historyListRecyclerView, because bind stops at the first missing
    // view.
    missingId: {
      id = R.id.historyEmptyTextView;
      TextView historyEmptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyEmptyTextView == null) {
        break missingId;
      }

      id = R.id.historyListRecyclerView;
      RecyclerView historyListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyListRecyclerView == null) {
        break missingId;
      }

      id = R.id.historyProgressBar;
      ProgressBar historyProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (historyProgressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BriledorBrowserFragmentHistoryBinding((ConstraintLayout) rootView,
          historyEmptyTextView, historyListRecyclerView, historyProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

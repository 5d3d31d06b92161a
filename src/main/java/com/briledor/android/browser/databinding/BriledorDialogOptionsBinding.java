/*
 * Wraps the inflated options dialog layout, exposing its LinearLayout root and eleven required
 * child views through typed final fields. Either inflate overload hands the new tree to bind,
 * which finds each child by ID in declaration order, breaks out on the first one it cannot find,
 * and then throws with that ID's resource name. The private constructor runs only once all eleven
 * lookups succeed. Each cast in bind also fixes the type the layout must use under that ID.
 */
package com.briledor.android.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.browser.R;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;

/**
 * Binding for briledor_dialog_options: a LinearLayout root holding eleven required views. These
 * are eight TextViews, a SwitchCompat, a toolbar view and a return button.
 */
public final class BriledorDialogOptionsBinding implements ViewBinding {
  /**
   * Typed LinearLayout here and in getRoot, so callers can use LinearLayout methods on the root
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionsDialogBookmarksTextView;

  @NonNull
  public final TextView optionsDialogCreditsTextView;

  /**
   * Typed as SwitchCompat rather than a generic compound button, so the layout must use
   * SwitchCompat or a subclass here.
   */
  @NonNull
  public final SwitchCompat optionsDialogDesktopSiteSwitch;

  @NonNull
  public final TextView optionsDialogDownloadsTextView;

  @NonNull
  public final TextView optionsDialogHistoryTextView;

  @NonNull
  public final TextView optionsDialogMarkTextView;

  /**
   * Uses the toolbar view type from the shared library package instead of a platform widget.
   */
  @NonNull
  public final BriledorToolbarView optionsDialogBriledorToolbarView;

  @NonNull
  public final Button optionsDialogReturnButton;

  @NonNull
  public final TextView optionsDialogSearchTextView;

  @NonNull
  public final TextView optionsDialogSharePageTextView;

  @NonNull
  public final TextView optionsDialogTabsTextView;

  private BriledorDialogOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionsDialogBookmarksTextView,
      @NonNull TextView optionsDialogCreditsTextView,
      @NonNull SwitchCompat optionsDialogDesktopSiteSwitch,
      @NonNull TextView optionsDialogDownloadsTextView,
      @NonNull TextView optionsDialogHistoryTextView, @NonNull TextView optionsDialogMarkTextView,
      @NonNull BriledorToolbarView optionsDialogBriledorToolbarView,
      @NonNull Button optionsDialogReturnButton,
      @NonNull TextView optionsDialogSearchTextView,
      @NonNull TextView optionsDialogSharePageTextView,
      @NonNull TextView optionsDialogTabsTextView) {
    this.rootView = rootView;
    this.optionsDialogBookmarksTextView = optionsDialogBookmarksTextView;
    this.optionsDialogCreditsTextView = optionsDialogCreditsTextView;
    this.optionsDialogDesktopSiteSwitch = optionsDialogDesktopSiteSwitch;
    this.optionsDialogDownloadsTextView = optionsDialogDownloadsTextView;
    this.optionsDialogHistoryTextView = optionsDialogHistoryTextView;
    this.optionsDialogMarkTextView = optionsDialogMarkTextView;
    this.optionsDialogBriledorToolbarView = optionsDialogBriledorToolbarView;
    this.optionsDialogReturnButton = optionsDialogReturnButton;
    this.optionsDialogSearchTextView = optionsDialogSearchTextView;
    this.optionsDialogSharePageTextView = optionsDialogSharePageTextView;
    this.optionsDialogTabsTextView = optionsDialogTabsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriledorDialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriledorDialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView in the next step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.briledor_dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriledorDialogOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the field order, so the reported view depends on position; for example,
    // if both the credits text and the return button are missing, the exception names
    // optionsDialogCreditsTextView, the earlier of the two.
    missingId: {
      id = R.id.optionsDialogBookmarksTextView;
      TextView optionsDialogBookmarksTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogBookmarksTextView == null) {
        break missingId;
      }

      id = R.id.optionsDialogCreditsTextView;
      TextView optionsDialogCreditsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogCreditsTextView == null) {
        break missingId;
      }

      // A plain Switch or other widget under this ID fails the SwitchCompat cast with
      // ClassCastException rather than returning null.
      id = R.id.optionsDialogDesktopSiteSwitch;
      SwitchCompat optionsDialogDesktopSiteSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogDesktopSiteSwitch == null) {
        break missingId;
      }

      id = R.id.optionsDialogDownloadsTextView;
      TextView optionsDialogDownloadsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogDownloadsTextView == null) {
        break missingId;
      }

      id = R.id.optionsDialogHistoryTextView;
      TextView optionsDialogHistoryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogHistoryTextView == null) {
        break missingId;
      }

      id = R.id.optionsDialogMarkTextView;
      TextView optionsDialogMarkTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogMarkTextView == null) {
        break missingId;
      }

      id = R.id.optionsDialogBriledorToolbarView;
      // The view under this ID must be an BriledorToolbarView or a subclass, or the cast throws.
      BriledorToolbarView optionsDialogBriledorToolbarView =
          (BriledorToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogBriledorToolbarView == null) {
        break missingId;
      }

      // Any Button subclass passes this cast; a view of another type under this ID throws
      // ClassCastException.
      id = R.id.optionsDialogReturnButton;
      Button optionsDialogReturnButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogReturnButton == null) {
        break missingId;
      }

      id = R.id.optionsDialogSearchTextView;
      TextView optionsDialogSearchTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogSearchTextView == null) {
        break missingId;
      }

      id = R.id.optionsDialogSharePageTextView;
      TextView optionsDialogSharePageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogSharePageTextView == null) {
        break missingId;
      }

      id = R.id.optionsDialogTabsTextView;
      TextView optionsDialogTabsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsDialogTabsTextView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, or it throws
      // ClassCastException.
      return new BriledorDialogOptionsBinding((LinearLayout) rootView,
          optionsDialogBookmarksTextView, optionsDialogCreditsTextView,
          optionsDialogDesktopSiteSwitch, optionsDialogDownloadsTextView,
          optionsDialogHistoryTextView, optionsDialogMarkTextView, optionsDialogBriledorToolbarView,
          optionsDialogReturnButton, optionsDialogSearchTextView, optionsDialogSharePageTextView,
          optionsDialogTabsTextView);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

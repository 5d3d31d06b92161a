/*
 * Gives typed access to the common_password_dialog layout: a BriledorToolbarView, a
 * ScrollViewMaxHeight holding a message TextView, a password EditText and three buttons, all under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind looks up seven children by id
 * in the alphabetical order of their field names and takes the root by cast. It returns the
 * binding only when every lookup succeeds and otherwise throws, naming the first missing id.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.ui.dialog.ScrollViewMaxHeight;

public final class CommonPasswordDialogBinding implements ViewBinding {
  /**
   * This is the same object as rootDialog2ConstraintLayout; bind sets both from the view it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollViewMaxHeight contentDialog2ScrollView;

  @NonNull
  public final TextView contentDialog2TextView;

  @NonNull
  public final BriledorToolbarView dialog2BriledorToolbarView;

  @NonNull
  public final Button noDialog2Button;

  @NonNull
  public final Button otherDialog2Button;

  @NonNull
  public final EditText passwordDialog2EditText;

  @NonNull
  public final ConstraintLayout rootDialog2ConstraintLayout;

  @NonNull
  public final Button yesDialog2Button;

  private CommonPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollViewMaxHeight contentDialog2ScrollView,
      @NonNull TextView contentDialog2TextView,
      @NonNull BriledorToolbarView dialog2BriledorToolbarView, @NonNull Button noDialog2Button,
      @NonNull Button otherDialog2Button, @NonNull EditText passwordDialog2EditText,
      @NonNull ConstraintLayout rootDialog2ConstraintLayout, @NonNull Button yesDialog2Button) {
    this.rootView = rootView;
    this.contentDialog2ScrollView = contentDialog2ScrollView;
    this.contentDialog2TextView = contentDialog2TextView;
    this.dialog2BriledorToolbarView = dialog2BriledorToolbarView;
    this.noDialog2Button = noDialog2Button;
    this.otherDialog2Button = otherDialog2Button;
    this.passwordDialog2EditText = passwordDialog2EditText;
    this.rootDialog2ConstraintLayout = rootDialog2ConstraintLayout;
    this.yesDialog2Button = yesDialog2Button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the dialog's own root instead of parent, while parent
    // still supplies layout params. The manual addView requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPasswordDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup. For
    // example, a missing passwordDialog2EditText leaves id at that value: the scroll view, text,
    // toolbar, and no and other buttons have been found, but the yes button is never searched for.
    missingId: {
      id = R.id.contentDialog2ScrollView;
      ScrollViewMaxHeight contentDialog2ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog2ScrollView == null) {
        break missingId;
      }

      id = R.id.contentDialog2TextView;
      TextView contentDialog2TextView = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog2TextView == null) {
        break missingId;
      }

      id = R.id.dialog2BriledorToolbarView;
      BriledorToolbarView dialog2BriledorToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (dialog2BriledorToolbarView == null) {
        break missingId;
      }

      id = R.id.noDialog2Button;
      Button noDialog2Button = ViewBindings.findChildViewById(rootView, id);
      if (noDialog2Button == null) {
        break missingId;
      }

      id = R.id.otherDialog2Button;
      Button otherDialog2Button = ViewBindings.findChildViewById(rootView, id);
      if (otherDialog2Button == null) {
        break missingId;
      }

      id = R.id.passwordDialog2EditText;
      EditText passwordDialog2EditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialog2EditText == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // rootView's children. The cast sits between lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only after the first six lookups have
      // passed.
      ConstraintLayout rootDialog2ConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.yesDialog2Button;
      Button yesDialog2Button = ViewBindings.findChildViewById(rootView, id);
      if (yesDialog2Button == null) {
        break missingId;
      }

      return new CommonPasswordDialogBinding((ConstraintLayout) rootView,
          contentDialog2ScrollView, contentDialog2TextView, dialog2BriledorToolbarView,
          noDialog2Button, otherDialog2Button, passwordDialog2EditText,
          rootDialog2ConstraintLayout, yesDialog2Button);
    }
    // The thrown message carries the package:type/entry name of the id that was last assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

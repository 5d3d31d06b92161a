/*
 * Gives typed access to a dialog layout: a toolbar, scrolling content text, a progress bar and
 * three buttons inside a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind. bind finds seven child views in a fixed order, throws on the first one missing, and takes
 * the root itself as rootDialog2ConstraintLayout, so getRoot and that field return the same
 * object.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.ui.dialog.ScrollViewMaxHeight;

/**
 * Holds typed references to the views of the common_basic_dialog2 layout. rootView and
 * rootDialog2ConstraintLayout refer to the same ConstraintLayout, and every other field must be
 * found below it or bind throws.
 */
public final class CommonBasicDialog2Binding implements ViewBinding {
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
  public final ProgressBar progressDialog2ProgressBar;

  @NonNull
  public final ConstraintLayout rootDialog2ConstraintLayout;

  @NonNull
  public final Button yesDialog2Button;

  private CommonBasicDialog2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollViewMaxHeight contentDialog2ScrollView,
      @NonNull TextView contentDialog2TextView,
      @NonNull BriledorToolbarView dialog2BriledorToolbarView, @NonNull Button noDialog2Button,
      @NonNull Button otherDialog2Button, @NonNull ProgressBar progressDialog2ProgressBar,
      @NonNull ConstraintLayout rootDialog2ConstraintLayout, @NonNull Button yesDialog2Button) {
    this.rootView = rootView;
    this.contentDialog2ScrollView = contentDialog2ScrollView;
    this.contentDialog2TextView = contentDialog2TextView;
    this.dialog2BriledorToolbarView = dialog2BriledorToolbarView;
    this.noDialog2Button = noDialog2Button;
    this.otherDialog2Button = otherDialog2Button;
    this.progressDialog2ProgressBar = progressDialog2ProgressBar;
    this.rootDialog2ConstraintLayout = rootDialog2ConstraintLayout;
    this.yesDialog2Button = yesDialog2Button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBasicDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBasicDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_basic_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBasicDialog2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A break leaves id on the first missing view, checked in the order content scroll view,
    // content text, toolbar, no, other, progress, yes.
    missingId: {
      id = R.id.contentDialog2ScrollView;
      // findChildViewById returns its result as the declared type. A view with this ID but of
      // another class therefore fails here with ClassCastException rather than with the
      // missing-view message.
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

      id = R.id.progressDialog2ProgressBar;
      ProgressBar progressDialog2ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressDialog2ProgressBar == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this role, so it can never be missing. A root that is
      // not a ConstraintLayout fails this cast before the yes button is checked.
      ConstraintLayout rootDialog2ConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.yesDialog2Button;
      Button yesDialog2Button = ViewBindings.findChildViewById(rootView, id);
      if (yesDialog2Button == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootDialog2ConstraintLayout.
      return new CommonBasicDialog2Binding((ConstraintLayout) rootView, contentDialog2ScrollView,
          contentDialog2TextView, dialog2BriledorToolbarView, noDialog2Button, otherDialog2Button,
          progressDialog2ProgressBar, rootDialog2ConstraintLayout, yesDialog2Button);
    }
    // For example, without the no button, id is R.id.noDialog2Button and the message gives its
    // package:type/name. The other, progress and yes views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

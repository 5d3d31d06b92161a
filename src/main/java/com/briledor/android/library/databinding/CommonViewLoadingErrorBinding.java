/*
 * Exposes the loading-and-error layout's button, progress bar and two text views as typed fields
 * over one root. A caller either inflates the layout into a parent, which then serves as the root,
 * or calls bind on a tree that already holds those four ids. bind checks the ids in the order
 * button, progress bar, text, throwable text. It stops at the first one it cannot find with a
 * NullPointerException carrying that id's resource name, so no partly filled binding is returned.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

@SuppressWarnings("all")
public final class CommonViewLoadingErrorBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the view passed to bind, so after inflate it is the parent
   * supplied by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonLoadingErrorButton;

  @NonNull
  public final ProgressBar loadingLoadingErrorProgressBar;

  @NonNull
  public final TextView textLoadingErrorTextView;

  @NonNull
  public final TextView throwableLoadingErrorTextView;

  private CommonViewLoadingErrorBinding(@NonNull View rootView,
      @NonNull Button buttonLoadingErrorButton, @NonNull ProgressBar loadingLoadingErrorProgressBar,
      @NonNull TextView textLoadingErrorTextView, @NonNull TextView throwableLoadingErrorTextView) {
    this.rootView = rootView;
    this.buttonLoadingErrorButton = buttonLoadingErrorButton;
    this.loadingLoadingErrorProgressBar = loadingLoadingErrorProgressBar;
    this.textLoadingErrorTextView = textLoadingErrorTextView;
    this.throwableLoadingErrorTextView = throwableLoadingErrorTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the annotation alone does
    // not stop it and both the inflate call and bind need a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_view_loading_error, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonViewLoadingErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonLoadingErrorButton;
      Button buttonLoadingErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoadingErrorButton == null) {
        break missingId;
      }

      id = R.id.loadingLoadingErrorProgressBar;
      ProgressBar loadingLoadingErrorProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingLoadingErrorProgressBar == null) {
        break missingId;
      }

      id = R.id.textLoadingErrorTextView;
      TextView textLoadingErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingErrorTextView == null) {
        break missingId;
      }

      id = R.id.throwableLoadingErrorTextView;
      TextView throwableLoadingErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (throwableLoadingErrorTextView == null) {
        break missingId;
      }

      return new CommonViewLoadingErrorBinding(rootView, buttonLoadingErrorButton,
          loadingLoadingErrorProgressBar, textLoadingErrorTextView, throwableLoadingErrorTextView);
    }
    // If, for example, the progress bar is absent, the button found before it is discarded and id
    // still holds R.id.loadingLoadingErrorProgressBar, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the image picker screen: a LinearLayout root with a cancel
 * button, a progress bar, and buttons to pick or take a picture. Both inflate methods build the
 * layout and hand its root to bind. bind looks up each view under that root in a fixed order and
 * throws on the first one missing, so a binding is never left with a null field.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

/**
 * Holds typed references to the views of the common_activity_image_picker layout: its three
 * buttons and the progress bar, below a LinearLayout root.
 */
public final class CommonActivityImagePickerBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, already cast; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelImagePickerButton;

  @NonNull
  public final ProgressBar loadingImagePickerProgressBar;

  @NonNull
  public final Button selectPictureImagePickerButton;

  @NonNull
  public final Button takePictureImagePickerButton;

  private CommonActivityImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelImagePickerButton, @NonNull ProgressBar loadingImagePickerProgressBar,
      @NonNull Button selectPictureImagePickerButton, @NonNull Button takePictureImagePickerButton) {
    this.rootView = rootView;
    this.cancelImagePickerButton = cancelImagePickerButton;
    this.loadingImagePickerProgressBar = loadingImagePickerProgressBar;
    this.selectPictureImagePickerButton = selectPictureImagePickerButton;
    this.takePictureImagePickerButton = takePictureImagePickerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static CommonActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout parameters for that parent
    // while the caller decides whether to add the view. With attachToParent true the parent must
    // be non-null, since it is used directly below.
    View root = inflater.inflate(R.layout.common_activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityImagePickerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelImagePickerButton;
      Button cancelImagePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelImagePickerButton == null) {
        break missingId;
      }

      id = R.id.loadingImagePickerProgressBar;
      ProgressBar loadingImagePickerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingImagePickerProgressBar == null) {
        break missingId;
      }

      id = R.id.selectPictureImagePickerButton;
      Button selectPictureImagePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPictureImagePickerButton == null) {
        break missingId;
      }

      id = R.id.takePictureImagePickerButton;
      Button takePictureImagePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureImagePickerButton == null) {
        break missingId;
      }

      // Because of the cast, a root that is not a LinearLayout fails with ClassCastException even
      // after all four views are found.
      return new CommonActivityImagePickerBinding((LinearLayout) rootView, cancelImagePickerButton,
          loadingImagePickerProgressBar, selectPictureImagePickerButton,
          takePictureImagePickerButton);
    }
    // id holds the first missing view in the order cancel, loading, select picture, take picture.
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

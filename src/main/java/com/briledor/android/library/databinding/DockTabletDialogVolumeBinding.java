/*
 * Binds the volume dialog layout, a LinearLayout root holding a return Button and a
 * VolumeControlsView, to typed final fields. inflate creates the tree from
 * R.layout.dock_tablet_dialog_volume and hands it to bind. bind finds both children by id beneath
 * the root and either returns a fully populated instance or throws, naming the first id it could
 * not find.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;
import com.briledor.android.module.docktablet.volume.VolumeControlsView;

public final class DockTabletDialogVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button volumeDialogReturnButton;

  @NonNull
  public final VolumeControlsView volumeDialogVolumeControlsView;

  private DockTabletDialogVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull Button volumeDialogReturnButton,
      @NonNull VolumeControlsView volumeDialogVolumeControlsView) {
    this.rootView = rootView;
    this.volumeDialogReturnButton = volumeDialogReturnButton;
    this.volumeDialogVolumeControlsView = volumeDialogVolumeControlsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DockTabletDialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DockTabletDialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up the parent's layout params
    // without being added; the explicit addView then attaches it, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dock_tablet_dialog_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DockTabletDialogVolumeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.volumeDialogReturnButton;
      Button volumeDialogReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeDialogReturnButton == null) {
        break missingId;
      }

      id = R.id.volumeDialogVolumeControlsView;
      VolumeControlsView volumeDialogVolumeControlsView = ViewBindings.findChildViewById(rootView, id);
      if (volumeDialogVolumeControlsView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DockTabletDialogVolumeBinding((LinearLayout) rootView, volumeDialogReturnButton,
          volumeDialogVolumeControlsView);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing return button
    // gives a message ending in id/volumeDialogReturnButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

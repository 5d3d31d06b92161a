/*
 * Binds the volume controls layout to typed fields: three AppCompatSeekBars for alarm, music and
 * notification volume, a label and a percentage TextView for each, a do-not-disturb info TextView
 * and a Button to turn it off. inflate places the layout's contents straight into a
 * caller-supplied parent and binds against that parent, which becomes the root. bind looks up all
 * eleven children by id in alphabetical order. It either returns a complete binding or throws,
 * naming the first missing id.
 */
package com.briledor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.R;

public final class DockTabletViewVolumeBinding implements ViewBinding {
  /**
   * The parent handed to inflate or bind, not a view this layout creates itself.
   */
  @NonNull
  private final View rootView;

  /**
   * The three seek bars, three labels and three percent texts come in alarm, music and
   * notification sets whose field names differ only in that channel word.
   */
  @NonNull
  public final AppCompatSeekBar alarmVolumeControlsSeekBar;

  @NonNull
  public final TextView doNotDisturbActivatedInfoVolumeControlsTextView;

  @NonNull
  public final Button doNotDisturbDeactivateVolumeControlsButton;

  @NonNull
  public final TextView labelAlarmVolumeControlsTextView;

  @NonNull
  public final TextView labelMusicVolumeControlsTextView;

  @NonNull
  public final TextView labelNotificationVolumeControlsTextView;

  @NonNull
  public final AppCompatSeekBar musicVolumeControlsSeekBar;

  @NonNull
  public final AppCompatSeekBar notificationVolumeControlsSeekBar;

  @NonNull
  public final TextView percentAlarmVolumeControlsTextView;

  @NonNull
  public final TextView percentMusicVolumeControlsTextView;

  @NonNull
  public final TextView percentNotificationVolumeControlsTextView;

  /**
   * Eleven children plus the root, in alphabetical id order; the seven TextView parameters share a
   * type, so reordering them would compile yet wire the wrong text views.
   */
  private DockTabletViewVolumeBinding(@NonNull View rootView,
      @NonNull AppCompatSeekBar alarmVolumeControlsSeekBar,
      @NonNull TextView doNotDisturbActivatedInfoVolumeControlsTextView,
      @NonNull Button doNotDisturbDeactivateVolumeControlsButton,
      @NonNull TextView labelAlarmVolumeControlsTextView,
      @NonNull TextView labelMusicVolumeControlsTextView,
      @NonNull TextView labelNotificationVolumeControlsTextView,
      @NonNull AppCompatSeekBar musicVolumeControlsSeekBar,
      @NonNull AppCompatSeekBar notificationVolumeControlsSeekBar,
      @NonNull TextView percentAlarmVolumeControlsTextView,
      @NonNull TextView percentMusicVolumeControlsTextView,
      @NonNull TextView percentNotificationVolumeControlsTextView) {
    this.rootView = rootView;
    this.alarmVolumeControlsSeekBar = alarmVolumeControlsSeekBar;
    this.doNotDisturbActivatedInfoVolumeControlsTextView = doNotDisturbActivatedInfoVolumeControlsTextView;
    this.doNotDisturbDeactivateVolumeControlsButton = doNotDisturbDeactivateVolumeControlsButton;
    this.labelAlarmVolumeControlsTextView = labelAlarmVolumeControlsTextView;
    this.labelMusicVolumeControlsTextView = labelMusicVolumeControlsTextView;
    this.labelNotificationVolumeControlsTextView = labelNotificationVolumeControlsTextView;
    this.musicVolumeControlsSeekBar = musicVolumeControlsSeekBar;
    this.notificationVolumeControlsSeekBar = notificationVolumeControlsSeekBar;
    this.percentAlarmVolumeControlsTextView = percentAlarmVolumeControlsTextView;
    this.percentMusicVolumeControlsTextView = percentMusicVolumeControlsTextView;
    this.percentNotificationVolumeControlsTextView = percentNotificationVolumeControlsTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DockTabletViewVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation with the message "parent"; the inflate and bind steps
    // both depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the contents to parent and returns parent, so the result is not
    // needed and bind is called on parent.
    inflater.inflate(R.layout.dock_tablet_view_volume, parent);
    return bind(parent);
  }

  @NonNull
  public static DockTabletViewVolumeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order: the alarm seek bar, the two do-not-disturb views, the three
    // labels, the music and notification seek bars, then the three percent texts.
    missingId: {
      id = R.id.alarmVolumeControlsSeekBar;
      // The lookup result is not checked against the declared type, so a view with this id that is
      // not an AppCompatSeekBar makes this assignment throw ClassCastException rather than break
      // out.
      AppCompatSeekBar alarmVolumeControlsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (alarmVolumeControlsSeekBar == null) {
        break missingId;
      }

      id = R.id.doNotDisturbActivatedInfoVolumeControlsTextView;
      TextView doNotDisturbActivatedInfoVolumeControlsTextView = ViewBindings.findChildViewById(rootView, id);
      // A missing info text breaks out before the button is looked up, so each call reports at
      // most one missing id.
      if (doNotDisturbActivatedInfoVolumeControlsTextView == null) {
        break missingId;
      }

      id = R.id.doNotDisturbDeactivateVolumeControlsButton;
      Button doNotDisturbDeactivateVolumeControlsButton = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbDeactivateVolumeControlsButton == null) {
        break missingId;
      }

      id = R.id.labelAlarmVolumeControlsTextView;
      TextView labelAlarmVolumeControlsTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelAlarmVolumeControlsTextView == null) {
        break missingId;
      }

      id = R.id.labelMusicVolumeControlsTextView;
      TextView labelMusicVolumeControlsTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelMusicVolumeControlsTextView == null) {
        break missingId;
      }

      id = R.id.labelNotificationVolumeControlsTextView;
      TextView labelNotificationVolumeControlsTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelNotificationVolumeControlsTextView == null) {
        break missingId;
      }

      id = R.id.musicVolumeControlsSeekBar;
      AppCompatSeekBar musicVolumeControlsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicVolumeControlsSeekBar == null) {
        break missingId;
      }

      id = R.id.notificationVolumeControlsSeekBar;
      AppCompatSeekBar notificationVolumeControlsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationVolumeControlsSeekBar == null) {
        break missingId;
      }

      id = R.id.percentAlarmVolumeControlsTextView;
      TextView percentAlarmVolumeControlsTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentAlarmVolumeControlsTextView == null) {
        break missingId;
      }

      id = R.id.percentMusicVolumeControlsTextView;
      TextView percentMusicVolumeControlsTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentMusicVolumeControlsTextView == null) {
        break missingId;
      }

      id = R.id.percentNotificationVolumeControlsTextView;
      TextView percentNotificationVolumeControlsTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentNotificationVolumeControlsTextView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, which is what lets every field be declared
      // NonNull.
      return new DockTabletViewVolumeBinding(rootView, alarmVolumeControlsSeekBar,
          doNotDisturbActivatedInfoVolumeControlsTextView,
          doNotDisturbDeactivateVolumeControlsButton, labelAlarmVolumeControlsTextView,
          labelMusicVolumeControlsTextView, labelNotificationVolumeControlsTextView,
          musicVolumeControlsSeekBar, notificationVolumeControlsSeekBar,
          percentAlarmVolumeControlsTextView, percentMusicVolumeControlsTextView,
          percentNotificationVolumeControlsTextView);
    }
    // If only percentNotificationVolumeControlsTextView is absent, id holds its value and the
    // message ends with id/percentNotificationVolumeControlsTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows three seek bars for music, alarm and notification volume, each paired with a percentage
 * label. A caller pushes device state in through update, which sets each stream's maximum step
 * count before its current step, so the percentage and progress are computed against the new
 * maximum. Only drags made by the user are reported outward through the Listener, with one
 * callback per stream. The notification bar is disabled, and a Do Not Disturb notice with a
 * settings button is shown, when the system is filtering interruptions and the app lacks
 * notification policy access.
 */
package com.briledor.android.module.docktablet.volume

import android.app.NotificationManager
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briledor.android.library.R
import com.briledor.android.library.databinding.DockTabletViewVolumeBinding
import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.show
import com.briledor.android.module.docktablet.deviceinfo.DeviceInfoViewData

class VolumeControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    /**
     * Setting a step count only changes the bar's maximum; the percentage label is refreshed on
     * the next step assignment.
     */
    var musicSteps = 0
        set(value) {
            field = value
            binding.musicVolumeControlsSeekBar.max = value
        }
    var alarmSteps = 0
        set(value) {
            field = value
            binding.alarmVolumeControlsSeekBar.max = value
        }
    var notificationSteps = 0
        set(value) {
            field = value
            binding.notificationVolumeControlsSeekBar.max = value
        }
    /**
     * Each step setter reformats its bar and label using the matching step count, so the count
     * should be set first.
     */
    var musicStep = 0
        set(value) {
            field = value
            formatVolume(
                binding.musicVolumeControlsSeekBar,
                binding.percentMusicVolumeControlsTextView,
                musicStep,
                musicSteps
            )
        }
    var alarmStep = 0
        set(value) {
            field = value
            formatVolume(
                binding.alarmVolumeControlsSeekBar,
                binding.percentAlarmVolumeControlsTextView,
                alarmStep,
                alarmSteps
            )
        }
    var notificationStep = 0
        set(value) {
            field = value
            formatVolume(
                binding.notificationVolumeControlsSeekBar,
                binding.percentNotificationVolumeControlsTextView,
                notificationStep,
                notificationSteps
            )
        }
    private val binding: DockTabletViewVolumeBinding = DockTabletViewVolumeBinding.inflate(LayoutInflater.from(context), this)
    var listener: Listener? = null

    /**
     * These assignments go through the setters, which use binding, so this block must stay after
     * the binding initializer.
     */
    init {
        musicStep = 0
        alarmStep = 0
        notificationStep = 0
        elevation = context.resources.getDimension(R.dimen.default_padding_x0_25)
        binding.musicVolumeControlsSeekBar.setOnSeekBarChangeListener(this)
        binding.alarmVolumeControlsSeekBar.setOnSeekBarChangeListener(this)
        binding.notificationVolumeControlsSeekBar.setOnSeekBarChangeListener(this)
        // Consumes every touch on the panel itself so it does not fall through to whatever lies
        // beneath.
        setOnTouchListener { _, _ ->
            true
        }
        binding.doNotDisturbActivatedInfoVolumeControlsTextView.paintFlags = binding.doNotDisturbActivatedInfoVolumeControlsTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.doNotDisturbDeactivateVolumeControlsButton.setOnClickListener {
            ApplicationsUtils2.startNativeDoNotDisturbSettings(context)
        }
    }

    fun update(deviceInfoViewData: DeviceInfoViewData) {
        // A null step count leaves the previous maximum in place.
        deviceInfoViewData.volumeMusicSteps?.let { musicSteps = it }
        deviceInfoViewData.volumeAlarmSteps?.let { alarmSteps = it }
        deviceInfoViewData.volumeNotificationSteps?.let { notificationSteps = it }

        musicStep = deviceInfoViewData.volumeMusicStep
        alarmStep = deviceInfoViewData.volumeAlarmStep
        notificationStep = deviceInfoViewData.volumeNotificationStep
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification bar stays usable when nothing is being filtered or the app holds
        // notification policy access; otherwise the user is pointed to the system Do Not Disturb
        // settings.
        if (notificationManager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL || notificationManager.isNotificationPolicyAccessGranted) {
            binding.notificationVolumeControlsSeekBar.isEnabled = true
            binding.doNotDisturbActivatedInfoVolumeControlsTextView.hide()
            binding.doNotDisturbDeactivateVolumeControlsButton.hide()
        } else {
            binding.notificationVolumeControlsSeekBar.isEnabled = false
            binding.doNotDisturbActivatedInfoVolumeControlsTextView.show()
            binding.doNotDisturbDeactivateVolumeControlsButton.show()
        }
    }

    /**
     * The percentage is truncated by integer division: step 7 of 15 gives 700 / 15 = 46%. A null
     * or zero step count blanks the label and leaves the bar's max unchanged, which also avoids
     * dividing by zero.
     */
    private fun formatVolume(seekBar: SeekBar, percentTextView: TextView, volumeStep: Int, volumeSteps: Int?) {
        if (volumeSteps != null && volumeSteps > 0) {
            seekBar.max = volumeSteps
            val volumePercent = volumeStep * 100 / volumeSteps
            percentTextView.text = "$volumePercent%"
        } else {
            percentTextView.text = ""
        }

        // An out-of-range step is ignored, leaving the previous progress shown.
        if (volumeStep in seekBar.min..seekBar.max) {
            seekBar.progress = volumeStep
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set by formatVolume arrives with fromUser false, so it is not echoed back to
        // the listener.
        if (fromUser) {
            // Matches the reporting bar by identity; a bar not listed here is ignored.
            when (seekBar) {
                binding.musicVolumeControlsSeekBar -> listener?.onMusicStepChange(progress)
                binding.alarmVolumeControlsSeekBar -> listener?.onAlarmStepChange(progress)
                binding.notificationVolumeControlsSeekBar -> listener?.onNotificationStepChange(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Receives the new step value for the stream whose bar the user dragged.
     */
    interface Listener {
        fun onMusicStepChange(musicStep: Int)
        fun onAlarmStepChange(alarmStep: Int)
        fun onNotificationStepChange(notificationStep: Int)
    }
}

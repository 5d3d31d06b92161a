/*
 * Wraps the volume controls in a full-screen dialog that keeps the system bars hidden in sticky
 * immersive mode and closes from its return button. The binding exists only after onCreate, so
 * update, the view getter and the listener accessors need the dialog to have been created first.
 */
package com.briledor.android.module.docktablet.volume

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import com.briledor.android.library.R
import com.briledor.android.library.databinding.DockTabletDialogVolumeBinding
import com.briledor.android.module.docktablet.deviceinfo.DeviceInfoViewData

class VolumeDialog : Dialog {

    /**
     * Set in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DockTabletDialogVolumeBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DockTabletDialogVolumeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stretches the window to fill the screen and replaces the default dialog background with
        // the card drawable.
        this.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        this.window?.setBackgroundDrawableResource(R.drawable.bg_card_primary)

        binding.volumeDialogReturnButton.setOnClickListener {
            dismiss()
        }
    }

    fun update(deviceInfoViewData: DeviceInfoViewData) {
        binding.volumeDialogVolumeControlsView.update(deviceInfoViewData)
    }

    fun getVolumeView(): VolumeControlsView {
        return binding.volumeDialogVolumeControlsView
    }

    fun getVolumeViewListener(): VolumeControlsView.Listener? {
        return binding.volumeDialogVolumeControlsView.listener
    }

    fun setVolumeViewListener(listener: VolumeControlsView.Listener?) {
        binding.volumeDialogVolumeControlsView.listener = listener
    }

    override fun show() {
        // Show unfocusable so the immersive flags are set before the system bars can reappear
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show()
        // Hides the status and navigation bars, lets content lay out behind them, and keeps them
        // hidden again after a swipe reveals them briefly.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Focus is restored only after the flags are in place, so the dialog can again take key
        // input.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}

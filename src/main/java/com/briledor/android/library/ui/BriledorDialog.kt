/*
 * Shows a two-button alert dialog whose own layout gets its title and message from a Config. The
 * Config must be handed to setup before the dialog is first shown, because onCreate reads it once
 * to fill or hide the text views. Each button dismisses the dialog and then passes the click to
 * the Config's listener. The companion show helper does these steps in order with the light theme.
 */
package com.briledor.android.library.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonBriledorDialogBinding
import timber.log.Timber

class BriledorDialog(context: Context, themeResId: Int = R.style.DialogTheme_Dark) : AlertDialog(context, themeResId) {

    data class Config(
        @StringRes val titleRes: Int? = null,
        val title: String? = null,
        @StringRes val messageRes: Int? = null,
        val message: String? = null,
        val onClickListener: DialogInterface.OnClickListener? = null
    )

    companion object {
        fun createLightDialog(context: Context) = BriledorDialog(context, R.style.DialogTheme_Light)

        fun show(context: Context,
                 @StringRes titleRes: Int? = null,
                 title: String? = null,
                 @StringRes messageRes: Int? = null,
                 message: String? = null,
                 onClickListener: DialogInterface.OnClickListener? = null): BriledorDialog {
            val briledorDialog = createLightDialog(context)
            // setup has to come before show, because show runs onCreate, which reads the stored
            // Config right away.
            briledorDialog.setup(Config(titleRes, title, messageRes, message, onClickListener))
            briledorDialog.show()
            return briledorDialog
        }
    }

    /**
     * If this stays null, both text views are hidden and the buttons only dismiss the dialog.
     */
    private var config: Config? = null
    private lateinit var binding: CommonBriledorDialogBinding

    /**
     * After onCreate, a new Config does not change the text shown. The click handlers look up
     * config when clicked, so a replaced listener still takes effect.
     */
    fun setup(config: Config) {
        this.config = config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommonBriledorDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A string resource takes precedence over a plain string; with neither, the view is hidden
        config?.titleRes?.let {
            binding.briledorDialogTitleTextView.setText(it)
        } ?: config?.title?.let {
            binding.briledorDialogTitleTextView.text = it
        } ?: run {
            binding.briledorDialogTitleTextView.visibility = View.GONE
        }

        config?.messageRes?.let {
            binding.briledorDialogMessageTextView.setText(it)
        } ?: config?.message?.let {
            binding.briledorDialogMessageTextView.text = it
        } ?: run {
            binding.briledorDialogMessageTextView.visibility = View.GONE
        }

        // The dialog is dismissed before the listener runs, and the listener gets this dialog with
        // BUTTON_POSITIVE.
        binding.briledorDialogYesButton.setOnClickListener {
            dismiss()
            Timber.d("briledorDialogYesButton ${config?.onClickListener}")
            config?.onClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
        binding.briledorDialogNoButton.setOnClickListener {
            dismiss()
            Timber.d("briledorDialogNoButton ${config?.onClickListener}")
            config?.onClickListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
        }
    }
}

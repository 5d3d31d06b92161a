/*
 * Builds and shows a themed dialog with an optional title toolbar, a scrollable message, up to
 * three buttons (yes, other, no) and an optional progress bar. The companion factories create the
 * dialog, inflate its binding early through ensureBinding, size and pad the root, cap the message
 * scroll view at half the screen height, fill the views through updateData and then show it.
 * Button taps go through onClick to a single DialogInterface.OnClickListener as positive, neutral
 * or negative. The binding must exist before updateData or updateMessage runs, so ensureBinding
 * has to be called first.
 */
package com.briledor.android.library.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible

import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonBasicDialog2Binding
import com.briledor.android.library.utils.AppearanceUtils
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.ScreenUtils
import com.briledor.android.library.utils.extensions.dimen
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.isTablet
import com.briledor.android.library.utils.extensions.setPadding
import com.briledor.android.library.utils.extensions.show

class BasicDialog2 : Dialog, View.OnClickListener {

    /**
     * Created only by ensureBinding; reading it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    private lateinit var binding: CommonBasicDialog2Binding

    /**
     * Receives every button tap. The show factory puts a dismissing listener here when none is
     * given; showProgress sets none, so taps on its buttons do nothing.
     */
    var onClickListener: DialogInterface.OnClickListener? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {}

    /**
     * Safe to call more than once: the factories call it before show() so they can set up views,
     * and onCreate calls it again, where the guard stops a second inflate. The window is made
     * MATCH_PARENT so that the root's margins and centre gravity, set by the factories, place the
     * visible card.
     */
    private fun ensureBinding() {
        if (!::binding.isInitialized) {
            binding = CommonBasicDialog2Binding.inflate(layoutInflater)
            setContentView(binding.root)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensureBinding()
    }

    /**
     * A non-blank string wins over a resource id, and an id is used only if it is positive;
     * otherwise the existing text is kept. For example, text "  " with a valid id sets the id's
     * text, while null text with id 0 leaves the layout's text in place.
     */
    private fun updateField(textView: TextView, text: String?, textId: Int?) {
        when {
            text.isNullOrBlank().not() -> textView.text = text
            textId != null && textId > 0 -> textView.setText(textId)
            else -> {}
        }
        // Visibility follows the text the view ends up with, not the arguments, so an untouched
        // view stays visible if the layout gave it text.
        textView.visibility = if (textView.text.isBlank().not()) View.VISIBLE else View.GONE
    }

    /**
     * Fills the views in one pass. Unlike updateField, the title gives the resource id priority
     * over the string, and with neither the toolbar is hidden. Drawables go on the start side of
     * each button.
     */
    private fun updateData(
        title: String? = null, @StringRes titleIdRes: Int? = null,
        message: String? = null, @StringRes messageIdRes: Int? = null,
        yes: String? = null, @StringRes yesIdRes: Int? = null, @DrawableRes yesDrawable: Int? = null,
        no: String? = null, @StringRes noIdRes: Int? = null, @DrawableRes noDrawable: Int? = null,
        other: String? = null, @StringRes otherIdRes: Int? = null, @DrawableRes otherDrawable: Int? = null,
        messageGravity : Int = Gravity.CENTER,
        progress : Boolean = false,
    ) {

        val toolbar = binding.dialog2BriledorToolbarView
        val messageTextView = binding.contentDialog2TextView
        val yesButton = binding.yesDialog2Button
        val otherButton = binding.otherDialog2Button
        val noButton = binding.noDialog2Button
        val progressBar = binding.progressDialog2ProgressBar

        toolbar.setToolbarBackgroundColor()
        when {
            titleIdRes != null -> toolbar.setTitle(titleIdRes)
            title != null -> toolbar.setTitle(title)
            else -> toolbar.hide()
        }
        updateField(messageTextView, message, messageIdRes)
        updateField(yesButton, yes, yesIdRes)
        updateField(otherButton, other, otherIdRes)
        updateField(noButton, no, noIdRes)
        messageTextView.gravity = messageGravity

        if (yesDrawable != null) {
            yesButton.setCompoundDrawablesWithIntrinsicBounds(yesDrawable, 0, 0, 0)
        }
        if (otherDrawable != null) {
            otherButton.setCompoundDrawablesWithIntrinsicBounds(otherDrawable, 0, 0, 0)
        }
        if (noDrawable != null) {
            noButton.setCompoundDrawablesWithIntrinsicBounds(noDrawable, 0, 0, 0)
        }

        // All three buttons share this dialog as listener; onClick tells them apart by view id.
        yesButton.setOnClickListener(this)
        otherButton.setOnClickListener(this)
        noButton.setOnClickListener(this)

        // When there is no title, the toolbar's own bottom padding is passed as the first argument
        // of the setPadding extension, with the other sides left null.
        if (toolbar.isVisible.not()) {
            toolbar.setPadding(null, binding.dialog2BriledorToolbarView.paddingBottom, null, null)
        }
        // The progress bar is only ever shown here, never hidden, so a false value keeps whatever
        // state the layout gives it.
        if (progress) {
            progressBar.show()
        }
    }

    override fun onClick(v: View?) {
        // Taps are dropped when there is no listener, which is always the case for progress
        // dialogs.
        if (onClickListener == null || v == null) {
            return
        }
        if (v.id == R.id.yesDialog2Button) {
            onClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
        if (v.id == R.id.otherDialog2Button) {
            onClickListener?.onClick(this, DialogInterface.BUTTON_NEUTRAL)
        }
        if (v.id == R.id.noDialog2Button) {
            onClickListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
        }
    }

    /**
     * Phones show normally. On other devices the window is made non-focusable before it is
     * attached, immersive fullscreen UI flags are set on the decor view once it exists, and then
     * the flag is cleared so the dialog can take focus again.
     */
    override fun show() {
        if (DeviceUtils.isPhone(context)) {
            super.show()
        } else {
            if (window != null) {
                window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            super.show()
            if (window != null) {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }

    /**
     * Lets callers change the text of a dialog that is already showing, such as a progress dialog.
     * A blank message with no positive id keeps the old text. The binding must already be
     * inflated.
     */
    fun updateMessage(message : String? = null, @StringRes messageIdRes: Int? = null) {
        val messageTextView = binding.contentDialog2TextView
        updateField(messageTextView, message, messageIdRes)
    }

    companion object {

        /**
         * Returns the dialog already showing. Tablets get 20dp side and bottom padding and other
         * devices 10dp; the message area is capped at half the screen height, e.g. a 1920px-tall
         * screen gives a 960px limit.
         */
        fun show(
            context: Context,
            title: String? = null, @StringRes titleIdRes: Int? = null,
            message: String? = null, @StringRes messageIdRes: Int? = null,
            yes: String? = null, @StringRes yesIdRes: Int? = null, @DrawableRes yesDrawable: Int? = null,
            no: String? = null, @StringRes noIdRes: Int? = null, @DrawableRes noDrawable: Int? = null,
            other: String? = null, @StringRes otherIdRes: Int? = null, @DrawableRes otherDrawable: Int? = null,
            messageGravity : Int = Gravity.CENTER,
            onClickListener: DialogInterface.OnClickListener? = null,
            onCancelListener: DialogInterface.OnCancelListener? = null
        ): BasicDialog2 {
            val dialog = BasicDialog2(context, R.style.BasicDialogTheme)
            dialog.ensureBinding()

            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.marginStart = context.dimen(R.dimen.basicDialogMarginStart)
            params.marginEnd = context.dimen(R.dimen.basicDialogMarginEnd)
            params.gravity = Gravity.CENTER

            val contentPadding = if (dialog.binding.root.isTablet()) AppearanceUtils.convertDpToPxInt(context, 20) else AppearanceUtils.convertDpToPxInt(context, 10)
            dialog.binding.root.setPadding(contentPadding, null, contentPadding, contentPadding)
            dialog.binding.root.layoutParams = params

            ScreenUtils.getScreenSize(context).also { screenSize ->
                dialog.binding.contentDialog2ScrollView.setMaxHeight(screenSize.y / 2)
            }

            // progress is false, so no spinner is shown for button dialogs.
            dialog.updateData(title, titleIdRes, message, messageIdRes, yes, yesIdRes, yesDrawable, no, noIdRes, noDrawable, other, otherIdRes, otherDrawable, messageGravity,false)

            when {
                // Without a caller listener, any button tap simply dismisses the dialog.
                onClickListener != null -> dialog.onClickListener = onClickListener
                else -> dialog.onClickListener = DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
            }
            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener)
            }
            dialog.show()
            return dialog
        }

        /**
         * Uses the same layout set-up as show but passes no button text, ids or listener, so the
         * buttons keep whatever the layout gives them and taps are ignored. Callers dismiss it
         * themselves and can change its text with updateMessage.
         */
        fun showProgress(
            context: Context,
            title: String? = null, @StringRes titleIdRes: Int? = null,
            message: String? = null, @StringRes messageIdRes: Int? = null,
        ): BasicDialog2 {
            val dialog = BasicDialog2(context, R.style.BasicDialogTheme)
            dialog.ensureBinding()

            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.marginStart = context.dimen(R.dimen.basicDialogMarginStart)
            params.marginEnd = context.dimen(R.dimen.basicDialogMarginEnd)
            params.gravity = Gravity.CENTER

            val contentPadding = if (dialog.binding.root.isTablet()) AppearanceUtils.convertDpToPxInt(context, 20) else AppearanceUtils.convertDpToPxInt(context, 10)
            dialog.binding.root.setPadding(contentPadding, null, contentPadding, contentPadding)
            dialog.binding.root.layoutParams = params

            ScreenUtils.getScreenSize(context).also { screenSize ->
                dialog.binding.contentDialog2ScrollView.setMaxHeight(screenSize.y / 2)
            }

            dialog.updateData(title, titleIdRes, message, messageIdRes, progress = true)

            dialog.show()
            return dialog
        }
    }
    
}

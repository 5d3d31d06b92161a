/*
 * A modal password prompt: it compares the typed text with an expected string and reports button
 * presses to a DialogInterface.OnClickListener. The companion show builds it in a fixed order. It
 * constructs the dialog with a theme and calls create() so onCreate inflates the binding. It then
 * sizes the content card, caps the scroll height and calls updateData, which fills the title,
 * message and buttons and stores the password. Finally it attaches the listeners and shows the
 * dialog. Because binding is lateinit, updateData and updateMessage only work after onCreate has
 * run.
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
import com.briledor.android.library.databinding.CommonPasswordDialogBinding
import com.briledor.android.library.utils.AppearanceUtils
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.ScreenUtils
import com.briledor.android.library.utils.extensions.dimen
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.isTablet
import com.briledor.android.library.utils.extensions.setPadding
import com.briledor.android.library.utils.extensions.toast

class PasswordDialog : Dialog, View.OnClickListener {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CommonPasswordDialogBinding
    /**
     * While this is null, onClick ignores every click, so even a wrong password produces no toast.
     */
    var onClickListener: DialogInterface.OnClickListener? = null
    /**
     * Stays null until updateData runs, and a String never equals null, so until then the yes
     * button can never report BUTTON_POSITIVE.
     */
    private var password: String? = null

    //<editor-fold desc="Constructor">
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(
        context,
        cancelable,
        cancelListener
    )
    //</editor-fold>

    //<editor-fold desc="Inheritance">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommonPasswordDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window fills the screen; the visible card inside it is sized by the layout params
        // set in the companion show.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    //</editor-fold>

    //<editor-fold desc="Logic">
    private fun updateField(
        textView: TextView, text: String?, @StringRes textId: Int?
    ) {
        // Non-blank text wins over the resource id: with text "OK" and an id, the view shows "OK";
        // with text " " it falls through to the id.
        if (text.isNullOrBlank().not()) {
            textView.text = text
        } else if (textId != null && textId > 0) {
            textView.setText(textId)
        }
        // Visibility follows the text the view ends up with, so with neither input the view keeps
        // its layout text and is hidden only if that text is blank.
        textView.isVisible = textView.text.isNotBlank()
    }

    private fun updateData(
        password: String,
        title: String? = null,
        @StringRes titleIdRes: Int? = null,
        message: String? = null,
        @StringRes messageIdRes: Int? = null,
        yes: String? = null,
        @StringRes yesIdRes: Int? = null,
        @DrawableRes yesDrawable: Int? = null,
        no: String? = null,
        @StringRes noIdRes: Int? = null,
        @DrawableRes noDrawable: Int? = null,
        other: String? = null,
        @StringRes otherIdRes: Int? = null,
        @DrawableRes otherDrawable: Int? = null,
        messageGravity: Int = Gravity.CENTER
    ) {
        val toolbar = binding.dialog2BriledorToolbarView
        val messageTextView = binding.contentDialog2TextView
        val yesButton = binding.yesDialog2Button
        val otherButton = binding.otherDialog2Button
        val noButton = binding.noDialog2Button

        toolbar.setToolbarBackgroundColor(null, 0)
        this.password = password
        // Unlike updateField, the title resource id takes precedence over the title string when
        // both are given.
        if (titleIdRes != null) {
            toolbar.setTitle(titleIdRes)
        } else if (title != null) {
            toolbar.setTitle(title)
        } else {
            toolbar.hide()
        }

        // Set dialog message and gravity
        updateField(messageTextView, message, messageIdRes)
        updateField(yesButton, yes, yesIdRes)
        updateField(otherButton, other, otherIdRes)
        updateField(noButton, no, noIdRes)
        messageTextView.gravity = messageGravity

        // Set drawable
        if (yesDrawable != null) {
            // The drawable goes in the start slot, and 0 leaves the other sides empty; the
            // companion show passes null for all three, so drawables are never changed from there.
            yesButton.setCompoundDrawablesWithIntrinsicBounds(yesDrawable, 0, 0, 0)
        }
        if (otherDrawable != null) {
            otherButton.setCompoundDrawablesWithIntrinsicBounds(otherDrawable, 0, 0, 0)
        }
        if (noDrawable != null) {
            noButton.setCompoundDrawablesWithIntrinsicBounds(noDrawable, 0, 0, 0)
        }

        // Add event on buttons
        yesButton.setOnClickListener(this)
        otherButton.setOnClickListener(this)
        noButton.setOnClickListener(this)

        // Add event on password field
        binding.passwordDialog2EditText.setOnClickListener(this)

        // Without a visible toolbar, use its bottom padding as top padding
        if (toolbar.isVisible == false) {
            toolbar.setPadding(top = toolbar.paddingBottom)
        }
    }

    /**
     * The password field also routes its clicks here, but its id matches no branch, so those
     * clicks do nothing. The dialog is not dismissed here; the listener decides what happens after
     * each button.
     */
    override fun onClick(v: View?) {
        if (onClickListener == null || v == null)
            return

        if (v.id == R.id.yesDialog2Button) {
            // The match is exact and case-sensitive, with no trimming, so "abc " does not match
            // "abc"; on a mismatch the dialog stays open and only a toast is shown.
            if (binding.passwordDialog2EditText.text.toString() == password) {
                onClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
            } else {
                context.toast("wrong password")
            }
        }
        // These are separate ifs rather than else-ifs, but the three ids differ, so at most one
        // branch runs per click.
        if (v.id == R.id.otherDialog2Button) {
            onClickListener?.onClick(this, DialogInterface.BUTTON_NEUTRAL)
        }
        if (v.id == R.id.noDialog2Button) {
            onClickListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
        }
    }

    override fun show() {
        // Allow dialog to display full screen in tablet
        if (DeviceUtils.isPhone(context)) {
            super.show()
        } else {
            // The window is unfocusable while it is shown and the system UI flags are applied.
            // Clearing the flag afterwards lets the password field take focus and input.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            super.show()
            // Hides the status and navigation bars; the sticky immersive flag makes swiped-in bars
            // hide again on their own.
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    /**
     * Follows the same precedence as updateField; passing neither argument keeps the current text
     * and only rechecks visibility.
     */
    fun updateMessage(message: String? = null, @StringRes messageIdRes: Int? = null) {
        val messageTextView = binding.contentDialog2TextView
        updateField(messageTextView, message, messageIdRes)
    }
    //</editor-fold>

    companion object {
        fun show(
            context: Context,
            password: String,
            title: String? = null,
            @StringRes titleIdRes: Int? = null,
            message: String? = null,
            @StringRes messageIdRes: Int? = null,
            yes: String? = null,
            @StringRes yesIdRes: Int? = null,
            no: String? = null,
            @StringRes noIdRes: Int? = null,
            other: String? = null,
            @StringRes otherIdRes: Int? = null,
            messageGravity: Int = Gravity.CENTER,
            onClickListener: DialogInterface.OnClickListener,
            onCancelListener: DialogInterface.OnCancelListener? = null
        ): PasswordDialog {
            // Create dialog
            val dialog = PasswordDialog(context, R.style.BasicDialogTheme)
            // Inflate the binding before configuring it
            dialog.create()
            // This is readable here only because create() above has already run onCreate.
            val binding = dialog.binding

            // Stretch dialog to match parent but keep margin
            val rootLayout = binding.rootDialog2ConstraintLayout
            // The card spans the width minus the start and end margins, wraps its height and is
            // centred in the full-screen window.
            val dialogLayoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            dialogLayoutParams.apply {
                marginStart = context.dimen(R.dimen.basicDialogMarginStart)
                marginEnd = context.dimen(R.dimen.basicDialogMarginEnd)
                gravity = Gravity.CENTER
            }

            // Content padding
            val padding = if (rootLayout.isTablet())
                // Tablets get 20dp of content padding and other devices 10dp, converted to pixels
                // for this screen's density.
                AppearanceUtils.convertDpToPxInt(context, 20)
            else
                AppearanceUtils.convertDpToPxInt(context, 10)
            rootLayout.setPadding(padding, null, padding, padding)
            rootLayout.layoutParams = dialogLayoutParams

            // Adjust scroll view max height
            val size = ScreenUtils.getScreenSize(context)
            // The message scrolls once it exceeds half the screen height; for example, a screen
            // 1920px tall caps it at 960px.
            dialog.binding.contentDialog2ScrollView.setMaxHeight(size.y / 2)

            // Display content with data arguments
            dialog.updateData(
                password, title, titleIdRes, message, messageIdRes,
                yes, yesIdRes, null,
                no, noIdRes, null,
                other, otherIdRes, null,
                messageGravity
            )
            // Set before show(), so the buttons report to this listener from the first click.
            dialog.onClickListener = onClickListener

            onCancelListener?.let {
                dialog.setOnCancelListener(it)
            }
            // Calls the overridden show, so tablets take the immersive branch.
            dialog.show()
            return dialog
        }
    }
}

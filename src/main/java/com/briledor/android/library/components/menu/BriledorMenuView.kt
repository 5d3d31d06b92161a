/*
 * A menu view that inflates either a horizontal or a vertical layout binding when `layout` is
 * assigned, then fills that layout's top, bottom and center containers with styled buttons.
 * Assigning a mode that has a layout resource replaces all children and keeps only one binding
 * non-null, and the private getters read the containers from whichever binding exists. The add
 * methods post their work to the target container, build a button through createButton, limit its
 * width to the container's inner width and attach it. Until a layout is inflated (the default
 * Orientation mode), adding, removing and clearing actions do nothing.
 */
package com.briledor.android.library.components.menu

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonViewBriledorMenuHorizontalBinding
import com.briledor.android.library.databinding.CommonViewBriledorMenuVerticalBinding

import kotlin.math.min

import timber.log.Timber

/**
 * Deprecated
 */
@Deprecated(message = "Use BriledorToolbarView")
class BriledorMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Horizontal and Vertical carry the layout to inflate, while Orientation carries null, so
     * assigning it leaves the current children and bindings untouched.
     */
    enum class LayoutMode(@LayoutRes val layoutRes: Int?) {
        Horizontal(R.layout.common_view_briledor_menu_horizontal),
        Vertical(R.layout.common_view_briledor_menu_vertical),
        Orientation(null),
    }

    /**
     * Each style resource is used both as the theme for a created button's context and as the
     * style argument of its constructor.
     */
    enum class Style(val res: Int) {
        Orange(R.style.OvalButtonOrange),
        Red(R.style.OvalButtonRed),
        Blue(R.style.OvalButtonBlue),
        White(R.style.OvalButtonWhite),
    }

    /**
     * Describes one button. When both text and textRes are given, text wins because createButton
     * applies it second. Both colour fields are ignored unless compoundDrawableRes is set.
     */
    data class ActionData(
            @IdRes val id: Int,
            val style: Style,
            val text: CharSequence? = null,
            @StringRes val textRes: Int? = null,
            val onClickListener: OnClickListener? = null,
            @DrawableRes val compoundDrawableRes: Int? = null,
            @ColorInt val compoundDrawableColor: Int? = null,
            @ColorRes val compoundDrawableColorRes: Int? = null,
    )

    /**
     * Both bindings are null until `layout` is first set to Horizontal or Vertical, and after that
     * exactly one of them is non-null.
     */
    private var horizontalBinding: CommonViewBriledorMenuHorizontalBinding? = null
    private var verticalBinding: CommonViewBriledorMenuVerticalBinding? = null

    /**
     * Each getter tries the horizontal binding first and falls back to the vertical one, returning
     * null when neither has been inflated.
     */
    private fun getBriledorMenuTopLayout() = horizontalBinding?.briledorMenuTopLayout ?: verticalBinding?.briledorMenuTopLayout
    private fun getBriledorMenuBottomLayout() = horizontalBinding?.briledorMenuBottomLayout ?: verticalBinding?.briledorMenuBottomLayout
    private fun getBriledorMenuCenterLayout() = horizontalBinding?.briledorMenuCenterLayout ?: verticalBinding?.briledorMenuCenterLayout

    var layout = LayoutMode.Orientation
        set(value) {
            field = value

            Timber.d("BriledorMenuView layoutRes=$layout")

            // A null layoutRes skips the whole block, so Orientation triggers no removal,
            // inflation or background change.
            layout.layoutRes?.let { layoutRes ->
                removeAllViews();

                val inflater = LayoutInflater.from(context)
                // Only the horizontal resource id is checked, so any other resource is inflated as
                // the vertical layout. Clearing the other binding makes the getters resolve to the
                // new views.
                if (layoutRes == R.layout.common_view_briledor_menu_horizontal) {
                    horizontalBinding = CommonViewBriledorMenuHorizontalBinding.inflate(inflater, this)
                    verticalBinding = null
                } else {
                    verticalBinding = CommonViewBriledorMenuVerticalBinding.inflate(inflater, this)
                    horizontalBinding = null
                }

                setBackgroundColor(ContextCompat.getColor(context, R.color.darkPrimaryColor))
            }
        }

    fun addTopAction(actionData: ActionData) {
        // If the top container is null when this is called, the action is dropped without an
        // error. The container is looked up again when the posted block runs, rather than captured
        // here.
        getBriledorMenuTopLayout()?.post {
            val button = createButton(actionData)

            // The width is the smaller of the configured button width and the container's width
            // minus its padding. For example, with a 300px dimension and a 280px container padded
            // 16px on each side, the button gets 248px.
            val layoutParams = LinearLayout.LayoutParams(
                    min(
                            resources.getDimensionPixelSize(R.dimen.libBriledorMenuButtonWidth),
                            getBriledorMenuTopLayout()!!.width - getBriledorMenuTopLayout()!!.paddingStart - getBriledorMenuTopLayout()!!.paddingEnd
                    ),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Gravity is set only in the Horizontal mode, which aligns top buttons to the start.
            if (layout == LayoutMode.Horizontal) {
                layoutParams.gravity = Gravity.START
            }
            // Keeps the existing start and end margins, which are zero for fresh params, and puts
            // a quarter padding above and below each button.
            layoutParams.setMargins(
                    layoutParams.marginStart,
                    context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_25),
                    layoutParams.marginEnd,
                    context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_25)
            )

            // Appending keeps top actions in the order they were added.
            getBriledorMenuTopLayout()?.addView(button, layoutParams)
        }
    }

    fun addBottomAction(actionData: ActionData) {
        getBriledorMenuBottomLayout()?.post {
            val button = createButton(actionData)

            val layoutParams = LinearLayout.LayoutParams(
                    min(
                            resources.getDimensionPixelSize(R.dimen.libBriledorMenuButtonWidth),
                            getBriledorMenuBottomLayout()!!.width - getBriledorMenuBottomLayout()!!.paddingStart - getBriledorMenuBottomLayout()!!.paddingEnd
                    ),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (layout == LayoutMode.Horizontal) {
                layoutParams.gravity = Gravity.END
            }
            layoutParams.setMargins(
                    layoutParams.marginStart,
                    context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_25),
                    layoutParams.marginEnd,
                    context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_25)
            )

            // Inserting at index 0 puts the most recently added bottom action first.
            getBriledorMenuBottomLayout()?.addView(button, 0, layoutParams)
        }
    }

    fun addCenterAction(actionData: ActionData) {
        getBriledorMenuCenterLayout()?.post {
            val button = createButton(actionData)

            val layoutParams = LinearLayout.LayoutParams(
                    min(
                            resources.getDimensionPixelSize(R.dimen.libBriledorMenuButtonWidth),
                            getBriledorMenuCenterLayout()!!.width - getBriledorMenuCenterLayout()!!.paddingStart - getBriledorMenuCenterLayout()!!.paddingEnd
                    ),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (layout == LayoutMode.Horizontal) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            }
            layoutParams.setMargins(
                    layoutParams.marginStart,
                    context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_25),
                    layoutParams.marginEnd,
                    context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_25)
            )

            // As with the bottom container, the newest center action is placed first.
            getBriledorMenuCenterLayout()?.addView(button, 0, layoutParams)
        }
    }

    /**
     * Adds a white back button with the common return text to the bottom container. Because of the
     * index-0 insert, it appears before any bottom actions added earlier.
     */
    fun addReturnAction(@IdRes id: Int, onClickListener: OnClickListener? = null) {
        addBottomAction(
                ActionData(
                        id = id,
                        style = Style.White,
                        textRes = R.string.common_return,
                        onClickListener = onClickListener,
                        compoundDrawableRes = R.drawable.common_ic_back2_24dp,
                )
        )
    }

    private fun createButton(actionData: ActionData): Button {
        val button = Button(
                ContextThemeWrapper(context, actionData.style.res),
                null,
                actionData.style.res
        )

        button.id = actionData.id
        button.setOnClickListener(actionData.onClickListener)

        // Text is set from the resource first, so an explicit text assigned on the next line
        // replaces it.
        if (actionData.textRes != null) button.setText(actionData.textRes)
        if (actionData.text != null) button.text = actionData.text

        button.gravity = Gravity.CENTER
        button.minLines = 1
        // Long labels can wrap to a second line but no further.
        button.maxLines = 2
        button.setTypeface(null, Typeface.BOLD)
        button.setPadding(
                button.context.resources.getDimensionPixelSize(R.dimen.default_padding_x2),
                button.context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_75),
                button.context.resources.getDimensionPixelSize(R.dimen.default_padding_x2),
                button.context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_75),
        )
        // The icon goes in the left compound slot, which is index 0 of compoundDrawables used for
        // tinting below.
        actionData.compoundDrawableRes?.let {
            button.compoundDrawablePadding = button.context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_125)
            button.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)

            actionData.compoundDrawableColorRes?.let {
                button.compoundDrawables[0].setTint(
                        ContextCompat.getColor(button.context, it)
                )
            }
            // The explicit colour is applied after the resource colour, so it takes precedence
            // when both are set.
            actionData.compoundDrawableColor?.let {
                button.compoundDrawables[0].setTint(it)
            }
        }
        return button
    }

    /**
     * Only the top container supports removal by id. If no view has that id, nothing is removed.
     */
    fun removeTopAction(@IdRes id: Int) {
        val view = getBriledorMenuTopLayout()?.findViewById<View>(id)
        view?.let {
            getBriledorMenuTopLayout()?.removeView(it)
        }
    }

    /**
     * Removes every child of the top container, including any views the inflated layout placed
     * there.
     */
    fun clearTopActions() {
        getBriledorMenuTopLayout()?.removeAllViews()
    }

    fun clearBottomActions() {
        getBriledorMenuBottomLayout()?.removeAllViews()
    }
}

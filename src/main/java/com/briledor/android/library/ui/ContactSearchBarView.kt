/*
 * Builds a search bar from a text field, a search button that switches between search and cancel,
 * and an optional additional button, and reports edits, submitted text, focus changes and
 * additional-button clicks to one Listener. Each edit is normalized and forwarded, then decides
 * the search button's state; clicks, the keyboard's Done action and onSearchResultsEmpty also move
 * that state through the same two private setters. Button labels are only applied on tablets,
 * while on phones the buttons get a capped width instead. The text watcher and keyboard listener
 * exist only between attach and detach, and each keyboard-up event re-arms a one-shot scroll
 * listener on attachedRecyclerView.
 */
package com.briledor.android.library.ui

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.library.R
import com.briledor.android.library.components.activities.BriledorActivity
import com.briledor.android.library.databinding.CommonViewSearchBarBinding
import com.briledor.android.library.utils.ComponentsUtils
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.extensions.normalize
import com.briledor.android.library.utils.extensions.show
import timber.log.Timber

/**
 * The view is its own focus, text and keyboard listener, so the callbacks below all reach this one
 * object.
 */
class ContactSearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    View.OnFocusChangeListener,
    TextWatcher,
    BriledorActivity.KeyBoardLayoutListener {

    /**
     * Every method has a default body, so an implementer overrides only what it needs; the default
     * isListEmpty of false means onTextChanged picks cancel only for empty text.
     */
    interface Listener {

        fun onSearchBarText(searchBarView: ContactSearchBarView, searchText: String) {
        }

        fun onSearchBarTextValidated(searchBarView: ContactSearchBarView, searchText: String) {
        }

        fun onSearchBarAdditionalButtonClick(searchBarView: ContactSearchBarView) {
        }

        fun onSearchBarFocusChanged(searchBarView: ContactSearchBarView, hasFocus: Boolean) {
        }

        fun isListEmpty(searchBarView: ContactSearchBarView): Boolean = false
    }

    var listener: Listener? = null

    /**
     * Inflating with this as parent places the layout's views directly inside this
     * ConstraintLayout.
     */
    private val binding = CommonViewSearchBarBinding.inflate(LayoutInflater.from(context), this)

    var attachedRecyclerView: RecyclerView? = null

    // What the search button does now, cancel or search: phones show no label to tell it by.
    private var isSearchButtonCancel = false

    var searchButtonIcon: Int? = null
        set(value) {
            field = value
            // IconButton.setIcon ignores a null resource, so assigning null keeps the image
            // already shown.
            binding.searchBarSearchIconButton.setIcon(drawableRes = searchButtonIcon)
        }
    var additionalButtonIcon: Int? = null
        set(value) {
            field = value
            binding.searchBarAdditionalIconButton.setIcon(drawableRes = additionalButtonIcon)
            binding.searchBarAdditionalIconButton.show()
        }

    /**
     * Normalized through the project's normalize extension, so searchText and the listener
     * callbacks may differ from what the field displays.
     */
    private val normalizedSearchText: CharSequence
        get() = binding.textSearchBarTextView.text.toString().normalize()

    val searchText: CharSequence
        get() = normalizedSearchText

    var searchHint: CharSequence
        get() = binding.textSearchBarTextView.hint
        set(value) {
            binding.textSearchBarTextView.hint = value
        }

    var searchButtonVisible: Boolean
        get() = binding.searchBarSearchIconButton.visibility == View.VISIBLE
        set(value) {
            binding.searchBarSearchIconButton.visibility = if (value) View.VISIBLE else View.GONE
        }
    var additionalButtonVisible: Boolean
        get() = binding.searchBarAdditionalIconButton.visibility == View.VISIBLE
        set(value) {
            binding.searchBarAdditionalIconButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        setupAttrs(attrs)
        if (DeviceUtils.isPhone(context)) {
            val width = context.resources.getDimensionPixelSize(R.dimen.lib_search_bar_buttons_width)
            binding.searchBarSearchIconButton.maxWidth = width
            binding.searchBarAdditionalIconButton.maxWidth = width
        }
        setSearchButtonText(R.string.common_search)
        setBackgroundColor(ContextCompat.getColor(context, R.color.darkPrimaryColor))
        val padding = context.resources.getDimensionPixelSize(
            if (DeviceUtils.isTablet(context)) R.dimen.default_padding_x0_5 else R.dimen.default_padding_x0_5
        )
        setPadding(padding, padding, padding, padding)
        binding.textSearchBarTextView.onFocusChangeListener = this
        binding.searchBarSearchIconButton.setOnClickListener {
            // The button does nothing unless the view's context is itself an Activity, since a
            // wrapping context fails this check.
            if (context !is Activity) return@setOnClickListener
            // With no else branch, pressing search while the field is empty does nothing.
            when {
                // Search with non-empty text hands the text on and switches to cancel, and cancel
                // clears the field.
                !isSearchButtonCancel && binding.textSearchBarTextView.text.isNotEmpty() -> {
                    ComponentsUtils.hideKeyboard(context)
                    listener?.onSearchBarTextValidated(this, searchText.toString())
                    setSearchButtonAsCancel()
                }

                isSearchButtonCancel -> {
                    ComponentsUtils.hideKeyboard(context)
                    binding.textSearchBarTextView.text = null
                    setSearchButtonAsSearch()
                    // Moving focus to the dummy view takes it off the field, so the listener also
                    // receives onSearchBarFocusChanged with false.
                    binding.dummyFocusSearchBarView.requestFocus()
                }
            }
        }
        binding.textSearchBarTextView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Done goes through the button's click handler, so the keyboard follows the
                    // same search or cancel rules; returning false leaves the default editor
                    // handling in place.
                    binding.searchBarSearchIconButton.callOnClick()
                }
            }
            false
        }
        binding.searchBarAdditionalIconButton.setOnClickListener {
            listener?.onSearchBarAdditionalButtonClick(this)
        }
    }

    private fun setupAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContactSearchBarView)
        typedArray.getString(R.styleable.ContactSearchBarView_hintSearchBar)?.let {
            searchHint = it
        }
        // Defaults: the search button is shown and the additional button is hidden unless XML says
        // otherwise.
        searchButtonVisible = typedArray.getBoolean(R.styleable.ContactSearchBarView_searchButtonVisible, true)
        additionalButtonVisible = typedArray.getBoolean(R.styleable.ContactSearchBarView_additionalButtonVisible, false)
        // Each inner button reads its text, colour, size and icon from this view's styleable, so
        // the searchButton and additionalButton attributes of this view configure them.
        binding.searchBarSearchIconButton.setupAttrs(
            attrs = attrs,
            attrsStyleableRes = R.styleable.ContactSearchBarView,
            textStyleableRes = R.styleable.ContactSearchBarView_searchButtonText,
            textColorStyleableRes = R.styleable.ContactSearchBarView_searchButtonTextColor,
            textSizeStyleableRes = R.styleable.ContactSearchBarView_searchButtonTextSize,
            iconStyleableRes = R.styleable.ContactSearchBarView_searchButtonIcon
        )
        binding.searchBarAdditionalIconButton.setupAttrs(
            attrs = attrs,
            attrsStyleableRes = R.styleable.ContactSearchBarView,
            textStyleableRes = R.styleable.ContactSearchBarView_additionalButtonText,
            textColorStyleableRes = R.styleable.ContactSearchBarView_additionalButtonTextColor,
            textSizeStyleableRes = R.styleable.ContactSearchBarView_additionalButtonTextSize,
            iconStyleableRes = R.styleable.ContactSearchBarView_additionalButtonIcon
        )
        typedArray.recycle()
    }

    fun setSearchButtonText(@StringRes textRes: Int? = null, text: String? = null) {
        // On phones the call changes nothing, so a phone button shows only its icon unless XML
        // gave it text.
        if (DeviceUtils.isTablet(context)) {
            binding.searchBarSearchIconButton.setText(textRes, text)
        }
    }

    fun setAdditionalButtonText(@StringRes textRes: Int? = null, text: String? = null) {
        if (DeviceUtils.isTablet(context)) {
            binding.searchBarAdditionalIconButton.setText(textRes, text)
        }
    }

    /**
     * Flag, label and icon are changed together so the click handler's flag always matches what
     * the button shows.
     */
    private fun setSearchButtonAsSearch() {
        isSearchButtonCancel = false
        setSearchButtonText(R.string.common_search)
        binding.searchBarSearchIconButton.setIcon(R.drawable.ic_check_blue_48dp)
    }

    private fun setSearchButtonAsCancel() {
        isSearchButtonCancel = true
        setSearchButtonText(R.string.common_cancel)
        binding.searchBarSearchIconButton.setIcon(R.drawable.ic_close_blue_48dp)
    }

    /**
     * The button state is not set here; while attached, the watcher sees the empty text and
     * switches to cancel.
     */
    fun clearSearchText() {
        binding.textSearchBarTextView.text = null
        ComponentsUtils.hideKeyboardFrom(context, binding.textSearchBarTextView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Text set before attaching, or after detaching, never reaches the listener.
        binding.textSearchBarTextView.addTextChangedListener(this)
        (context as? BriledorActivity)?.addKeyBoardLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        (context as? BriledorActivity)?.removeKeyBoardLayoutListener(this)
        binding.textSearchBarTextView.removeTextChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        listener?.onSearchBarFocusChanged(this, hasFocus)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * The listener gets the text first, so it can update its list before isListEmpty is asked; for
     * example typing "a" with a non-empty list gives search, and deleting it gives cancel.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener?.onSearchBarText(this, s.toString().normalize())
        if (s.isNullOrEmpty() || listener?.isListEmpty(this) == true) {
            setSearchButtonAsCancel()
        } else {
            setSearchButtonAsSearch()
        }
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun onKeyboardUp() {
        // Re-register the scroll listener once the keyboard has settled
        postDelayed({
            // Removing before adding keeps repeated keyboard-up events from registering the
            // listener twice; the lookup happens when the 2000 ms delay ends, so it uses whichever
            // RecyclerView is attached then.
            attachedRecyclerView?.removeOnScrollListener(recyclerViewOnScrollListener)
            attachedRecyclerView?.addOnScrollListener(recyclerViewOnScrollListener)
        }, 2000L)
    }

    override fun onKeyboardDown() {
    }

    /**
     * Lets the owner force the cancel state, for example when a search found nothing.
     */
    fun onSearchResultsEmpty() {
        setSearchButtonAsCancel()
    }

    /**
     * One-shot: on the first scroll event it logs and removes itself from attachedRecyclerView
     * until the next keyboard-up registers it again.
     */
    private val recyclerViewOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            Timber.d("ContactSearchBarView onScrolled: hideKeyboard")
            attachedRecyclerView?.removeOnScrollListener(this)
        }
    }
}

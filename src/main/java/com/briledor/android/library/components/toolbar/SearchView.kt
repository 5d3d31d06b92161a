/*
 * Provides a search field for the toolbar that reports each text change, in normalized form, and
 * each focus change to its Listener. While the field holds any text, a cancel item is shown, and
 * clicking it empties the field and hides the keyboard. The view itself acts as the text watcher,
 * the focus listener and the cancel item's listener, so all events pass through its overrides.
 * Text changes are observed only while the view is attached to a window.
 */
package com.briledor.android.library.components.toolbar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonViewToolbarSearchBinding
import com.briledor.android.library.utils.ComponentsUtils
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.normalize
import com.briledor.android.library.utils.extensions.show

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), TextWatcher, View.OnFocusChangeListener, ToolbarItemView.Listener {

    /**
     * Every method has a default body, so an implementer overrides only the callbacks it needs.
     */
    interface Listener {
        fun onSearchViewText(searchView: SearchView, searchText: String) {}
        fun onSearchViewFocusChanged(searchView: SearchView, hasFocus: Boolean) {}
        fun isListEmpty(searchView: SearchView): Boolean {
            return false
        }
    }

    private val binding = CommonViewToolbarSearchBinding.inflate(LayoutInflater.from(context), this)
    var attachedRecyclerView: RecyclerView? = null
    var listener: Listener? = null
    /**
     * A null value clears the logo image instead of leaving the previous drawable in place.
     */
    var logoSearch: Int? = null
        set(value) {
            field = value
            if (value != null) {
                binding.logoToolbarSearchImageView.setImageResource(value)
            } else {
                binding.logoToolbarSearchImageView.setImageDrawable(null)
            }
        }

    /**
     * The field's current text is read and normalized again on every access, so nothing is cached
     * between edits.
     */
    private val normalizedSearchText: CharSequence
        get() = binding.searchToolbarSearchEditText.text.toString().normalize()

    val searchText: CharSequence
        get() = normalizedSearchText

    init {
        binding.searchToolbarSearchEditText.apply {
            onFocusChangeListener = this@SearchView
            // The keyboard is hidden only for the search action, and returning false leaves the
            // editor to carry out its default handling of every action.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ComponentsUtils.hideKeyboardFrom(context, binding.searchToolbarSearchEditText)
                }
                false
            }
        }
        // item d'annulation de la recherche (identifiant 99)
        binding.cancelToolbarSearchToolbarItemView.item = ToolbarItemView.Item(99, labelRes = R.string.common_cancel, iconRes = R.drawable.ic_cancel_dark_24, listener = this@SearchView)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }


    /**
     * Registering on attach and removing on detach keeps a single watcher across repeated attach
     * cycles.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.searchToolbarSearchEditText.addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        binding.searchToolbarSearchEditText.removeTextChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        listener?.onSearchViewFocusChanged(this, hasFocus)
    }

    /**
     * Listeners receive the normalized text, while the cancel item's visibility follows the raw
     * text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener?.onSearchViewText(this, s.toString().normalize())
        if ((s?.toString() ?: "").isNotEmpty()) {
            binding.cancelToolbarSearchToolbarItemView.show()
        } else {
            binding.cancelToolbarSearchToolbarItemView.hide(View.GONE)
        }
    }

    override fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: ToolbarItemView.Item) {
        // When the view is attached, this empty text passes through onTextChanged, which sends the
        // listener an empty search and hides the cancel item.
        binding.searchToolbarSearchEditText.setText("")
        ComponentsUtils.hideKeyboardFrom(context, binding.searchToolbarSearchEditText)
    }
}

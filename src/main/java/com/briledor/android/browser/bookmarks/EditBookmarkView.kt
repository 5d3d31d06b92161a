/*
 * A form with title and URL fields for one Bookmark. The form's text is written back into that
 * Bookmark each time it is read. As a dialog click listener, it passes a confirmed delete to its
 * Listener.
 */
package com.briledor.android.browser.bookmarks

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.briledor.android.browser.databinding.BriledorViewEditBookmarkBinding

class EditBookmarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DialogInterface.OnClickListener {

    interface Listener {
        fun onBookmarkEdited(bookmark: Bookmark)
        fun onBookmarkDeleted(bookmark: Bookmark)
    }

    var listener: Listener? = null
    /**
     * Inflating with this view as parent attaches the form's layout directly to it.
     */
    private val binding: BriledorViewEditBookmarkBinding = BriledorViewEditBookmarkBinding
        .inflate(LayoutInflater.from(context), this)

    var bookmark: Bookmark? = null
        get() {
            field?.url = binding.editBookmarkUrlTextView.text.toString()
            field?.title = binding.editBookmarkTitleTextView.text.toString()
            return field
        }
        set(value) {
            field = value
            // Null clears both fields to empty text.
            binding.editBookmarkTitleTextView.setText(value?.title ?: "")
            binding.editBookmarkUrlTextView.setText(value?.url ?: "")
        }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only the positive button notifies the listener, and it receives the bookmark with the
        // typed values applied.
        if (which == DialogInterface.BUTTON_POSITIVE) listener?.onBookmarkDeleted(bookmark!!)
        dialog?.dismiss()
    }
}

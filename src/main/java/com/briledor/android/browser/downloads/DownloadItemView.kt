/*
 * Renders one DownloadItem as a list row showing a type icon, file name, date and size, status
 * text, URL and a progress bar. Share and delete toolbar actions appear only for completed
 * downloads. A list binds data by calling update, which rebuilds every field from the model's
 * DownloadState. Row clicks and toolbar clicks reach the Listener with the currently bound model,
 * and both are ignored until a model has been bound.
 */
package com.briledor.android.browser.downloads

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.briledor.android.browser.databinding.BriledorViewDownloadItemBinding
import com.briledor.android.library.R
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.utils.DateUtils
import com.briledor.android.library.utils.extensions.dimen
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.newHorizontalLayoutParams
import com.briledor.android.library.utils.extensions.show
import com.briledor.android.library.utils.extensions.string

import java.io.File

import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.DownloadState.Status.CANCELLED
import mozilla.components.browser.state.state.content.DownloadState.Status.COMPLETED
import mozilla.components.browser.state.state.content.DownloadState.Status.DOWNLOADING
import mozilla.components.browser.state.state.content.DownloadState.Status.FAILED
import mozilla.components.browser.state.state.content.DownloadState.Status.INITIATED
import mozilla.components.browser.state.state.content.DownloadState.Status.PAUSED

import com.briledor.android.browser.R as BrowserR

class DownloadItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemView2<DownloadItem, DownloadItemView.Listener>(context, attrs, defStyleAttr),
    ToolbarItemView.Listener {

    /**
     * Ids given to the toolbar items and matched in onToolbarItemClick to tell share from delete.
     */
    companion object {
        private const val ITEM_SHARE = 0
        private const val ITEM_DELETE = 1
    }

    /**
     * Inflates the row layout directly into this view, so this view itself acts as the row
     * container.
     */
    private val binding = BriledorViewDownloadItemBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Builds the localized status label, appending a percent only while downloading with a known
     * positive length. For example, 750 of 1000 bytes gives "… 75%", while a paused download shows
     * the label alone.
     */
    private fun generateStatusText(downloadState: DownloadState): String {
        // The when is an exhaustive expression over the status enum, so adding a status requires a
        // string mapping here.
        val stringResource = when (downloadState.status) {
            INITIATED -> BrowserR.string.browser_downloads_item_status_initiated
            DOWNLOADING -> BrowserR.string.browser_downloads_item_status_downloading
            PAUSED -> BrowserR.string.browser_downloads_item_status_paused
            CANCELLED -> BrowserR.string.browser_downloads_item_status_cancelled
            FAILED -> BrowserR.string.browser_downloads_item_status_failed
            COMPLETED -> BrowserR.string.browser_downloads_item_status_completed
        }
        val statusText = context.string(stringResource)
        val contentLength: Long? = downloadState.contentLength
        return if (downloadState.status == DOWNLOADING && contentLength != null && contentLength > 0) {
            // The arithmetic stays in Long, so a large byte count times 100 does not overflow Int.
            val percent: Long = 100 * downloadState.currentBytesCopied / contentLength
            "$statusText $percent%"
        } else {
            statusText
        }
    }

    init {
        setBackgroundResource(R.drawable.selectable_item_background)
        layoutParams = newHorizontalLayoutParams()
        setPadding(
            0, context.dimen(BrowserR.dimen.listItemPaddingTop),
            0, context.dimen(BrowserR.dimen.listItemPaddingBottom)
        )

        // Forwards row taps only after update has bound a model.
        setOnClickListener {
            if (model != null) {
                listener?.onDownloadItemClick(model!!)
            }
        }
    }

    override fun update(model: DownloadItem) {
        super.update(model)

        // Uses the reported content length, falls back to the size of the file on disk, and uses 0
        // when the file is missing.
        val size = model.downloadState.contentLength ?: if (File(model.downloadState.filePath).exists()) File(model.downloadState.filePath).length() else 0L
        val date = DateUtils.formatDate(model.downloadState.createdTime, "dd MMMM yyyy (HH:mm:ss)")
        val sizeString = Formatter.formatFileSize(context, size)

        val contentType = model.downloadState.contentType
        // Picks the icon by MIME prefix, checked in order. A null or unmatched type gets the
        // generic file icon.
        val icon = when {
            contentType?.startsWith("application/pdf") == true -> BrowserR.drawable.browser_ic_download_type_pdf
            contentType?.startsWith("image") == true -> BrowserR.drawable.browser_ic_download_type_image
            contentType?.startsWith("video") == true -> BrowserR.drawable.browser_ic_download_type_video
            contentType?.startsWith("audio") == true -> BrowserR.drawable.browser_ic_download_type_music
            else -> BrowserR.drawable.browser_ic_download_type_file
        }

        // The tag remembers the last drawable set, so a rebind with the same type skips reloading
        // the image.
        if (binding.iconDownloadItemImageView.tag != icon) {
            binding.iconDownloadItemImageView.tag = icon
            binding.iconDownloadItemImageView.setImageResource(icon)
        }
        binding.titleDownloadItemTextView.text = model.downloadState.fileName
        binding.dateDownloadItemTextView.text = "$date - $sizeString"
        binding.statusDownloadItemTextView.text = generateStatusText(model.downloadState)
        binding.urlDownloadItemTextView.text = model.downloadState.url
        // The bar stays visible while paused, so the last progress reached remains shown.
        binding.statusDownloadItemProgressBar.visibility = if (model.downloadState.status == DOWNLOADING || model.downloadState.status == PAUSED) View.VISIBLE else View.GONE
        binding.statusDownloadItemProgressBar.progress = model.getCalculatingDownloadingPercent()


        // Share and delete are offered only for completed downloads. Each item names this view as
        // its listener, so taps return to onToolbarItemClick.
        if (model.downloadState.status == COMPLETED) {

            binding.deleteDownloadItemToolbarItemView.show()
            binding.deleteDownloadItemToolbarItemView.item =
                ToolbarItemView.Item(
                    ITEM_DELETE, null, R.string.common_delete, null,
                    BrowserR.drawable.browser_ic_item_delete, R.color.redDark,
                    this@DownloadItemView
                )

            binding.shareDownloadItemToolbarItemView.show()
            binding.shareDownloadItemToolbarItemView.item =
                ToolbarItemView.Item(
                    ITEM_SHARE, null, R.string.common_share, null,
                    BrowserR.drawable.browser_ic_item_share, R.color.tintDarkEnabled,
                    this@DownloadItemView
                )
        } else {
            binding.shareDownloadItemToolbarItemView.hide()
            binding.deleteDownloadItemToolbarItemView.hide()
        }
    }

    /**
     * Maps the tapped toolbar item id to the matching Listener callback. Nothing happens when no
     * model is bound or the id is unknown.
     */
    override fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: ToolbarItemView.Item) {
        if (model != null) {
            when (item.id) {
                ITEM_SHARE -> {
                    listener?.onDownloadItemShareClick(model!!)
                }

                ITEM_DELETE -> {
                    listener?.onDownloadItemDeleteClick(model!!)
                }
            }
        }
    }

    /**
     * Callbacks a host implements to react to taps on the row, share or delete, each receiving the
     * bound item.
     */
    interface Listener : ItemView2.Listener {
        fun onDownloadItemClick(downloadItem: DownloadItem)
        fun onDownloadItemShareClick(downloadItem: DownloadItem)
        fun onDownloadItemDeleteClick(downloadItem: DownloadItem)
    }
}

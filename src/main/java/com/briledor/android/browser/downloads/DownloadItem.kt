/*
 * Wraps a browser DownloadState as a recycler list item model, with an adapter id derived from the
 * download id and a content check that decides when a row for the same download must be redrawn.
 */
package com.briledor.android.browser.downloads

import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.utils.AndroidUtils

import mozilla.components.browser.state.state.content.DownloadState

data class DownloadItem(
    val downloadState: DownloadState,
) : ItemModel {

    override var adapterItemId: Long = AndroidUtils.idFromString(downloadState.id)
    var downloadingPercent: Int = 0

    override fun isItemSame(model: ItemModel): Boolean {
        return super.isItemSame(model)
    }

    /**
     * Integer percent of bytes copied: 500 of 2000 bytes gives 100*500/2000 = 25, and a null or
     * zero length yields 0.
     */
    fun getCalculatingDownloadingPercent(): Int {
        val contentLength = downloadState.contentLength
        return if (contentLength != null && contentLength > 0) {
            (100 * downloadState.currentBytesCopied / contentLength).toInt()
        } else {
            0
        }
    }

    /**
     * Byte progress that stays within the same whole percent counts as unchanged content.
     */
    override fun isContentSame(item: ItemModel): Boolean {
        return if (item is DownloadItem
            && item.downloadState.id == downloadState.id
            && item.downloadState.status == downloadState.status
            && item.getCalculatingDownloadingPercent() == getCalculatingDownloadingPercent()
        ) {
            true
        } else {
            false
        }
    }
}

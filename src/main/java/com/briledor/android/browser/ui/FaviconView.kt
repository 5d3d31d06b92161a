/*
 * Shows a website's favicon in a constraint layout that inflates its own binding into itself. A
 * call to update picks a URL from whichever source is given and takes its host. It then has Coil
 * load a size-80 icon for that host from a remote icon service into the bound image view, with
 * memory and disk caching enabled.
 */
package com.briledor.android.browser.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.briledor.android.browser.databinding.BriledorViewFaviconBinding
import com.briledor.android.browser.history.HistoryItem
import timber.log.Timber

class FaviconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = BriledorViewFaviconBinding.inflate(LayoutInflater.from(context), this)

    fun update(historyItem: HistoryItem? = null, url: String? = null, uri: Uri? = null) {
        // Precedence is history item, then url, then uri; for example, with no history item and no
        // url, the uri's string is used.
        val actualUrl = historyItem?.visitInfo?.url ?: url ?: uri?.toString()
        // The host comes from the chosen URL, and any parse failure yields null.
        val host = runCatching { Uri.parse(actualUrl).host }.getOrNull()

        Timber.d("update: host=$host (url=$actualUrl)")

        // Returns only when no URL was found, because parsing a null URL fails and leaves host
        // null as well.
        if (actualUrl == null && host == null) return

        val imageLoader = ImageLoader.Builder(context)
            .apply {
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
            }
            .build()

        // The host is preferred; a URL without a host, such as "about:blank", is sent whole.
        val request = ImageRequest.Builder(binding.faviconIconImageView.context)
            .data("https://i.olsh.me/icon?size=80&url=${host ?: actualUrl}")
            .target(binding.faviconIconImageView)
            .build()

        imageLoader.enqueue(request)
    }
}

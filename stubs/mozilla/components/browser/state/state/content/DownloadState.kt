// Stand-in for Mozilla Android Components' browser-state (not served here): one download, as the
// downloads feature records it in the store. Written for this project.
package mozilla.components.browser.state.state.content

import java.util.UUID

data class DownloadState(
    val url: String,
    val filePath: String,
    val fileName: String? = null,
    val contentType: String? = null,
    val contentLength: Long? = null,
    val currentBytesCopied: Long = 0,
    val status: Status = Status.INITIATED,
    val id: String = UUID.randomUUID().toString(),
    val createdTime: Long = System.currentTimeMillis()
) {
    enum class Status { INITIATED, DOWNLOADING, PAUSED, CANCELLED, FAILED, COMPLETED }
}

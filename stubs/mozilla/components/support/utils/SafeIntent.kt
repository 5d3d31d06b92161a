// Stand-in for Mozilla Android Components' support-utils (not served here). Written for this project.
package mozilla.components.support.utils

import android.content.Intent
import android.net.Uri

/** Reads an intent that another app sent; a part that cannot be read is null instead of a crash. */
class SafeIntent(private val unsafe: Intent) {
    val action: String? get() = safely { unsafe.action }
    val data: Uri? get() = safely { unsafe.data }
    val dataString: String? get() = safely { unsafe.dataString }

    private fun <T> safely(read: () -> T?): T? = try {
        read()
    } catch (e: RuntimeException) {
        null
    }
}

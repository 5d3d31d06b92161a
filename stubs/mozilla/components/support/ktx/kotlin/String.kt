// Stand-in for Mozilla Android Components' support-ktx (not served here). Written for this project.
package mozilla.components.support.ktx.kotlin

import java.net.URI

/** The host of this URL, or the string itself when it has none (a bare name or not a URL). */
fun String.tryGetHostFromUrl(): String = try {
    URI(this).host ?: this
} catch (e: Exception) {
    this
}

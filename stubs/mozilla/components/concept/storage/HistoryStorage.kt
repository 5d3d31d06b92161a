// Stand-in for Mozilla Android Components' concept-storage (not served here): the browsing history
// as the app reads and records it. Written for this project; PlacesHistoryStorage implements it.
package mozilla.components.concept.storage

data class VisitInfo(val url: String, val title: String?, val visitTime: Long)

interface HistoryStorage {
    fun recordVisit(uri: String, title: String?, visitTime: Long = System.currentTimeMillis())

    /** [count] visits, newest first, after skipping the [offset] newest ones. */
    fun getVisitsPaginated(offset: Long, count: Long): List<VisitInfo>

    fun deleteVisit(url: String, timestamp: Long)

    fun deleteEverything()
}

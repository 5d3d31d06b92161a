package com.briledor.android.browser.history

import android.content.Context
import com.briledor.android.library.utils.DateUtils
import com.briledor.android.library.utils.launchIo
import com.briledor.android.library.utils.withContextMain
import kotlinx.coroutines.Job
import mozilla.components.concept.storage.VisitInfo
import org.mozilla.reference.browser.ext.components
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The browsing history, read and deleted through the history storage of the components. Each call
 * runs off the main thread and answers its listener on the main thread.
 */
class HistoryManager {

    companion object {

        /** Each visit shows its date when its day differs from the one of the visit before it. */
        private fun toItems(visits: List<VisitInfo>): List<HistoryItem> = visits.mapIndexed { index, visit ->
            val previous = visits.getOrNull(index - 1)
            HistoryItem(visit, previous == null ||
                DateUtils.aroundTimeToDayTime(previous.visitTime) != DateUtils.aroundTimeToDayTime(visit.visitTime))
        }

        /**
         * The current items followed by the next [count] visits, newest first, and whether no
         * visit remains after them.
         */
        internal fun get(context: Context, offset: Long, count: Long, currentItems: List<HistoryItem>): Pair<List<HistoryItem>, Boolean> {
            // One visit more than asked tells whether another page follows.
            val visits = context.components.core.historyStorage.getVisitsPaginated(offset, count + 1)
            return Pair(toItems(currentItems.map { it.visitInfo } + visits.take(count.toInt())), visits.size <= count)
        }

        fun getAsync(
            context: Context,
            offset: Long,
            count: Long,
            currentItems: List<HistoryItem>,
            listener: (Result<Pair<List<HistoryItem>, Boolean>>) -> Unit
        ): Job {
            val items = currentItems.toList()
            return launchIo {
                runCatching { get(context, offset, count, items) }.let { result ->
                    withContextMain {
                        listener(result)
                    }
                }
            }
        }

        /** Deletes the visit of [historyItem] and returns the current items without it. */
        internal fun remove(context: Context, historyItem: HistoryItem, currentItems: List<HistoryItem>): List<HistoryItem> {
            context.components.core.historyStorage.deleteVisit(historyItem.visitInfo.url, historyItem.visitInfo.visitTime)
            return toItems(currentItems.map { it.visitInfo } - historyItem.visitInfo)
        }

        fun removeAsync(
            context: Context,
            historyItem: HistoryItem,
            currentItems: List<HistoryItem>,
            listener: (Result<List<HistoryItem>?>) -> Unit
        ): Job {
            val items = currentItems.toList()
            return launchIo {
                runCatching<List<HistoryItem>?> { remove(context, historyItem, items) }.let { result ->
                    withContextMain {
                        listener(result)
                    }
                }
            }
        }

        internal fun deleteAll(context: Context) {
            context.components.core.historyStorage.deleteEverything()
        }

        fun deleteAllAsync(context: Context, listener: (Result<Unit>) -> Unit?): Job {
            return launchIo {
                runCatching { deleteAll(context) }.let { result ->
                    withContextMain {
                        listener(result)
                    }
                }
            }
        }

        /** Deletes every visit, then the data that the engine keeps for the pages (cookies, cache...). */
        internal suspend fun clearData(context: Context) {
            deleteAll(context)
            suspendCoroutine { continuation ->
                context.components.core.engine.clearData(
                    onSuccess = { continuation.resume(Unit) },
                    onError = { continuation.resumeWithException(it) }
                )
            }
        }

        fun clearDataAsync(context: Context, listener: (Result<Unit>) -> Unit?): Job {
            return launchIo {
                runCatching { clearData(context) }.let { result ->
                    withContextMain {
                        listener(result)
                    }
                }
            }
        }
    }
}

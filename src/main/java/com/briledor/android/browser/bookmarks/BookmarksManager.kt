/*
 * Keeps browser bookmarks as one JSON document in a private SharedPreferences file. Each blocking
 * operation reads the whole list through get, changes it, and writes it back with commit. Each
 * async wrapper runs its blocking call in launchIo, catches any exception into a Result, and
 * passes that Result to the listener inside withContextMain. The first call to get also seeds
 * default bookmarks, and a stored flag makes sure that seeding runs only once.
 */
package com.briledor.android.browser.bookmarks

import android.content.Context
import com.google.gson.Gson
import com.briledor.android.library.utils.AndroidUtils
import com.briledor.android.library.utils.launchIo
import com.briledor.android.library.utils.safe
import com.briledor.android.library.utils.withContextMain
import kotlinx.coroutines.Job
import java.util.Locale

class BookmarksManager {

    /**
     * Wrapper type, so Gson stores the list under a "bookmarks" field instead of as a bare array.
     */
    private data class BookmarksData(val bookmarks: List<Bookmark>)

    companion object {
        private const val SP_FILENAME = "briledor.bookmarks"
        private const val SP_BOOKMARKS_KEY = "bookmarks"
        private const val SP_DEFAULT_BOOKMARKS_ADDED_V1_KEY = "defaultBookmarksAddedV1"

        /**
         * Keys are compared with Locale.getDefault().language, and "other" is the fallback set.
         */
        private val DEFAULT_BOOKMARKS = mapOf(
            // Clé = code de langue ISO 639
            "other" to mapOf("Example Home" to "home.example", "Wikipedia" to "wikipedia.org"),
            "fr" to mapOf("Example Home" to "home.example", "Wikipédia" to "fr.wikipedia.org"),
            "de" to mapOf("Example Home" to "home.example", "Wikipedia" to "de.wikipedia.org")
        )

        internal fun add(context: Context, title: String, url: String): Bookmark {
            val bookmarks = get(context).toMutableList()

            // A duplicate means the same title and the same url, so the same url under a new title
            // is accepted.
            if (bookmarks.firstOrNull { it.title == title && it.url == url } != null)
                throw Exception("Already exist in db")

            // The position is the count before insertion, so the bookmark goes at the end: with 3
            // stored, the new one gets position 3.
            val bookmark = Bookmark(AndroidUtils.randomIntId(), title, url, bookmarks.size)
            bookmarks += bookmark

            val sp = context.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE)
            // commit writes synchronously, which is why the async wrappers move this work onto
            // launchIo.
            sp.edit()
                .putString(SP_BOOKMARKS_KEY, Gson().toJson(BookmarksData(bookmarks)))
                .commit()
            return bookmark
        }

        fun addAsync(context: Context, title: String, url: String, listener: (Result<Any>) -> Unit): Job {
            return launchIo {
                runCatching { add(context, title, url) }.let { result ->
                    withContextMain {
                        listener(result)
                    }
                }
            }
        }

        private fun saveDefaultBookmarks(context: Context, currentBookmarksData: BookmarksData?): BookmarksData {
            val languageCode = Locale.getDefault().language
            // For example, "fr" picks the French set, while a language with no entry, such as
            // "es", gets "other".
            val defaultBookmarks = DEFAULT_BOOKMARKS[languageCode] ?: DEFAULT_BOOKMARKS["other"]

            val bookmarks = currentBookmarksData?.bookmarks?.toMutableList() ?: mutableListOf()

            // Each default goes through add, which stores it on its own; add throws for a title
            // and url pair that is already stored, and each call is wrapped in safe.
            defaultBookmarks?.forEach { titleToUrl ->
                safe {
                    bookmarks.add(add(context, titleToUrl.key, titleToUrl.value))
                }
            }
            // Positions run 0 to n-1 on the returned data only; the stored copy keeps the
            // positions add gave.
            bookmarks.forEachIndexed { index, bookmark -> bookmark.position = index }
            return BookmarksData(bookmarks)
        }

        fun get(context: Context): List<Bookmark> {
            val sp = context.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE)
            var bookmarksData: BookmarksData? = null

            // A missing key leaves bookmarksData null.
            sp.getString(SP_BOOKMARKS_KEY, null)?.let { bookmarksString ->
                bookmarksData = Gson().fromJson(bookmarksString, BookmarksData::class.java)
            }

            // The flag is written before seeding because saveDefaultBookmarks calls add, and add
            // calls get again; the flag is already set by then, so the nested get does not seed a
            // second time.
            if (sp.getBoolean(SP_DEFAULT_BOOKMARKS_ADDED_V1_KEY, false).not()) {
                sp.edit().putBoolean(SP_DEFAULT_BOOKMARKS_ADDED_V1_KEY, true).commit()
                bookmarksData = saveDefaultBookmarks(context, bookmarksData)
            }

            return bookmarksData?.bookmarks ?: emptyList()
        }

        fun getAsync(context: Context, listener: (Result<List<Bookmark>>) -> Unit): Job {
            return launchIo {
                runCatching { get(context) }.let { result ->
                    withContextMain {
                        listener(result)
                    }
                }
            }
        }

        internal fun delete(context: Context, bookmark: Bookmark) {

            val bookmarks = get(context).toMutableList()
            // Matching uses id only, so the other fields of the argument do not matter; an unknown
            // id leaves the list unchanged, but the list is still written back.
            bookmarks.removeAll { it.id == bookmark.id }

            val sp = context.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE)
            sp.edit().putString(SP_BOOKMARKS_KEY, Gson().toJson(BookmarksData(bookmarks))).commit()
        }

        fun deleteAsync(context: Context, bookmark: Bookmark, listener: (Result<Any>) -> Unit): Job {
            return launchIo {
                runCatching { delete(context, bookmark) }.let { result ->
                    withContextMain {
                        listener(result)
                    }
                }
            }
        }

        internal fun update(context: Context, bookmark: Bookmark) {
            val bookmarks = get(context).toMutableList()

            // Only title, url and position are copied, and the positions of other bookmarks are
            // not shifted.
            bookmarks.find { it.id == bookmark.id }?.let {
                it.title = bookmark.title
                it.url = bookmark.url
                it.position = bookmark.position
            }

            val sp = context.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE)
            sp.edit().putString(SP_BOOKMARKS_KEY, Gson().toJson(BookmarksData(bookmarks))).commit()
        }

        /**
         * Works like the other async wrappers: any exception from update reaches the listener as a
         * failed Result.
         */
        fun updateAsync(context: Context, bookmark: Bookmark, listener: (Result<Any>) -> Unit): Job {
            return launchIo {
                runCatching { update(context, bookmark) }.let { result ->
                    withContextMain {
                        listener(result)
                    }
                }
            }
        }

    }
}

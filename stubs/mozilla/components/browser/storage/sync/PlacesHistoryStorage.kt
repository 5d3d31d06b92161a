// Stand-in for Mozilla Android Components' Places history storage (not served here): keeps the
// visits in an SQLite database in the app's files. Written for this project.
package mozilla.components.browser.storage.sync

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import mozilla.components.concept.storage.HistoryStorage
import mozilla.components.concept.storage.VisitInfo
import java.io.File

/**
 * Each call here runs its SQL on the calling thread and blocks until it is done. The library's
 * history storage instead exposes these operations as suspending functions.
 */
class PlacesHistoryStorage(context: Context) : HistoryStorage,
    SQLiteOpenHelper(context, File(context.filesDir, "places.sqlite").path, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE visits (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT, " +
                "visit_time INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    override fun recordVisit(uri: String, title: String?, visitTime: Long) {
        writableDatabase.insert("visits", null, ContentValues().apply {
            put("url", uri)
            put("title", title)
            put("visit_time", visitTime)
        })
    }

    override fun getVisitsPaginated(offset: Long, count: Long): List<VisitInfo> =
        readableDatabase.rawQuery(
            "SELECT url, title, visit_time FROM visits ORDER BY visit_time DESC, id DESC " +
                "LIMIT CAST(? AS INTEGER) OFFSET CAST(? AS INTEGER)",
            arrayOf(count.toString(), offset.toString())
        ).use { cursor ->
            List(cursor.count) {
                cursor.moveToNext()
                VisitInfo(cursor.getString(0), cursor.getString(1), cursor.getLong(2))
            }
        }

    override fun deleteVisit(url: String, timestamp: Long) {
        writableDatabase.delete("visits", "url = ? AND visit_time = ?", arrayOf(url, timestamp.toString()))
    }

    override fun deleteEverything() {
        writableDatabase.delete("visits", null, null)
    }
}

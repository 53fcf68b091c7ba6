// Stand-in for the phone's media store (a host, not rebuilt): a content provider for the media
// authority over one in-memory SQLite table per kind (images, video, audio). A run inserts rows for
// the real files it makes; the app's own MediaStore queries (projection, selection, sort order) and
// its item queries (path, name, type) run against them unchanged.
package standin

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        for (kind in listOf("images", "video", "audio")) {
            db.execSQL(
                "CREATE TABLE $kind (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT, " +
                    "bucket_id INTEGER, bucket_display_name TEXT, date_modified INTEGER, duration INTEGER, " +
                    "album_id INTEGER, title TEXT, artist TEXT)"
            )
        }
        return true
    }

    /** content://media/external/<kind>/media[/<id>] */
    private fun kind(uri: Uri) = uri.pathSegments[1]

    private fun id(uri: Uri) = uri.pathSegments.getOrNull(3)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val id = id(uri) ?: return db.query(kind(uri), projection, selection, selectionArgs, null, null, sortOrder)
        return db.query(kind(uri), projection, "_id = ?", arrayOf(id), null, null, null)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(kind(uri), null, values))

    override fun getType(uri: Uri): String? = query(uri, arrayOf("mime_type"), null, null, null).use {
        if (it.moveToFirst()) it.getString(0) else null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}

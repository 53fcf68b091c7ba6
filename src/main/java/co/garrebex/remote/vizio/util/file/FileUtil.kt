package co.garrebex.remote.vizio.util.file

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

/**
 * What the app reads of a media item: its file path, its name and its MIME type.
 */
object FileUtil {
    /** The file path of a file or media-store uri; empty when it has none. */
    fun pathFromUri(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path.orEmpty()
        return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0).orEmpty() else ""
        } ?: ""
    }

    /** The item's display name, else the last segment of its uri. */
    fun nameFromUri(context: Context, uri: Uri): String {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
            }
        }
        return uri.lastPathSegment.orEmpty()
    }

    /** The item's file extension, from the MIME type the content resolver knows it by. */
    fun getExt(uri: Uri, context: Context): String? =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))

    /** The file name an online image's URL ends with. */
    fun nameOnlineImage(context: Context, url: String): String = Uri.parse(url).lastPathSegment.orEmpty()
}

/*
 * Reads the device's shared MediaStore tables for images, videos and audio and turns their rows
 * into LocalMedia items or into lists of Album buckets, each wrapped in a cold Flow. Every
 * function follows the same path: build a column projection and a DATE_MODIFIED sort, run one
 * ContentResolver query, resolve the column indexes, walk the cursor row by row, close it and emit
 * a single list. Calls share no state besides TAG. Each collection of a returned Flow runs its
 * query again in the collecting coroutine's context. Exceptions raised while querying or reading
 * rows are caught and logged, so the flow then completes without emitting anything.
 */
package co.garrebex.remote.vizio.util

import timber.log.Timber
import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.model.media.MediaType
import co.garrebex.remote.vizio.util.server.KtorSever
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object MediaLocal {
    /**
     * Tag handed to Timber.tag in every catch block of this object.
     */
    val TAG: String = "MediaLocal"

    /**
     * Emits one list of every external image, with the most recently modified first. A null cursor
     * still yields an emission, an empty list, because emit sits outside the let block.
     */
    fun getAllImages(context: Context): Flow<List<LocalMedia>> = flow {
        try {
            val imageList = mutableListOf<LocalMedia>()
            // Only these four columns are fetched. Any column read further down must be listed
            // here, or getColumnIndexOrThrow throws and the catch ends the flow with nothing
            // emitted.
            val projection = arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.MIME_TYPE,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
            )
            // Sorting DATE_MODIFIED in descending order makes the most recently changed file the
            // first element of the list.
            val sortOrder = "${MediaStore.Images.ImageColumns.DATE_MODIFIED} DESC"

            // A null selection and null arguments return every row of the table. The query may
            // return null, in which case the let block is skipped.
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.let { imageCursor ->
                val columnId = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val columnMimeType =
                    imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                val bucketId =
                    imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
                val bucketName =
                    imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

                // The cursor starts before the first row, and moveToNext returns false after the
                // last, so an empty result leaves the list empty.
                while (imageCursor.moveToNext()) {
                    val id = imageCursor.getLong(columnId)
                    val mimeType = imageCursor.getString(columnMimeType)
                    // The bucket is the folder the file sits in. Its id and display name travel
                    // with each item so callers can match items to an Album from the album
                    // functions below.
                    val bucketIdAlbum = imageCursor.getLong(bucketId)
                    val bucketNameAlbum = imageCursor.getString(bucketName)

                    // Builds the item's uri by appending the row id to the table uri. For example,
                    // id 42 gives the images table uri ending in /42, which a ContentResolver can
                    // open.
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                    )
                    imageList.add(
                        LocalMedia(
                            contentUri = contentUri,
                            mimeType = mimeType,
                            mediaType = MediaType.IMAGE,
                            idOfAlbum = bucketIdAlbum,
                            nameOfAlbum = bucketNameAlbum
                        )
                    )
                }
                imageCursor.close()
            }
            // Emitted once, after the whole cursor has been read, so collectors receive the
            // complete list and never a partial one.
            emit(imageList)
        } catch (e: Exception) {
            // Timber.tag applies only to the next Timber call on this thread, which is the
            // Timber.e call below.
            Timber.tag(TAG)
            e.message
            Timber.e("")
        }
    }

    /**
     * Runs the same query-and-map path as getAllImages, over the video table, and adds the
     * DURATION column to each item.
     */
    fun getAllVideos(context: Context): Flow<List<LocalMedia>> = flow {
        try {
            val videoList = mutableListOf<LocalMedia>()
            val projection = arrayOf(
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.MIME_TYPE,
                MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION
            )

            val sortOrder = "${MediaStore.Video.VideoColumns.DATE_MODIFIED} DESC"

            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.let { videoCursor ->
                val columnId = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val columnMimeType =
                    videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
                val bucketId =
                    videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                val bucketName =
                    videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                val columnDuration =
                    videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

                while (videoCursor.moveToNext()) {
                    val id = videoCursor.getLong(columnId)
                    val mimeType = videoCursor.getString(columnMimeType)
                    val bucketIdAlbum = videoCursor.getLong(bucketId)
                    val bucketNameAlbum = videoCursor.getString(bucketName)
                    // MediaStore stores DURATION in milliseconds, and the value is passed to
                    // LocalMedia unchanged.
                    val duration = videoCursor.getLong(columnDuration)
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    videoList.add(
                        LocalMedia(
                            contentUri = contentUri,
                            mimeType = mimeType,
                            duration = duration,
                            idOfAlbum = bucketIdAlbum,
                            nameOfAlbum = bucketNameAlbum,
                            mediaType = MediaType.VIDEO
                        )
                    )
                }
                videoCursor.close()
            }
            emit(videoList)
        } catch (e: Exception) {
            Timber.tag(TAG)
            e.message
            Timber.e("")
        }
    }

    /**
     * Audio version of the same path. Besides the bucket fields it reads duration, title and
     * artist, and asks KtorSever for a thumbnail value for each track.
     */
    fun getAllAudio(context: Context): Flow<List<LocalMedia>> = flow {
        try {
            val audioList = mutableListOf<LocalMedia>()
            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.BUCKET_ID,
                MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.ALBUM_ID,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.ARTIST
            )

            val sortOrder = "${MediaStore.Audio.AudioColumns.DATE_MODIFIED} DESC"

            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.let { audioCursor ->
                val columnId = audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val columnMimeType =
                    audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)
                val bucketId =
                    audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_ID)
                val bucketName =
                    audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                val columnDuration =
                    audioCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)
                val columnTitle =
                    audioCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)
                val columnArtist =
                    audioCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST)
                val columnAlbumID =
                    audioCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID)

                while (audioCursor.moveToNext()) {
                    val id = audioCursor.getLong(columnId)
                    val mimeType = audioCursor.getString(columnMimeType)
                    val bucketIdAlbum = audioCursor.getLong(bucketId)
                    val bucketNameAlbum = audioCursor.getString(bucketName)
                    val duration = audioCursor.getLong(columnDuration)
                    val title = audioCursor.getString(columnTitle)
                    val albumID = audioCursor.getLong(columnAlbumID)
                    val artist = audioCursor.getString(columnArtist)
                    // This uri serves as both the item's contentUri and the input to the thumbnail
                    // call, so both refer to the same track.
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        id
                    )

                    // The thumbnail value is computed inside the loop, once per row, so its total
                    // cost grows with the number of tracks.
                    audioList.add(
                        LocalMedia(
                            contentUri = contentUri,
                            mimeType = mimeType,
                            idOfAlbum = bucketIdAlbum,
                            nameOfAlbum = bucketNameAlbum,
                            duration = duration,
                            thumbnail = KtorSever.getUrlThumbAudioFormUri(context, contentUri),
                            title = title,
                            artist = artist,
                            mediaType = MediaType.AUDIO
                        )
                    )
                }
                audioCursor.close()
            }
            emit(audioList)
        } catch (e: Exception) {
            Timber.tag(TAG)
            e.message
            Timber.e("")
        }
    }

    /**
     * Emits the distinct image buckets, ordered by where each bucket's most recently modified
     * image falls. Some bucket names are excluded through the selection below.
     */
    fun getImageAlbums(context: Context): Flow<MutableList<Album>> = flow {
        try {
            val contentResolver = context.contentResolver
            val albums = mutableListOf<Album>()
            val projection = arrayOf(
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_ID
            )

            // This SQL filter drops rows whose bucket name is an empty string or exactly
            // 'Screenshots'. Under SQL rules a NULL name also fails NOT IN, so those rows are
            // dropped too.
            val selection =
                "${MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME} NOT IN ('', 'Screenshots')"
            val sortOrder = "${MediaStore.Images.ImageColumns.DATE_MODIFIED} DESC"

            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                null,
                sortOrder
            )?.let { albumCursor ->
                val columnName =
                    albumCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                val columnId =
                    albumCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)
                // Rows are per image, not per bucket, so the same bucket shows up many times. The
                // contains check keeps only its first occurrence. For example, rows in buckets A,
                // B, A, in descending date order, give the list [A, B].
                while (albumCursor.moveToNext()) {
                    val name = albumCursor.getString(columnName)
                    val bucketId = albumCursor.getLong(columnId)
                    val album = Album(id = bucketId, name = name)

                    // contains makes a linear scan that compares with Album.equals, so duplicates
                    // are dropped only when that equality treats them as equal.
                    if (!albums.contains(album))
                        albums.add(album)
                }
                albumCursor.close()
                // Albums are only emitted when the query returned a cursor
                emit(albums)
            }
        } catch (e: Exception) {
            Timber.tag(TAG)
            e.message
            Timber.e("")
        }
    }

    /**
     * Collects buckets the same way as getImageAlbums, but over videos and with no selection, so
     * every bucket name is kept. An empty list is still emitted when the query returns null.
     */
    fun getVideoAlbums(context: Context): Flow<MutableList<Album>> = flow {
        try {
            val albums = mutableListOf<Album>()
            val projection = arrayOf(
                MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
            )
            val sortOrder = "${MediaStore.Video.VideoColumns.DATE_MODIFIED} DESC"

            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.let { albumCursor ->
                val bucketId =
                    albumCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_ID)
                val bucketName =
                    albumCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME)

                // Each video row repeats its bucket. The first row seen for a bucket fixes that
                // bucket's place, which with the descending sort means the place of its newest
                // video.
                while (albumCursor.moveToNext()) {
                    val id = albumCursor.getLong(bucketId)
                    val name = albumCursor.getString(bucketName)
                    val album = Album(id = id, name = name)

                    if (!albums.contains(album))
                        albums.add(album)
                }
                albumCursor.close()
            }
            emit(albums)
        } catch (e: Exception) {
            Timber.tag(TAG)
            e.message
            Timber.e("")
        }
    }

    /**
     * Audio bucket list. Unlike the image and video versions it sorts in ascending order, so
     * buckets are ordered by their oldest track first.
     */
    fun getAudioAlbums(context: Context): Flow<List<Album>> = flow {
        try {
            val albums = mutableListOf<Album>()
            val projection = arrayOf(
                MediaStore.Audio.Media.BUCKET_ID,
                MediaStore.Audio.Media.BUCKET_DISPLAY_NAME
            )
            // Ascending order puts the oldest modification first. Combined with keeping only the
            // first occurrence, this sets each bucket's position by its earliest modified track.
            // For example, rows X (modified at 10), Y (20) and X (30) give [X, Y].
            val sortOrder = "${MediaStore.Audio.AudioColumns.DATE_MODIFIED} ASC"

            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.let { albumCursor ->
                val bucketId =
                    albumCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_ID)
                val bucketName =
                    albumCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)

                while (albumCursor.moveToNext()) {
                    val id = albumCursor.getLong(bucketId)
                    val name = albumCursor.getString(bucketName)
                    val album = Album(id = id, name = name)

                    // Keeps only the first Album equal to this one, so a bucket holding many
                    // tracks appears once.
                    if (!albums.contains(album))
                        albums.add(album)
                }
                albumCursor.close()
            }
            // Emitted even when the query returned null, in which case the list is empty.
            emit(albums)
        } catch (e: Exception) {
            Timber.tag(TAG)
            e.message
            Timber.e("")
        }
    }
}

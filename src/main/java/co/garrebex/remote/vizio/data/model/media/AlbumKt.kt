/*
 * Builds the three catch-all albums for photos, video and audio, each with id 0 and a localized
 * name from string resources.
 */
package co.garrebex.remote.vizio.data.model.media

import android.content.Context
import android.net.Uri

import co.garrebex.remote.vizio.R

/**
 * Photo and video albums take a Uri cover and leave stringCover null.
 */
fun createAlbumAllPhoto(context: Context, uriCover: Uri?, countMedia: Int?): Album {
    return Album(
        0,
        context.getString(R.string.all_photo),
        uriCover,
        null,
        countMedia,
    )
}

fun createAlbumAllVideo(context: Context, uriCover: Uri?, countMedia: Int?): Album {
    return Album(
        0,
        context.getString(R.string.all_video),
        uriCover,
        null,
        countMedia,
    )
}

/**
 * Audio albums take a String cover instead, so uriCover stays null.
 */
fun createAlbumAllAudio(context: Context, stringCover: String?, countMedia: Int?): Album {
    return Album(
        0,
        context.getString(R.string.all_audio),
        null,
        stringCover,
        countMedia,
    )
}

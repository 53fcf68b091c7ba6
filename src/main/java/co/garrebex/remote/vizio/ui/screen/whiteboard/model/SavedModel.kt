/*
 * Holds one saved record (id, thumbnail, undo and redo data, item, title, time, date) entirely as
 * strings; Gson and kotlinx.serialization both map it to the same JSON keys.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so kotlinx decoding fails when any key is absent.
 */
@Serializable
data class SavedModel(
    @SerializedName("id") val id: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("undo") val undo: String,
    @SerializedName("redo") val redo: String,
    @SerializedName("item") val item: String,
    @SerializedName("title") val title: String,
    @SerializedName("time") val time: String,
    @SerializedName("date") val date: String
)

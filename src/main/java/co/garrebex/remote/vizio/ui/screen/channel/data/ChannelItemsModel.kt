/*
 * Holds one channel entry's image string and its favorite flag.
 */
package co.garrebex.remote.vizio.ui.screen.channel.data

data class ChannelItemsModel(
    val image: String,
    val isFavorite: Boolean
)

/*
 * Shows a modal bottom sheet that lists either albums or audio tracks, picked by the isShowAlbum
 * flag and whether the album list has entries. ItemAlbum draws one album cell with its cover, name
 * and song count, and passes clicks up to the caller. ListAudioBottom keeps one coroutine scope
 * that hides the sheet from the toolbar and after a track is chosen. Choosing an album only calls
 * onAlbumClick and leaves the sheet open.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.ui.theme.ColorB95
import co.garrebex.remote.vizio.util.LoadThumbnailAudioFromUrl
import co.garrebex.remote.vizio.widget.clickableSingle
import co.garrebex.remote.vizio.widget.gridItems
import kotlinx.coroutines.launch

@Composable
fun ItemAlbum(
    onAlbumClick: (Album) -> Unit,
    album: Album,
) {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .clickableSingle {
                onAlbumClick.invoke(album)
            }
    ) {
        // The cover is forced square by aspectRatio(1f) at full cell width, and audio_default is
        // passed as the placeholder resource.
        LoadThumbnailAudioFromUrl(
            album.stringCover,
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            placeholderResId = R.drawable.audio_default,
        )
        Text(
            text = album.name,
            style = AppTextStyle.typography.subtitle1.copy(color = Color86B, fontSize = 16.sp),
            modifier = Modifier.padding(vertical = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // Builds the caption by joining the count, a space, the lb_songs string and an "s" suffix
        // only when the count is above one, so 3 gives "3 " plus lb_songs plus "s" while 1 gets no
        // suffix.
        Text(
            text = "${album.countMedia}" + " " + stringResource(id = R.string.lb_songs) + (if (album.countMedia != null) if (album.countMedia!! > 1) "s" else "" else ""),
            style = AppTextStyle.typography.caption.copy(color = ColorB95, fontSize = 12.sp), modifier = Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun ListAudioBottom(
    modalBottomSheetState: ModalBottomSheetState,
    listMusic: List<LocalMedia>?,
    listAlbum: List<Album>? = null,
    isShowAlbum: Boolean,
    onAlbumClick: (Album) -> Unit,
    onMusicClick: (Int, LocalMedia) -> Unit
) {

    // The scope is tied to this composition and is needed because ModalBottomSheetState.hide() is
    // a suspend function that cannot run directly inside a click lambda.
    val scope = rememberCoroutineScope()
    // The empty content lambda means the layout supplies nothing behind the sheet, so only the
    // sheet itself is drawn.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        ToolBarCast(
                            title = if (isShowAlbum) stringResource(id = R.string.album) else " " + stringResource(id = R.string.music),
                            onClick = {
                                scope.launch {
                                    // Hiding here only changes the sheet state and does not call
                                    // onAlbumClick or onMusicClick.
                                    modalBottomSheetState.hide()
                                }
                            }
                        )
                    }
                },
                backgroundColor = Color6FF
            ) {
                // The album grid appears only when the flag is set and the list has at least one
                // album, otherwise the track list is shown. When both lists are null or empty, the
                // Scaffold body stays blank.
                if (!listAlbum.isNullOrEmpty() && isShowAlbum) {
                    LazyColumn(modifier = Modifier.padding(10.dp)) {
                        // Passes the album count and 3 to gridItems, and each index maps to one
                        // ItemAlbum for listAlbum[index].
                        gridItems(listAlbum.size, 3) { index ->
                            ItemAlbum(
                                onAlbumClick = onAlbumClick, album = listAlbum[index]
                            )
                        }
                    }
                } else if (!listMusic.isNullOrEmpty()) {
                    LazyColumn(modifier = Modifier.padding(20.dp)) {
                        // Keys are the index as a string, so they follow a row's position rather
                        // than the track it holds. onMusicClick gets that same index along with
                        // the LocalMedia.
                        items(listMusic.size, key = { it.toString() }) { index ->
                            ItemAudio(localMedia = listMusic[index], onClick = {
                                onMusicClick(index, it)
                                // Close the sheet once a track has been picked
                                scope.launch {
                                    modalBottomSheetState.hide()
                                }
                            })
                        }
                    }
                }
            }
        },
        content = {}
    )
}

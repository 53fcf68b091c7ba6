/*
 * Shows a modal bottom sheet that lists local media entries, each with a thumbnail, title, URL and
 * resolution, and reports the tapped entry to the caller. The caller owns the
 * ModalBottomSheetState, so it decides when the sheet opens, and the close icon hides the sheet
 * through a coroutine. CastVideoBottomSheet builds the header and the list, and ItemVideoCast
 * draws one row and hands its media back. The sheet then attaches that row's list index before it
 * calls onLocalMedia.
 */
package co.garrebex.remote.vizio.ui.screen.browser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.cast.VideoInfo
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.ui.theme.ColorB95
import co.garrebex.remote.vizio.ui.theme.ColorC67
import co.garrebex.remote.vizio.util.LoadImageFromUrl
import co.garrebex.remote.vizio.widget.clickableSingle
import kotlinx.coroutines.launch

@Composable
fun CastVideoBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    castList: List<LocalMedia>,
    onLocalMedia: (LocalMedia, Int) -> Unit,
) {
    // hide() is a suspend function, so the click handler needs a scope tied to this composition to
    // call it.
    val scope = rememberCoroutineScope()
    // One shape serves the clip, the background and sheetShape, so all three share the same
    // rounded top corners.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // The height is capped at half of the available space, and the list scrolls inside
                // that area.
                Column(
                    modifier = Modifier
                        .clip(shape)
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f)
                        .background(Color6FF, shape)
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The Box stacks the title at the centre and the close icon at the end edge on
                    // a single row.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(R.string.cast_link),
                            modifier = Modifier.align(Alignment.Center),
                            style = AppTextStyle.typography.subtitle1.copy(
                                color = Color86B,
                                fontSize = 20.sp
                            )
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "close",
                            modifier = Modifier
                                .size(24.dp)
                                .clickableSingle {
                                    // hide() suspends while the sheet animates closed, so it is
                                    // launched here rather than called from the click lambda.
                                    scope.launch {
                                        modalBottomSheetState.hide()
                                    }
                                }
                                .align(Alignment.CenterEnd),
                            tint = Color86B
                        )
                    }

                    // When the list is empty, the sheet shows only the header.
                    if (castList.isNotEmpty()) {
                        LazyColumn(
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .fillMaxWidth()
                        ) {
                            // Each key is the index as a string, so keys follow positions and not
                            // the media itself; the third row keys as "2" whatever it holds.
                            items(castList.size, key = { "$it" }) {
                                // The row passes back only the media, and this lambda adds the
                                // index, so tapping the third row calls onLocalMedia(media, 2).
                                ItemVideoCast(castList[it]) { media ->
                                    onLocalMedia(media, it)
                                }
                            }
                            // A trailing 20dp spacer leaves room after the last row.
                            item {
                                Spacer(modifier = Modifier.height(20.dp))
                            }
                        }
                    }
                }
            } else Spacer(modifier = Modifier.height(1.dp))
        },
        sheetState = modalBottomSheetState,
        sheetShape = shape,
        sheetBackgroundColor = Color6FF,
        content = {}
    )
}

@Composable
private fun ItemVideoCast(media: LocalMedia, onSelect: (LocalMedia) -> Unit) {
    // videoInfo may be null, so every text below falls back to an empty string and the thumbnail
    // URL may be null.
    val videoInfo: VideoInfo? = media.videoInfo
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .clickableSingle {
                onSelect(media)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadImageFromUrl(
            url = videoInfo?.thumbnail,
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .height(60.dp)
                .width(120.dp)
        )

        // weight(1f) gives the text column whatever width remains after the 120dp thumbnail and
        // the 12dp padding, so long text is ellipsized rather than pushing the row wider.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // A title can wrap to two lines before it is cut off with an ellipsis.
            Text(
                text = videoInfo?.title ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTextStyle.typography.caption.copy(color = Color86B, fontSize = 16.sp)
            )
            // The URL is held to one line in a smaller, separate colour so it stays under the
            // title.
            Text(
                text =  videoInfo?.url ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyle.typography.caption.copy(color = ColorB95, fontSize = 12.sp)
            )
            Text(
                text = videoInfo?.resolution ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyle.typography.caption.copy(color = ColorC67, fontSize = 16.sp)
            )
        }
    }
}

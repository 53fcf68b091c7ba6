/*
 * Draws two parts of the cast screen in Compose: a compact bar for the media now being cast, and a
 * tile for one cast feature. MediaCast builds its bar from a thumbnail that AvatarCast picks by
 * media type, a title it works out once for each media value, and previous, play/pause and next
 * icons. The hasPrevious and hasNext flags and the Community.StateInfo decide how those icons
 * look. Every action goes up through the callbacks, and the remembered title is the only value
 * kept between recompositions. ItemCastFunction sizes its tile from the screen width and passes
 * its own FunctionData back when the tile is clicked.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.cast.CastType
import co.garrebex.remote.vizio.data.cast.FunctionData
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.model.media.MediaType
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color009
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.ui.theme.Color959
import co.garrebex.remote.vizio.ui.theme.Color999
import co.garrebex.remote.vizio.util.ImageFromUrl
import co.garrebex.remote.vizio.util.LoadImageFromUri
import co.garrebex.remote.vizio.util.LoadImageFromUrl
import co.garrebex.remote.vizio.util.LoadThumbnailAudioFromUrl
import co.garrebex.remote.vizio.util.LoadThumbnailVideo
import co.garrebex.remote.vizio.util.file.FileUtil
import co.garrebex.remote.vizio.widget.clickableSingle
import co.garrebex.remote.vizio.widget.gradientBackground

/**
 * A null media still draws the bar. AvatarCast then draws nothing, and the title comes from the
 * last fallback with Uri.EMPTY. Play/pause state comes only from info, so media and info must be
 * kept in step by the caller.
 */
@Composable
fun MediaCast(
    media: LocalMedia?,
    hasNext: Boolean,
    hasPrevious: Boolean,
    info: Community.StateInfo?,
    onClose: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onPlay: () -> Unit,
    onOpenCast: () -> Unit
) {
    // Read here, outside remember, so the FileUtil name lookups below have a Context when the
    // title is first worked out.
    val context = LocalContext.current
    // The whole 60dp bar opens the cast view through onOpenCast. The close icon and the controls
    // inside it have their own click handlers.
    Box(
        Modifier
            .padding(bottom = AppDimens.regularSpacing)
            .fillMaxWidth()
            .height(60.dp)
            .background(Color009)
            .clickableSingle(
                onClick = { onOpenCast() },
            )
    ) {
        // The close icon is pinned to the bar's top-end corner and sits outside the Row's layout,
        // so it does not push the controls over.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "ic_close",
            Modifier
                .size(22.dp)
                .align(Alignment.TopEnd)
                .clickableSingle {
                    onClose()
                },
            tint = ColorB9A
        )
        Row(
            Modifier
                .fillMaxSize()
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarCast(media)
            // Falls back from the media's own title to a name derived from its source
            val title = remember(media) {
                // When media is null, the mediaType is null and the else branch runs. In the IPTV
                // and IMAGE_ONLINE branches, matching the type already proves media is not null.
                // Example: an IPTV item with no ipTV data gives null, which is shown as "". An
                // online image with no urlImage is named from "".
                when (media?.mediaType) {
                    MediaType.IPTV -> media.ipTV?.title
                    MediaType.IMAGE_ONLINE -> FileUtil.nameOnlineImage(context, url = media.urlImage ?: "")
                    else -> media?.videoInfo?.title ?: media?.title ?: FileUtil.nameFromUri(context, media?.contentUri ?: Uri.EMPTY)
                }
            }
            // weight(1f) gives the title all the width the icons leave over, and one ellipsized
            // line keeps the controls in the same place for any title length.
            Text(
                title ?: "",
                Modifier
                    .padding(horizontal = 12.dp)
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyle.typography.caption.copy(
                    color = ColorWhite,
                    fontSize = 12.sp,
                )
            )
            // hasPrevious is passed to clickableSingle along with the handler, and it also sets
            // the tint: Color7FC when true, ColorWhite when false.
            Icon(
                painter = painterResource(id = R.drawable.ic_previous),
                contentDescription = "ic_previous",
                Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickableSingle(hasPrevious, onClick = { onPrevious() }),
                tint = if (hasPrevious) Color7FC else ColorWhite
            )
            // The pause icon shows only when isPlaying is true and isFinish is not true. A null
            // info, a paused state or a finished one all show the play icon. Example:
            // isPlaying=true with isFinish=true shows play. The icon is always tinted Color7FC and
            // always clickable.
            Icon(
                painter = painterResource(
                    id = if (info?.isFinish == true || info?.isPlaying != true) R.drawable.ic_play_audio
                    else R.drawable.ic_pause
                ),
                contentDescription = "ic_play",
                Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickableSingle(onClick = { onPlay() }),
                tint = Color7FC
            )
            // Follows the same rule as the previous icon, but uses hasNext for both the click
            // argument and the tint.
            Icon(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = "ic_next",
                Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickableSingle(hasNext, onClick = { onNext() }),
                tint = if (hasNext) Color7FC else ColorWhite
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

/**
 * Draws a 44dp thumbnail from the source that fits each media type. AUDIO and IPTV pass
 * placeholders for when no image is given. A null media, or a type not listed, draws nothing, and
 * the title then starts at the Row's edge.
 */
@Composable
private fun AvatarCast(
    media: LocalMedia?
) {
    when (media?.mediaType) {
        MediaType.IMAGE -> LoadImageFromUri(
            media.contentUri,
            modifier = Modifier.size(44.dp)
        )
        MediaType.VIDEO -> LoadThumbnailVideo(
            media.contentUri,
            Modifier.size(44.dp)
        )
        MediaType.AUDIO -> LoadThumbnailAudioFromUrl(
            media.thumbnail,
            Modifier.size(44.dp),
            placeholderResId = R.drawable.audio_default
        )
        MediaType.IPTV -> ImageFromUrl(
            media.ipTV?.tvgLogo,
            Modifier.size(44.dp),
            placeholderResId = R.drawable.ic_channel_sample
        )
        // A missing online-video thumbnail becomes an empty URL, so LoadImageFromUrl is still
        // called.
        MediaType.VIDEO_ONLINE -> LoadImageFromUrl(
            media.videoInfo?.thumbnail ?: "",
            Modifier.size(44.dp)
        )
        MediaType.IMAGE_ONLINE -> LoadImageFromUrl(
            media.urlImage,
            Modifier.size(44.dp)
        )
        else -> {}
    }
}

/**
 * Shows one cast feature as a gradient tile with its icon, title, an optional description and, for
 * VIP items, a crown. A click sends back the same item it was given.
 */
@Composable
fun ItemCastFunction(
    colorGradientBg: List<Color>,
    colorGradientBorder: List<Color>,
    hideCrown: Boolean,
    item: FunctionData,
    onClickFunction: (FunctionData) -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Height is screenWidthDp / 3.6. Example: 360dp gives 100dp, so a normal tile is 100x100 and a
    // SIGNATURE tile is 210x100. clip comes before clickableSingle and gradientBackground, so both
    // the click feedback and the fill keep the 16dp rounded corners. The border draws its own
    // matching shape.
    Box(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .height((screenWidth / 3.6f).dp)
            .aspectRatio(if (item.type == CastType.SIGNATURE) 2.1f else 1f)
            .clip(RoundedCornerShape(16.dp))
            .clickableSingle {
                onClickFunction.invoke(item)
            }
            .gradientBackground(
                colors = colorGradientBg,
                angle = -45f
            )
            .border(
                1.dp,
                Brush.linearGradient(colors = colorGradientBorder),
                RoundedCornerShape(16.dp)
            )
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // item.icon and item.title are resource ids. The title string is also used as the
            // image's content description.
            Image(
                painter = painterResource(id = item.icon),
                contentDescription = stringResource(item.title),
                modifier = Modifier.size(40.dp)
            )
            Text(
                text = stringResource(item.title),
                Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = AppTextStyle.typography.subtitle1.copy(
                    color = Color999,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500)
                )
            )
            // The description is optional. When it is null, the second line is left out and the
            // Column centres just the icon and title.
            item.description?.let {
                Text(
                    text = stringResource(it),
                    Modifier.padding(top = 2.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = AppTextStyle.typography.subtitle1.copy(
                        color = Color959,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400)
                    ),
                )
            }
        }

        // The crown shows only when the item is VIP and the caller has not set hideCrown. It is
        // drawn after the Column, so it sits on top of the tile's top-end corner.
        if (item.isVip && !hideCrown) {
            Image(
                painter = painterResource(id = R.drawable.ic_crown),
                contentDescription = "crown",
                Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .size(16.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

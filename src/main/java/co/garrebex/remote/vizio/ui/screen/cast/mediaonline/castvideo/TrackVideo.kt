/*
 * Renders a cast-video panel: a box with the background color ColorC1D holds either an image
 * loaded from title or a thumbnail of uri. That box is overlaid with start and end time labels and
 * the TrackVideo seek control, and UIActionImageCast's playback buttons sit beneath it. Playback
 * state and positions arrive as parameters, and user actions leave through the callbacks, so these
 * composables keep no state of their own. Positions are in milliseconds and are shown through
 * formatTimeMilliSeconds, which falls back to "00:00" for null.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.util.LoadImageFromUrl
import co.garrebex.remote.vizio.util.LoadThumbnailVideo

/**
 * Pins a row of two time labels to the bottom of the enclosing Box, inset 8dp at the sides and
 * 12dp from the bottom.
 */
@Composable
fun BoxScope.TimeLineTrack(
    startPosition: Long?,
    endPosition: Long?,
    stateInfo: Community.StateInfo?
) {
    val typography = AppTextStyle.typography
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp, bottom = 12.dp)
            .align(Alignment.BottomCenter)
    ) {
        // Positions are only shown while there is state info and playback has not finished
        Text(
            text = formatTimeMilliSeconds(
                if (stateInfo != null && stateInfo.isFinish != true) startPosition else null
            ),
            style = typography.caption.copy(fontSize = 12.sp, color = ColorB9A)
        )
        // The weighted spacer takes all free width, which pushes the end label to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = formatTimeMilliSeconds(
                if (stateInfo != null && stateInfo.isFinish != true) endPosition else null
            ),
            style = typography.caption.copy(fontSize = 12.sp, color = ColorB9A)
        )
    }
}

@Composable
fun UIVideoCast(
    title: String? = null,
    uri: Uri? = null,
    stateInfo: Community.StateInfo?,
    startPosition: Long,
    endPosition: Long,
    onPlay: () -> Unit,
    onAutoPlay: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    isPlaying: Boolean,
    isBuffering: Boolean,
    isFullscreen: Boolean,
    onVolume: () -> Unit,
    onTrackChange: (Community.SeekingInfo) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Height follows from width at a ratio of 1.78, so a 360dp-wide box is about 202dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.78F)
                .background(color = ColorC1D)
        ) {
            // A non-null title wins over uri and is passed as the image URL; when both are null
            // only the background color shows.
            if (title != null) {
                LoadImageFromUrl(
                    title,
                    Modifier
                        .clip(RectangleShape)
                        .fillMaxSize()
                )
            } else if (uri != null) {
                LoadThumbnailVideo(uri, Modifier.align(Alignment.TopCenter))
            }
            // Declared after the image or thumbnail, so the time labels and the track draw on top
            // of it.
            TimeLineTrack(startPosition, endPosition, stateInfo)
            TrackVideo(endPosition, startPosition, stateInfo, onTrackChange)
        }
        UIActionImageCast(
            onAutoPlay,
            onPrevious,
            onPlay,
            onNext,
            isPlaying,
            isBuffering,
            isFullscreen,
            stateInfo,
            onVolume
        )
    }
}

/**
 * Drops the sub-second remainder and shows hours only when they are nonzero: 3723500 gives 3723
 * seconds and so "01:02:03", while 65000 gives "01:05".
 */
fun formatTimeMilliSeconds(milliSeconds: Long?): String {
    if (milliSeconds == null) {
        return String.format("%02d:%02d", 0, 0)
    }

    val totalSeconds = milliSeconds / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

/**
 * Converts to milliseconds first, so 90 becomes 90000 and formats as "01:30"; null gives "00:00".
 */
fun formatTimeSeconds(seconds: Long?): String {
    if (seconds == null) {
        return formatTimeMilliSeconds(null)
    }
    return formatTimeMilliSeconds(seconds * 1000)
}

/*
 * Builds the Compose button rows that control locally cast media: one row for audio and one for
 * images. Every slot in each row takes weight(1f), so the buttons split the width equally whatever
 * their count. Clicks leave only through the caller's lambdas, and the caller supplies all
 * playing, looping and replay flags. ButtonPlay turns a Community.StateInfo into a play or pause
 * icon, and both rows draw a plain play icon when no info is given. The image row also collects
 * ActionMediaViewModel.viewState, and its volumeInfo decides whether a volume button or an empty
 * spacer fills the last slot.
 */
@file:JvmName("ActionMediaViewKt")

package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction

import co.garrebex.remote.vizio.ui.theme.labelSmall
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.ReplayAudio
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * Must be called inside a Row because of weight(1f). A null info, or one that is neither finished
 * nor playing, shows the play icon. The pause icon appears only when isFinish is not true and
 * isPlaying is true.
 */
@Composable
fun RowScope.ButtonPlay(info: Community.StateInfo?, onPlay: () -> Unit) {
    Icon(
        painterResource(
            when {
                // Finished is tested before playing, so a state with isFinish = true and isPlaying
                // = true still shows the play icon.
                info?.isFinish == true -> R.drawable.ic_play_audio
                info?.isPlaying == true -> R.drawable.ic_pause
                else -> R.drawable.ic_play_audio
            }
        ),
        contentDescription = "ic_play_audio",
        modifier = Modifier
            .size(24.dp)
            .weight(1f)
            .clickableSingle(onClick = onPlay),
        tint = ColorWhite
    )
}

/**
 * Renders shuffle, previous, play/pause, next and replay in five equal slots. Each flag only
 * changes a tint or a clickableSingle argument, so the composable holds no state and re-renders
 * from whatever the caller passes in.
 */
@Composable
fun UIActionAudioCast(
    modifier: Modifier = Modifier,
    onShuffle: () -> Unit = {},
    onPrevious: () -> Unit = {},
    onPlay: () -> Unit = {},
    onNext: () -> Unit = {},
    onRotate: () -> Unit = {},
    replayAudio: ReplayAudio = ReplayAudio.NONE,
    isPlaying: Boolean = false,
    isMuted: Boolean = false,
    isLooping: Boolean = false,
    info: Community.StateInfo? = null
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {

        // The shuffle icon is dimmed to 0.3 alpha while isLooping is false and drawn full white
        // when it is true.
        Icon(
            painterResource(R.drawable.ic_shuffle),
            contentDescription = "ic_shuffle",
            modifier = Modifier
                .size(24.dp)
                .weight(1f)
                .clickableSingle(
                    onClick = onShuffle
                ),
            tint = if (!isLooping) ColorWhite.copy(alpha = 0.3f) else ColorWhite
        )
        // isPlaying does two things here: it is passed as the first argument to clickableSingle,
        // and it chooses between the dimmed and full-white tint.
        Icon(
            painterResource(R.drawable.ic_previous),
            contentDescription = "ic_previous",
            modifier = Modifier
                .size(24.dp)
                .weight(1f)
                .clickableSingle(
                    isPlaying,
                    onClick = onPrevious
                ),
            tint = if (!isPlaying) ColorWhite.copy(alpha = 0.3f) else ColorWhite
        )

        // With info present, ButtonPlay picks the icon. Without it the run branch always shows the
        // play icon, and both paths call the same onPlay.
        info?.let {
            ButtonPlay(info = it, onPlay = onPlay)
        } ?: run {
            Icon(
                painterResource(R.drawable.ic_play_audio),
                contentDescription = "ic_play_audio",
                modifier = Modifier
                    .size(24.dp)
                    .weight(1f)
                    .clickableSingle(
                        onClick = onPlay
                    ),
                tint = ColorWhite
            )
        }

        // The next button reads isMuted for its clickableSingle argument and its tint, in the same
        // way that previous reads isPlaying.
        Icon(
            painterResource(R.drawable.ic_next),
            contentDescription = "ic_next",
            modifier = Modifier
                .size(24.dp)
                .weight(1f)
                .clickableSingle(
                    isMuted,
                    onClick = onNext
                ),
            tint = if (!isMuted) ColorWhite.copy(alpha = 0.3f) else ColorWhite
        )

        // The outer Box fills the weighted slot. The inner 24dp Box is centred in it so the rotate
        // icon and its label stack in the same square.
        Box(
            modifier = Modifier
                .size(24.dp)
                .weight(1f)
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
            ) {
                Icon(
                    painterResource(R.drawable.ic_rotate),
                    contentDescription = "ic_rotate",
                    modifier = Modifier
                        .size(24.dp)
                        .clickableSingle(onClick = onRotate),
                    tint = if (replayAudio == ReplayAudio.NONE) ColorWhite.copy(alpha = 0.3f) else ColorWhite
                )

                // Small label drawn over the rotate icon for the remaining replay modes
                val text = when (replayAudio) {
                    // Both NONE and ONE_SHOT give an empty string, so the icon has no label. Every
                    // other ReplayAudio value gives "1".
                    ReplayAudio.NONE, ReplayAudio.ONE_SHOT -> ""
                    else -> "1"
                }

                // A blank text skips the Text entirely, so in NONE and ONE_SHOT only the icon is
                // composed.
                if (text.isNotBlank()) {
                    Text(
                        text = text,
                        modifier = Modifier.align(Alignment.Center),
                        style = AppTextStyle.typography.labelSmall.copy(
                            color = ColorWhite,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * By default the ActionMediaViewModel comes from hiltViewModel(). A caller can pass its own model
 * instead, for example in a preview. Apart from the volume slot, the layout matches
 * UIActionAudioCast, with auto-play in place of shuffle.
 */
@Composable
fun UIActionImageCast(
    onAutoPlay: () -> Unit = {},
    onPrevious: () -> Unit = {},
    onPlay: () -> Unit = {},
    onNext: () -> Unit = {},
    isPlaying: Boolean = false,
    isMuted: Boolean = false,
    isLooping: Boolean = false,
    info: Community.StateInfo? = null,
    onVolume: (() -> Unit)? = null,
    model: ActionMediaViewModel = hiltViewModel()
) {
    // Collecting viewState as state recomposes the row whenever volumeInfo changes, which swaps
    // the volume icon and the spacer.
    val viewState by model.viewState.collectAsState()
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {

        Column(
            modifier = Modifier
                .weight(1f)
                .clickableSingle(
                    onClick = onAutoPlay
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and label are composed only when isLooping is true, so their inner tint
            // checks always resolve to full white. When isLooping is false, the Column still keeps
            // its weighted slot and its click handler, but it draws nothing.
            if (isLooping)
                Icon(
                    painterResource(R.drawable.ic_auto_on),
                    contentDescription = "auto_play",
                    modifier = Modifier.size(24.dp),
                    tint = if (!isLooping) ColorWhite.copy(alpha = 0.3f) else ColorWhite
                )
            if (isLooping)
                Text(
                    text = stringResource(R.string.lb_auto_play),
                    style = AppTextStyle.typography.labelSmall.copy(
                        color = if (!isLooping) ColorWhite.copy(alpha = 0.3f) else ColorWhite,
                        fontSize = 10.sp
                    )
                )
        }

        // As in the audio row, isPlaying both feeds clickableSingle and sets the dimmed or full
        // tint.
        Icon(
            painterResource(R.drawable.ic_previous),
            contentDescription = "ic_previous",
            modifier = Modifier
                .size(24.dp)
                .weight(1f)
                .clickableSingle(
                    isPlaying,
                    onClick = onPrevious
                ),
            tint = if (!isPlaying) ColorWhite.copy(alpha = 0.3f) else ColorWhite
        )

        // This uses the same fallback as the audio row: ButtonPlay when info is present, otherwise
        // a fixed play icon.
        info?.let {
            ButtonPlay(info = it, onPlay = onPlay)
        } ?: run {
            Icon(
                painterResource(R.drawable.ic_play_audio),
                contentDescription = "ic_play_audio",
                modifier = Modifier
                    .size(24.dp)
                    .weight(1f)
                    .clickableSingle(
                        onClick = onPlay
                    ),
                tint = ColorWhite
            )
        }

        Icon(
            painterResource(R.drawable.ic_next),
            contentDescription = "ic_next",
            modifier = Modifier
                .size(24.dp)
                .weight(1f)
                .clickableSingle(
                    isMuted,
                    onClick = onNext
                ),
            tint = if (!isMuted) ColorWhite.copy(alpha = 0.3f) else ColorWhite
        )
        // Both conditions must hold. A ViewModel reporting volumeInfo while the caller passed no
        // onVolume still gets the spacer. Because onVolume is a parameter, the null check
        // smart-casts it to a non-null lambda for clickableSingle.
        if (viewState.volumeInfo != null && onVolume != null) {
            Icon(
                painterResource(R.drawable.ic_volume),
                contentDescription = "ic_volume",
                modifier = Modifier
                    .size(24.dp)
                    .weight(1f)
                    .clickableSingle(
                        onClick = onVolume
                    ),
                tint = Color86B
            )
        } else {
            // Keeps the row spacing when no volume control is shown
            Spacer(
                Modifier
                    .size(24.dp)
                    .weight(1f)
            )
        }
    }
}

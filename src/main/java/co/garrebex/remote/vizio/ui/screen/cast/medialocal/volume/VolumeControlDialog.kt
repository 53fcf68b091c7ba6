/*
 * Shows a volume dialog whose slider follows the device volume from VolumeControlViewModel and
 * sends each new slider position back to it. The view model's state flow is collected into Compose
 * state. Its volume, already scaled to 0–100, feeds TrackVolume, and slider moves are posted as
 * VolumeAction. The caller owns showDialog and sets it true to show the dialog.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color465
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.ui.theme.ColorC67
import co.garrebex.remote.vizio.ui.theme.ColorWhite

@Composable
fun TrackVolume(
    volume: Float?,
    onVolumeChange: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on volume, so a new reading from the view model replaces the local slider position. A
    // null volume starts the slider at 0.
    val sliderPosition = remember(volume) { mutableFloatStateOf(volume ?: 0f) }
    val interactionSource = remember { MutableInteractionSource() }
    // The 0–100 range matches the view model, which multiplies incoming volume by 100 and divides
    // outgoing values by 100, so a device volume of 0.35 shows as 35.
    Slider(
        value = sliderPosition.floatValue,
        onValueChange = {
            if (sliderPosition.floatValue != it) {
                // Only a changed position is stored and forwarded, so repeated callbacks with the
                // same value send no duplicate action.
                sliderPosition.floatValue = it
                // Fires on every distinct step while dragging, not only on release.
                onVolumeChange(it)
            }
        },
        modifier = modifier.height(16.dp),
        valueRange = 0f..100f,
        interactionSource = interactionSource,
        colors = SliderDefaults.colors(
            thumbColor = ColorC67,
            activeTrackColor = ColorC67,
            inactiveTrackColor = Color465
        )
    )
}

@Composable
fun VolumeControlDialog(
    showDialog: MutableState<Boolean>,
    model: VolumeControlViewModel = hiltViewModel()
) {
    // The dialog recomposes whenever the view model publishes a new VolumeControlState.
    val viewState: State<VolumeControlState> = model.viewState.collectAsState()
    // Dismissing only clears showDialog; hiding the dialog is left to the caller reacting to that
    // flag.
    Dialog(
        onDismissRequest = {
            showDialog.value = false
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    color = ColorC1D,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_volume),
                contentDescription = "icon_volume",
                modifier = Modifier.size(48.dp),
                tint = ColorWhite
            )
            Text(
                text = stringResource(R.string.volume_tv),
                modifier = Modifier.padding(vertical = 16.dp),
                color = ColorWhite,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
                maxLines = 1,
                style = AppTextStyle.typography.subtitle1
            )
            // Stays null until a reading arrives, so the slider shows 0 until then.
            TrackVolume(
                volume = viewState.value.volumeInfo?.volume?.toFloat(),
                onVolumeChange = {
                    model.postAction(VolumeControlAction.VolumeAction(it))
                }
            )
        }
    }
}

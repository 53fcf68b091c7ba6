/*
 * Builds a Material modal bottom sheet with two full-width rows, disconnect and cancel, split by a
 * gray divider. The sheet is opened and closed only through the ModalBottomSheetState the caller
 * passes in. This code never changes that state; it only reports row taps through onClick and
 * onDismiss. The caller therefore has to hide the sheet itself when those run.
 */
package co.garrebex.remote.vizio.ui.screen.discover.dialog

import co.garrebex.remote.vizio.ui.theme.titleLarge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorC67
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * Opting in is required because ModalBottomSheetLayout and ModalBottomSheetState are experimental
 * APIs in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DisconnectBottomSheet(
    disconnectModalSheet: ModalBottomSheetState,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The layout wraps empty content, so it draws only the sheet and its scrim over whatever sits
    // behind it. In each row the background comes before the click modifier and padding, so the
    // whole padded strip responds to taps. Closing by swipe or scrim tap goes through the sheet
    // state and does not call onDismiss.
    ModalBottomSheetLayout(
        sheetContent = {
            // disconnect
            Text(
                text = stringResource(id = R.string.disconnect),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(ColorWhite, RectangleShape)
                    .clickableSingle { onClick() }
                    .padding(20.dp),
                style = AppTextStyle.typography.titleLarge.copy(
                    color = ColorC67,
                ),
            )

            Divider(
                modifier = Modifier.fillMaxWidth(1f),
                thickness = 1.dp,
                color = Color.Gray,
            )
            // cancel
            Text(
                text = stringResource(id = R.string.cancel),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(ColorWhite, RectangleShape)
                    .clickableSingle { onDismiss() }
                    .padding(20.dp),
                style = AppTextStyle.typography.titleLarge,
            )
        },
        sheetState = disconnectModalSheet,
        content = {},
    )
}

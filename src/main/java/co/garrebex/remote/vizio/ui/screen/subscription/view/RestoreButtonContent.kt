/*
 * Shows the localized restore label inside a row, with its font size read from the shared fontSize
 * state. The value that TextAutoScale passes to its callback is written into restoreSize, so other
 * composables can read it.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color2C2
import co.garrebex.remote.vizio.util.TextAutoScale

@Composable
fun RowScope.RestoreButtonContent(
    fontSize: MutableFloatState,
    restoreSize: MutableFloatState,
) {
    // The style is rebuilt from fontSize.floatValue on each recomposition, so changing that state
    // resizes the label.
    TextAutoScale(
        text = stringResource(id = R.string.restore),
        style = AppTextStyle.typography.body1.copy(
            color = Color2C2,
            fontSize = fontSize.floatValue.sp,
        ),
    ) {
        // Remember the size the text was scaled to
        restoreSize.floatValue = it
    }
}

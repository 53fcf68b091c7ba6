/*
 * Provides a composable content block that shows the localized OK string as Material 3 text.
 */
package co.garrebex.remote.vizio.base

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.garrebex.remote.vizio.R

internal val AppDialogLambda1: @Composable () -> Unit = {
    Text(text = stringResource(R.string.ok))
}

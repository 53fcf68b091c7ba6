/*
 * Defines a composable block that shows an indeterminate Material 3 circular progress spinner.
 */
package co.garrebex.remote.vizio.base

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

internal val BaseViewLambda4: @Composable () -> Unit = {
    CircularProgressIndicator()
}

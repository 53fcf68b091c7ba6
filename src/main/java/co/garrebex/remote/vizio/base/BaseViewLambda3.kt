/*
 * Defines a no-op composable block; calling it adds nothing to the composition.
 */
package co.garrebex.remote.vizio.base

import androidx.compose.runtime.Composable

internal val BaseViewLambda3: @Composable () -> Unit = { }

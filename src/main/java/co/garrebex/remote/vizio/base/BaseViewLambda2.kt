/*
 * Defines a composable block that does nothing when composed, drawing no content at all.
 */
package co.garrebex.remote.vizio.base

import androidx.compose.runtime.Composable

internal val BaseViewLambda2: @Composable () -> Unit = { }

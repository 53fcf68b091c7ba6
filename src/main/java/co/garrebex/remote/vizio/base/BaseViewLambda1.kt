/*
 * Defines a composable block with an empty body, so invoking it emits no UI.
 */
package co.garrebex.remote.vizio.base

import androidx.compose.runtime.Composable

internal val BaseViewLambda1: @Composable () -> Unit = { }

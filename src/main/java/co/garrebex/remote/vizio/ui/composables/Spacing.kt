/*
 * Blank gaps for Compose layouts: VSpacing sets a height, HSpacing a width, and both default to
 * AppDimens.regularSpacing, which is 16 dp.
 */
package co.garrebex.remote.vizio.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import co.garrebex.remote.vizio.ui.res.AppDimens

@Composable
fun VSpacing(height: Dp = AppDimens.regularSpacing) = Spacer(Modifier.height(height))

@Composable
fun HSpacing(width: Dp = AppDimens.regularSpacing) = Spacer(Modifier.width(width))

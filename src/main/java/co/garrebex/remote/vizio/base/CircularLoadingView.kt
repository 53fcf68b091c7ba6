package co.garrebex.remote.vizio.base

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.garrebex.remote.vizio.ui.theme.ColorWhite

/** The spinner BaseView shows while its model is loading. */
@Composable
fun CircularLoadingView() = CircularProgressIndicator(Modifier.size(48.dp), color = ColorWhite)

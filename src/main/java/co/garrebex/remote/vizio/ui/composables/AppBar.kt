/*
 * A top-bar layout with left, centre and right slots, plus a Material button that passes its
 * arguments straight through.
 */
package co.garrebex.remote.vizio.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * A top bar with content on the left, in the centre and on the right; fullScreen keeps it below the
 * status bar of an edge-to-edge screen.
 */
@Composable
fun AppBar(
    navController: NavController,
    modeTheme: Boolean = false,
    fullScreen: Boolean = false,
    leftContent: @Composable () -> Unit = {},
    centerContent: @Composable () -> Unit = {},
    rightContent: @Composable () -> Unit = {},
) {
    // The status-bar inset is added only when fullScreen is set, and it comes before the width and
    // the 8 dp side padding, so it pads above the slots rather than inside them.
    Box((if (fullScreen) Modifier.statusBarsPadding() else Modifier).fillMaxWidth().padding(horizontal = 8.dp)) {
        // All three slots share one Box and nothing keeps them apart, so a wide left or right slot
        // draws over the centred one.
        Box(Modifier.align(Alignment.CenterStart)) { leftContent() }
        Box(Modifier.align(Alignment.Center)) { centerContent() }
        Box(Modifier.align(Alignment.CenterEnd)) { rightContent() }
    }
}

/**
 * A Material Button with its default colours and shape; only the click, the modifier and the
 * content are passed.
 */
@Composable
fun AppButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    Button(onClick = onClick, modifier = modifier, content = content)

/*
 * Draws three variants of a top bar for the cast screens. Each is a full-width row with a rounded
 * 32dp back button on the left, a weighted centre section holding the title, and a right-hand
 * element. A tap on the back button goes through a private helper: it calls the supplied onClick
 * if there is one, otherwise it pops the NavController back stack, and it does nothing when both
 * are null. The media variant also makes its title, its gap and its arrow call onShowAlbum, and it
 * flips the arrow while expanded is true.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.view

import co.garrebex.remote.vizio.ui.theme.bodySmall
import co.garrebex.remote.vizio.ui.theme.displayLarge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.widget.clickableSingle
import androidx.navigation.NavController

/**
 * When title is null, the bar shows the all_photo string resource instead. The title is drawn in
 * Color86B, which the other two variants do not use.
 */
@Composable
fun ToolBarCast(
    fallback: NavController? = null,
    title: String?,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The background takes the rounded shape by itself. The clip that comes after it shapes
        // the click indication and the icon that follow it in the chain.
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(ColorC1D, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickableSingle {
                    invokeToolBarCastAction(onClick, fallback)
                }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "icon back",
                modifier = Modifier.align(Alignment.Center),
                tint = ColorWhite
            )
        }
        // weight(1f) gives the title column all the width left between the two fixed 32dp boxes,
        // so SpaceBetween has no spare space to hand out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title ?: stringResource(id = R.string.all_photo),
                modifier = Modifier,
                style = AppTextStyle.typography.displayLarge.copy(
                    color = Color86B,
                    fontSize = 18.sp
                )
            )
        }
        // This empty box has the same 32dp size as the back button. That keeps the weighted title
        // column centred on the whole row.
        Box(modifier = Modifier.size(32.dp))
    }
}

/**
 * Here title is not nullable, so there is no resource fallback. onClick has no default value, so
 * callers must pass it, though they may pass null to use the fallback.
 */
@Composable
fun ToolBarIPTV(
    fallback: NavController? = null,
    title: String,
    onClick: (() -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(ColorC1D, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickableSingle {
                    invokeToolBarIptvAction(onClick, fallback)
                }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "icon back",
                modifier = Modifier.align(Alignment.Center),
                tint = ColorWhite
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier,
                style = AppTextStyle.typography.displayLarge.copy(
                    color = ColorWhite,
                    fontSize = 18.sp
                )
            )
        }
        // The right box is 40dp while the back button is 32dp. The weighted title area therefore
        // sits (40-32)/2 = 4dp to the left of the row's centre.
        Box(modifier = Modifier.size(40.dp))
    }
}

/**
 * The caller owns expanded. This composable only reads it to rotate the arrow and leaves any
 * change of that state to onShowAlbum.
 */
@Composable
fun ToolBarMedia(
    fallback: NavController? = null,
    title: String?,
    expanded: Boolean,
    onShowAlbum: () -> Unit,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(ColorC1D, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickableSingle {
                    invokeToolBarMediaAction(onClick, fallback)
                }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "icon back",
                modifier = Modifier.align(Alignment.Center),
                tint = ColorWhite
            )
        }
        // The title, the 8dp gap and the arrow are each clickable with the same action. Together
        // they make the whole centred group one album toggle target.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title ?: stringResource(id = R.string.all_photo),
                modifier = Modifier
                    .clickableSingle {
                        invokeToolBarMediaTitle(onShowAlbum)
                    },
                style = AppTextStyle.typography.displayLarge.copy(
                    color = ColorWhite,
                    fontSize = 18.sp
                )
            )
            Spacer(
                modifier = Modifier
                    .width(8.dp)
                    .clickableSingle { invokeToolBarMediaRow(onShowAlbum) }
            )
            // The rotation is 0° when collapsed and 180° when expanded, so the down icon points up
            // while the album list is open.
            Icon(
                painter = painterResource(id = R.drawable.ic_down),
                contentDescription = "Down",
                modifier = Modifier
                    .clickableSingle { invokeToolBarMediaArrow(onShowAlbum) }
                    .rotate(if (expanded) 180f else 0f),
                tint = ColorWhite
            )
        }
        // An empty Text has no width, so, unlike the other variants, it does not balance the back
        // button. The weighted group spans from the 32dp button to the right edge, so its centre
        // sits 16dp right of the row's centre.
        Text(
            text = "",
            style = AppTextStyle.typography.bodySmall.copy(
                color = ColorWhite.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
        )
    }
}

// Falls back to the navigator when no click handler is given.
private fun invokeToolBarCastAction(onClick: (() -> Unit)?, fallback: NavController?) {
    // The when has no else branch. A non-null onClick wins even if fallback is also given.
    when {
        onClick != null -> onClick()
        fallback != null -> fallback.popBackStack()
    }
}

/**
 * Applies the same onClick-then-popBackStack rule as the cast helper, for the IPTV bar.
 */
private fun invokeToolBarIptvAction(onClick: (() -> Unit)?, fallback: NavController?) {
    when {
        onClick != null -> onClick()
        fallback != null -> fallback.popBackStack()
    }
}

/**
 * Applies the same onClick-then-popBackStack rule, for the media bar's back button.
 */
private fun invokeToolBarMediaAction(onClick: (() -> Unit)?, fallback: NavController?) {
    when {
        onClick != null -> onClick()
        fallback != null -> fallback.popBackStack()
    }
}

/**
 * Handles taps on the 8dp gap beside the title.
 */
private fun invokeToolBarMediaRow(onShowAlbum: () -> Unit) {
    onShowAlbum()
}

/**
 * Handles taps on the arrow icon. It behaves the same as the title and gap taps.
 */
private fun invokeToolBarMediaArrow(onShowAlbum: () -> Unit) {
    onShowAlbum()
}

/**
 * Handles taps on the title text. Because each tap target has its own wrapper, changing one
 * changes only that target.
 */
private fun invokeToolBarMediaTitle(onShowAlbum: () -> Unit) {
    onShowAlbum()
}

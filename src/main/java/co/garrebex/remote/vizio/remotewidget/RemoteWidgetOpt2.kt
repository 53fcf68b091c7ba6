/*
 * Builds the Glance pieces of a home-screen remote widget: a direction pad, a volume rocker,
 * spacers and a key button. Each control stacks a drawable background with tap targets laid over
 * it and passes taps back through lambdas supplied by the caller. ButtonWidget passes its
 * RemoteKey to the handler, so one handler can serve many keys. The composables hold no state, and
 * all sizes are fixed dp values.
 */
package co.garrebex.remote.vizio.remotewidget

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width

import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.theme.ColorTransparent

@Composable
fun DirectionWidget(
    left: () -> Unit,
    right: () -> Unit,
    bottom: () -> Unit,
    top: () -> Unit,
    enter: () -> Unit,
) {
    // widthItem is the short side and heightItem the long side of the arrow tap zones: top and
    // bottom are 60 wide by 30 high, and left and right are 30 wide by 80 high.
    val widthItem = 30
    val heightItem = 80
    // A fixed 120 by 120 dp box with both children centered, so the Column of tap zones sits over
    // the pad artwork.
    Box(
        modifier = GlanceModifier
            .height(120.dp)
            .width(120.dp)
            .background(color = ColorTransparent),
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(R.drawable.bg_direction_widget),
            contentDescription = ""
        )
        // The column stacks top (30), the middle row (55) and bottom (30), which is 115 dp of the
        // 120 dp height.
        Column(
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ItemDirection(size = widthItem, widthItem = 60) {
                top()
            }
            Row(
                modifier = GlanceModifier.width(120.dp).height(55.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ItemDirection(size = heightItem, widthItem = widthItem) {
                    left()
                }
                HSpacingWidget(5.dp)
                // Enter is a 45 by 45 dp square between the left and right zones.
                ItemDirection(size = 45, widthItem = 45) {
                    enter()
                }
                HSpacingWidget(5.dp)
                ItemDirection(size = heightItem, widthItem = widthItem) {
                    right()
                }
            }
            ItemDirection(size = widthItem, widthItem = 60) {
                bottom()
            }
        }
    }
}

// Transparent touch area laid over the direction pad background.
@Composable
fun ItemDirection(
    size: Int,
    widthItem: Int,
    onClick: () -> Unit,
) {
    // The box has no content; only its size and clickable modifier make the tap zone. size sets
    // the height and widthItem sets the width.
    Box(
        modifier = GlanceModifier
            .width(widthItem.dp)
            .height(size.dp)
            .background(color = ColorTransparent)
            .clickable { onClick() },
    ) {
    }
}

@Composable
fun VolButton(
    @DrawableRes background: Int,
    @DrawableRes upIcon: Int,
    @DrawableRes downIcon: Int,
    onClickUp: () -> Unit,
    onClickDown: () -> Unit,
) {
    Box(
        modifier = GlanceModifier
            .width(46.dp)
            .height(130.dp)
            .background(color = ColorTransparent),
    ) {
        // The background is drawn first, so the icon column is laid over it.
        Image(
            provider = ImageProvider(background),
            contentDescription = "background"
        )
        Column(
            modifier = GlanceModifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Only the two 18 dp icons take taps; the rest of the rocker does not respond.
            Image(
                provider = ImageProvider(upIcon),
                contentDescription = "up_icon",
                modifier = GlanceModifier
                    .size(18.dp)
                    .clickable { onClickUp() }
            )
            // Vertically, 18 + 70 + 18 = 106 dp, centered in 130 dp, leaves 12 dp above and below.
            HSpacingWidget(70.dp)
            Image(
                provider = ImageProvider(downIcon),
                contentDescription = "down_icon",
                modifier = GlanceModifier
                    .size(18.dp)
                    .clickable { onClickDown() }
            )
        }

    }
}

/**
 * Sets only a height, so it adds space between items in a Column. VSpacingWidget does the same for
 * width in a Row, and both default to AppDimens.regularSpacing.
 */
@Composable
fun HSpacingWidget(height: Dp = AppDimens.regularSpacing) {
    Box(modifier = GlanceModifier.height(height)) {
    }
}

@Composable
fun VSpacingWidget(width: Dp = AppDimens.regularSpacing) {
    Box(modifier = GlanceModifier.width(width)) {
    }
}

@Composable
fun ButtonWidget(
    remoteKey: RemoteKey,
    isRound: Boolean = false,
    size: Int = 46,
    isButtonApp: Boolean = false,
    onClick: (remoteKey: RemoteKey) -> Unit,
) {
    // Only the width is set, so the height follows the content.
    Box(
        modifier = GlanceModifier
            .width(size.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(
                when {
                    // isRound is checked first. With isRound and isButtonApp both true the round
                    // background still wins, and the app background is used only when isRound is
                    // false and isButtonApp is true.
                    isRound -> R.drawable.bg_button_round
                    isButtonApp.not() -> R.drawable.bg_button_on
                    else -> R.drawable.bg_button_app_widget
                }
            ),
            contentDescription = "background",
            contentScale = ContentScale.FillBounds,
        )
        // Only the 20 dp icon is clickable. It uses the key's name as its content description and
        // hands the same key to onClick.
        Image(
            provider = ImageProvider(remoteKey.res),
            contentDescription = remoteKey.name,
            modifier = GlanceModifier
                .size(20.dp)
                .clickable { onClick(remoteKey) }
        )
    }
}

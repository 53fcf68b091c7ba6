/*
 * Lays out six channel shortcut buttons in two centred rows of three, and each button sends its
 * fixed RemoteKey to the caller's onClick. Button widths come from getWidthHeight3Vizio applied to
 * screenWidth. The outer Box height is worked out in advance from getWidthHeight4Vizio, ratioVizio
 * and paddingRemote, not measured from the buttons. The tab keeps no state, and each press goes
 * straight to the lambda passed in.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.screen.remote.view.paddingRemote
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ratioVizio
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ratioVizio3
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.getWidthHeight3Vizio
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.getWidthHeight4Vizio
import co.garrebex.remote.vizio.widget.screenWidth

@Composable
fun VizioTab3(onClick: (RemoteKey) -> Unit) {
    // Only the first value of the returned pair is used, and the second is dropped.
    val width3 = getWidthHeight3Vizio(screenWidth).first
    // width4 is used only in the height sum below and never sets a button's width.
    val width4 = getWidthHeight4Vizio(screenWidth).first
    // This height comes from width4 and ratioVizio, not from width3 or ratioVizio3. The outer Box
    // therefore does not follow the buttons' own heights, and resizing the buttons needs this kept
    // in step by hand.
    val height = (width4 + width4 + width4) / ratioVizio
    // This adds one paddingRemote above and one below the computed block. For example, with width4
    // = 80.dp, ratioVizio = 2f and paddingRemote = 8.dp, height is 240 / 2 = 120.dp and
    // heightTotal is 136.dp.
    val heightTotal = height + paddingRemote * 2
    // The height gets two more paddingRemote on top of heightTotal, so the earlier example gives
    // 152.dp. This size is fixed and does not grow if the two rows need more room.
    Box(
        Modifier
            .fillMaxWidth()
            .height(heightTotal + paddingRemote * 2)
    ) {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // Padding sits only on the inner sides: end on the first box, both sides on the middle
            // box and start on the last. This leaves 2 × paddingRemote between neighbours and none
            // at the outer edges, so a row spans 3 × width3 + 4 × paddingRemote.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // padding comes before width, so width3 is the content width inside the padding,
                // and this box takes up width3 + paddingRemote in the row.
                Box(
                    Modifier
                        .padding(end = paddingRemote)
                        .width(width3)
                ) {
                    // fillMaxWidth fixes the width to width3 first, so aspectRatio makes the
                    // button width3 / ratioVizio3 tall.
                    ButtonChannelVizio(
                        RemoteKey.KEY_VUDU,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio3),
                        onClick = onClick
                    )
                }

                Box(
                    Modifier
                        .padding(horizontal = paddingRemote)
                        .width(width3)
                ) {
                    ButtonChannelVizio(
                        RemoteKey.KEY_NETFLIX,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio3),
                        onClick = onClick
                    )
                }

                Box(
                    Modifier
                        .padding(start = paddingRemote)
                        .width(width3)
                ) {
                    ButtonChannelVizio(
                        RemoteKey.KEY_PRIME_VIDEO,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio3),
                        onClick = onClick
                    )
                }
            }
            // The gap between the rows is 2 × paddingRemote, the same as the horizontal gap
            // between buttons.
            Spacer(modifier = Modifier.height(paddingRemote + paddingRemote))
            // This row repeats the first row's padding pattern, so its three buttons line up in
            // columns with the row above.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .padding(end = paddingRemote)
                        .width(width3)
                ) {
                    ButtonChannelVizio(
                        RemoteKey.KEY_XUMO,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio3),
                        onClick = onClick
                    )
                }

                Box(
                    Modifier
                        .padding(horizontal = paddingRemote)
                        .width(width3)
                ) {
                    ButtonChannelVizio(
                        RemoteKey.KEY_HULU,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio3),
                        onClick = onClick
                    )
                }

                Box(
                    Modifier
                        .padding(start = paddingRemote)
                        .width(width3)
                ) {
                    // This is the last of the six keys. Adding a seventh would need a new row or a
                    // narrower width, since each row assumes exactly three width3 slots.
                    ButtonChannelVizio(
                        RemoteKey.KEY_IHEART_RADIO,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio3),
                        onClick = onClick
                    )
                }
            }
        }
    }
}

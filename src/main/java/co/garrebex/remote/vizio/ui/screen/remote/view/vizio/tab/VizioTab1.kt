/*
 * Builds the first tab of the Vizio remote as a top row of four buttons and a bottom block of
 * rockers and text buttons. Every button reports its RemoteKey through the single onClick passed
 * into VizioTab1, which hands it unchanged to ViewBottomTab1. Button width comes from the first
 * value of getWidthHeight4Vizio for the screen width. Each button's height then follows from
 * ratioVizio through aspectRatio. Both rows use four boxes with the same widths and padding
 * pattern, so their columns line up vertically.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.times

import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.screen.remote.view.marginRemote
import co.garrebex.remote.vizio.ui.screen.remote.view.paddingRemote
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.compose.ButtonRoku
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ButtonSamsungCH
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ButtonSamsungVol
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.getWidthHeight4Vizio
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ratioVizio
import co.garrebex.remote.vizio.widget.getScreenWidth

@Composable
fun VizioTab1(onClick: (RemoteKey) -> Unit) {
    val screenWidth = getScreenWidth()
    // remember has no keys, so these values are computed on first composition only and are not
    // refreshed if getScreenWidth later returns a different width.
    val widthHeight = remember { getWidthHeight4Vizio(screenWidth) }
    val widthHeightButton = remember { widthHeight.first }
    Column(
        modifier = Modifier.padding(horizontal = marginRemote)
    ) {
        // The outer boxes pad only their inner side and the middle ones pad both sides.
        // Neighbouring buttons are therefore 2 × paddingRemote apart, while the row's outer edges
        // sit flush with the marginRemote padding.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // MUTE BUTTON
            Box(
                modifier = Modifier
                    .padding(end = paddingRemote)
                    .width(widthHeightButton)
                    .aspectRatio(ratioVizio),
            ) {
                ButtonRoku(
                    remoteKey = RemoteKey.MUTE,
                    onClick = onClick,
                )
            }

            // MENU BUTTON
            Box(
                modifier = Modifier
                    .padding(horizontal = paddingRemote)
                    .width(widthHeightButton)
                    .aspectRatio(ratioVizio),
            ) {
                ButtonTextVizio(remoteKey = RemoteKey.KEY_MENU, onClick = onClick)
            }

            // INPUT BUTTON
            Box(
                modifier = Modifier
                    .padding(horizontal = paddingRemote)
                    .width(widthHeightButton)
                    .aspectRatio(ratioVizio),
            ) {
                ButtonTextVizio(remoteKey = RemoteKey.KEY_INPUT, onClick = onClick)
            }

            // RELOAD BUTTON
            Box(
                modifier = Modifier
                    .padding(start = paddingRemote)
                    .width(widthHeightButton)
                    .aspectRatio(ratioVizio),
            ) {
                // Unlike MUTE, RELOAD gets an explicit modifier so the button fills its box's
                // width and keeps the box's ratioVizio shape.
                ButtonRoku(
                    remoteKey = RemoteKey.KEY_RELOAD,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratioVizio),
                    onClick = onClick,
                )
            }
        }

        // Vertical gap of 2 × paddingRemote, matching the horizontal gap between neighbouring
        // buttons in the row above.
        Spacer(modifier = Modifier.height(paddingRemote + paddingRemote))

        ViewBottomTab1(onClick = onClick)
    }
}

/**
 * Lays out the volume rocker, two columns of two stacked text buttons (EXIT over WATCH_FREE, INFO
 * over CC), and the channel rocker, in the same four-slot pattern as the top row.
 */
@Composable
private fun ViewBottomTab1(onClick: (RemoteKey) -> Unit) {
    val widthHeight = getWidthHeight4Vizio(getScreenWidth())
    // Keeps the width from the first composition, even though getWidthHeight4Vizio is called again
    // on every recomposition.
    val widthHeightButton = remember { widthHeight.first }
    val density = LocalDensity.current
    // Height of two stacked text buttons, plus the padding around them for the volume / channel rockers.
    val heightButton = 2 * widthHeightButton / ratioVizio
    // Adds the 2 × paddingRemote spacer that separates the two stacked buttons, so each rocker is
    // exactly as tall as a middle column.
    val heightRocker = paddingRemote * 2 + heightButton
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            //region Volume
            Box(
                modifier = Modifier
                    .padding(end = paddingRemote)
                    .width(widthHeightButton),
            ) {
                // Receives the slot width and heightRocker, so the volume rocker spans the full
                // height of the two-button column beside it.
                ButtonSamsungVol(
                    widthHeightButton,
                    heightRocker,
                    onClick
                )
            }
            //endregion

            Box(
                modifier = Modifier
                    .padding(horizontal = paddingRemote)
                    .width(widthHeightButton),
            ) {
                // Stacks two ratioVizio-shaped buttons that fill the slot width. Their combined
                // height plus the spacer is the value heightRocker is built from.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio),
                    ) {
                        ButtonTextVizio(remoteKey = RemoteKey.KEY_EXIT, onClick = onClick)
                    }
                    // This gap must stay equal to the 2 × paddingRemote term in heightRocker, or
                    // the rockers and the middle columns will differ in height.
                    Spacer(modifier = Modifier.height(paddingRemote * 2))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio),
                    ) {
                        ButtonTextVizio(remoteKey = RemoteKey.KEY_WATCH_FREE, onClick = onClick)
                    }
                }
            }

            Box(
                modifier = Modifier
                    .padding(horizontal = paddingRemote)
                    .width(widthHeightButton),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio),
                    ) {
                        ButtonTextVizio(remoteKey = RemoteKey.KEY_INFO, onClick = onClick)
                    }
                    Spacer(modifier = Modifier.height(paddingRemote * 2))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratioVizio),
                    ) {
                        ButtonTextVizio(remoteKey = RemoteKey.KEY_CC, onClick = onClick)
                    }
                }
            }

            //region CH
            Box(
                modifier = Modifier
                    .padding(start = paddingRemote)
                    .width(widthHeightButton),
            ) {
                // Mirrors the volume rocker on the right edge, with the same width and height.
                ButtonSamsungCH(
                    widthHeightButton,
                    heightRocker,
                    onClick
                )
            }
            //endregion
        }
    }
}

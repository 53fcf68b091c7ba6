/*
 * Builds the second tab of the Vizio remote as a grid of three rows and four columns. Digits 1 to
 * 9 fill the first three columns, and PIC, minus and 0 make up the fourth column of rows one to
 * three. Every cell is a Box of the same width, taken once from getWidthHeight4Vizio for the
 * current screen width, with its height set by ratioVizio. Every button gets its own RemoteKey and
 * the single onClick passed in, so the caller handles all presses. Cells are spaced so that the
 * horizontal and vertical gaps both equal twice paddingRemote.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio.tab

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
import androidx.compose.foundation.layout.Arrangement
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.screen.remote.view.marginRemote
import co.garrebex.remote.vizio.ui.screen.remote.view.paddingRemote
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.compose.ButtonRoku
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ButtonTextSamsung
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.getWidthHeight4Vizio
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ratioVizio
import co.garrebex.remote.vizio.widget.screenWidth

@Composable
fun VizioTab2(
    onClick : (RemoteKey) -> Unit
) {
    // Copied to a local before the remember blocks, so their lambdas read one value for this
    // composition.
    val screenWidth = screenWidth
    // remember has no keys, so the pair is computed on the first composition and kept while this
    // composable stays composed. A later change in screenWidth does not resize the buttons.
    val widthHeight = remember { getWidthHeight4Vizio(screenWidth) }
    // Button width is the first element of the pair; each cell's height comes from aspectRatio
    // below.
    val widthButton = remember { widthHeight.first }
    Column (
        modifier = Modifier.padding(horizontal = marginRemote)
    ) {
        // The outer row spans the column's width inside marginRemote. The inner row is only as
        // wide as its boxes, so the group of buttons sits at the outer row's start.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
            ) {
                // padding comes before width, so width sets the content size and the padding is
                // added outside it. aspectRatio then derives the height from that width: for
                // example, a width of 80dp with a ratio of 1.6 gives a cell 50dp tall. The first
                // box has end-only padding, the middle two have horizontal padding and the last
                // has start-only padding. This makes each gap between neighbours paddingRemote
                // plus paddingRemote, and the row 4 times widthButton plus 6 times paddingRemote
                // wide.
                Box(
                    modifier = Modifier.padding(end = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    // TopStart places the button at the box's top-left corner.
                    ButtonTextSamsung(RemoteKey.KEY_1, onClick = onClick)
                }

                Box(
                    modifier = Modifier.padding(horizontal = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    ButtonTextSamsung(RemoteKey.KEY_2, onClick = onClick)
                }

                Box(
                    modifier = Modifier.padding(horizontal = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    ButtonTextSamsung(RemoteKey.KEY_3, onClick = onClick)
                }

                Box(
                    modifier = Modifier.padding(start = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The fourth column uses different button composables from the digits:
                    // ButtonTextVizio here and ButtonRoku for minus below.
                    ButtonTextVizio(RemoteKey.KEY_PIC, onClick = onClick)
                }
            }
        }
        // Two paddingRemote, matching the horizontal gap between neighbouring cells.
        Spacer(modifier = Modifier.height(paddingRemote + paddingRemote))

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.padding(end = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    ButtonTextSamsung(RemoteKey.KEY_4, onClick = onClick)
                }

                Box(
                    modifier = Modifier.padding(horizontal = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    ButtonTextSamsung(RemoteKey.KEY_5, onClick = onClick)
                }

                Box(
                    modifier = Modifier.padding(horizontal = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    ButtonTextSamsung(RemoteKey.KEY_6, onClick = onClick)
                }

                Box(
                    modifier = Modifier.padding(start = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Minus has the same cell size and padding as the other fourth-column cells;
                    // only the button composable differs.
                    ButtonRoku(RemoteKey.KEY_MINUS, onClick = onClick)
                }
            }
        }

        Spacer(modifier = Modifier.height(paddingRemote + paddingRemote))

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.padding(end = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    ButtonTextSamsung(RemoteKey.KEY_7, onClick = onClick)
                }

                Box(
                    modifier = Modifier.padding(horizontal = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    ButtonTextSamsung(RemoteKey.KEY_8, onClick = onClick)
                }

                Box(
                    modifier = Modifier.padding(horizontal = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    ButtonTextSamsung(RemoteKey.KEY_9, onClick = onClick)
                }

                Box(
                    modifier = Modifier.padding(start = paddingRemote).width(widthButton).aspectRatio(ratioVizio),
                    contentAlignment = Alignment.TopStart
                ) {
                    // 0 takes the last column of the bottom row, so that row reads 7, 8, 9, 0 from
                    // left to right.
                    ButtonTextSamsung(RemoteKey.KEY_0, onClick = onClick)
                }
            }
        }
    }

}

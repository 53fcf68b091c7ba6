/*
 * Computes one cell's width and height for rows of three, four or five remote buttons. The
 * paddings and margins are taken from the screen width and the rest is divided by the count. The
 * height is twice the width over a ratio, plus two paddings.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import co.garrebex.remote.vizio.ui.screen.remote.view.marginRemote
import co.garrebex.remote.vizio.ui.screen.remote.view.paddingRemote

fun getWidthHeight3Vizio(screenWidth: Dp): Pair<Dp, Dp> {
    // For example, if the screen is 360dp, padding 8dp and margin 16dp: 360 - (32 + 48) = 280, so
    // w ≈ 93.3dp and h ≈ 2 × 93.3 / 1.7 + 16 ≈ 125.8dp.
    val w = (screenWidth - (paddingRemote * 4 + marginRemote * 2 * 1.5f)) * 1 / 3
    val h = (2 * w / ratioVizio3) + paddingRemote * 2
    return Pair(w, h)
}

fun getWidthHeight4Vizio(screenWidth: Dp): Pair<Dp, Dp> {
    val w = (screenWidth - (paddingRemote * 6 + marginRemote * 2)) * 1 / 4
    val h = (2 * w / ratioVizio) + paddingRemote * 2
    return Pair(w, h)
}

fun getWidthHeight5Vizio(screenWidth: Dp): Pair<Dp, Dp> {
    val w = (screenWidth - (paddingRemote * 6 + marginRemote * 2)) * 1 / 5
    val h = (2 * w / ratioVizio) + paddingRemote * 2
    return Pair(w, h)
}

var ratioVizio3 = 1.7f
var ratioVizio = 1.2f
var ratioSamSung = 1.3f

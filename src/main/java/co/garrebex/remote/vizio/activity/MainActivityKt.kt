/*
 * Defines a composition local for premium state, defaulting to non-premium with empty lists.
 */
package co.garrebex.remote.vizio.activity

import androidx.compose.runtime.compositionLocalOf
import co.garrebex.remote.vizio.data.global.StorekitState

val LocalPremiumState = compositionLocalOf {
    StorekitState(false, emptyList(), emptyList(), null)
}

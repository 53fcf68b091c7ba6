package co.garrebex.remote.vizio.data.cast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One tile of the cast tab; a VIP tile opens the paywall for a free user.
 */
data class FunctionData(
    val type: CastType,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    @StringRes val description: Int? = null,
    val isVip: Boolean = false,
)

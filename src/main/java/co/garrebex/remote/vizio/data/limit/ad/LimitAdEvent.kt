/*
 * The only event of LimitAdViewModel; its flag becomes the state's isShowDialogLimit.
 */
package co.garrebex.remote.vizio.data.limit.ad

sealed class LimitAdEvent {
    data class ShowDialogLimit(val isShow: Boolean) : LimitAdEvent()
}

/*
 * Inputs to LimitAdViewModel: a cast press, or the limit dialog closing.
 */
package co.garrebex.remote.vizio.data.limit.ad

sealed class LimitAdAction {
    object CastPressed : LimitAdAction()
    object DialogLimitClose : LimitAdAction()
}

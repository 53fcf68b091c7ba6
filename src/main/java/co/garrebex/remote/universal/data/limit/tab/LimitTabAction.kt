/*
 * Singleton actions for the cast tab, remote tab and bottom bar, which a when expression can match
 * exhaustively.
 */
package co.garrebex.remote.universal.data.limit.tab

sealed class LimitTabAction {
    object CastClickLimitAction : LimitTabAction()
    object CastAdsLimitAction : LimitTabAction()
    object RemoteClickLimitAction : LimitTabAction()
    object RemoteAdsLimitAction : LimitTabAction()
    object BottomBarClickAction : LimitTabAction()
}

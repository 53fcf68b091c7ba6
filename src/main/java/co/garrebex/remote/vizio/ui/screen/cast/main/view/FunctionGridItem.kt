/*
 * Turns the cast state's function list into a grid list item and decides what each tap does. A tap
 * first checks the connection: with no device connected it only calls onDiscover. When connected,
 * it stores the tapped function's type in the shared permissionType state, posts CastPressed to
 * the limit-ad view model, and then either sends a non-premium user to the subscription screen for
 * a VIP function or passes the function to onClickFunction.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import co.garrebex.remote.vizio.data.cast.FunctionData
import co.garrebex.remote.vizio.data.limit.ad.LimitAdAction
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState

/** List item that shows the grid of cast functions. */
class FunctionGridItem(
    private val uiCastState: CastState,
    private val isPremium: Boolean,
    private val onDiscover: () -> Unit,
    private val permissionType: MutableState<ServiceType?>,
    private val limitAdViewModel: LimitAdViewModel,
    private val navController: NavController,
    private val onClickFunction: (FunctionData) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // While the list is empty the item emits nothing, so no grid is laid out.
        if (uiCastState.listCast.isEmpty()) return
        else GridFunction(
            uiCastState.listCast,
            isPremium = isPremium,
            onFunctionClick = {
                onFunctionClick(
                    uiCastState = uiCastState,
                    onDiscover = onDiscover,
                    permissionType = permissionType,
                    limitAdViewModel = limitAdViewModel,
                    isPremium = isPremium,
                    navController = navController,
                    onClickFunction = onClickFunction,
                    it = it
                )
            }
        )
    }

    private fun onFunctionClick(
        uiCastState: CastState,
        onDiscover: () -> Unit,
        permissionType: MutableState<ServiceType?>,
        limitAdViewModel: LimitAdViewModel,
        isPremium: Boolean,
        navController: NavController,
        onClickFunction: (FunctionData) -> Unit,
        it: FunctionData
    ) {
        // A disconnected tap goes only to discovery, so the permission type, the ad action and
        // navigation are all left untouched.
        if (!uiCastState.isConnected) {
            onDiscover()
        } else {
            // This is set before the VIP check, so the type is stored even when the user is then
            // sent to the subscription screen.
            permissionType.value = it.type
            limitAdViewModel.postAction(LimitAdAction.CastPressed)
            // For example, a VIP function tapped by a premium user, or any non-VIP function,
            // reaches onClickFunction; only VIP plus non-premium navigates away.
            if (it.isVip && !isPremium) {
                navController.navigate(ScreenName.SubscriptionScreen.route)
            } else {
                onClickFunction.invoke(it)
            }
        }
    }

}

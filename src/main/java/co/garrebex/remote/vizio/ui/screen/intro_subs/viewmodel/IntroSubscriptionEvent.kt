/*
 * Internal state events; UpdateBenefit replaces the screen's benefit list.
 */
package co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel

sealed class IntroSubscriptionEvent {
    data class UpdateBenefit(val listBenefit: List<String>) : IntroSubscriptionEvent()
}

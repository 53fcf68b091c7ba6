/*
 * Sealed root type for the events that VerifyCodeViewModel.onEventTriggered receives.
 */
package co.garrebex.remote.vizio.ui.screen.verifycode

sealed class VerifyCodeEvent

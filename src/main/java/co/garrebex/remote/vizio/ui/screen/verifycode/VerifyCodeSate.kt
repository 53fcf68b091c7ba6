/*
 * Holds the verify-code screen state, which starts with isLoading set to true.
 */
package co.garrebex.remote.vizio.ui.screen.verifycode

data class VerifyCodeSate(val isLoading:Boolean = true)

package co.garrebex.remote.vizio.ui.screen.verifycode

import co.garrebex.remote.vizio.base.BaseViewModel

class VerifyCodeViewModel:BaseViewModel<VerifyCodeSate,VerifyCodeEvent,VerifyCodeAction>() {
    override fun onEventTriggered(event: VerifyCodeEvent) {
        return
    }

    override fun processAction(action: VerifyCodeAction) {
        return
    }

    /**
     * Uses the defaults, so isLoading starts true.
     */
    override fun initState(): VerifyCodeSate = VerifyCodeSate()
}

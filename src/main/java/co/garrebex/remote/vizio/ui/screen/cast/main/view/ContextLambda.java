/*
 * Defers one of two actions until invoked. Type 0 treats the captured target as a Context and
 * calls openSettings. Any other type treats it as a NavigationController and calls
 * navigateToSubscriptionOffer.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import android.content.Context;

import navigation.NavigationController;

import functions.Function0;

public final class ContextLambda implements Function0 {
    // 0 expects a Context, otherwise a NavigationController
    public final int type;
    /**
     * Typed as Object, so the caller must pair it with a matching type, or the cast in invoke
     * throws ClassCastException.
     */
    public final Object target;

    public ContextLambda(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.type) {
            case 0:
                return CastScreenKt$CastScreen$8.openSettings((Context) this.target);
            default:
                return CastScreenKt$MainContent$1$1$2.navigateToSubscriptionOffer((NavigationController) this.target);
        }
    }
}

/*
 * Forwards captured data and a changed value to one of three composables when called with a
 * Composer and an int. The type tag chosen at construction decides both the target composable and
 * how data is cast.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import layout.LayoutScope;

import runtime.Composer;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;
import co.garrebex.remote.vizio.ui.screen.splash.view.SplashScreenKt;
import co.garrebex.remote.vizio.widget.IconSubscriptionKt;

import functions.Function2;

import navigation.NavigationController;

public final class IconContentLambda implements Function2 {
    // selects which composable the captured data is passed to
    public final int type;
    /**
     * A LocalMedia for type 0, a LayoutScope for type 1, and a NavigationController for any other
     * type.
     */
    public final Object data;
    public final int changed;

    /**
     * The parameter order is data, changed, then the type tag, which does not match the field
     * order.
     */
    public IconContentLambda(Object data, int changed, int i) {
        this.type = i;
        this.data = data;
        this.changed = changed;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        int i = this.type;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Any type other than 0 or 1 renders IconSubscriptionContent, so an out-of-range tag still
        // needs a NavigationController in data.
        switch (i) {
            case 0:
                return CastViewKt.recomposeAvatarCast((LocalMedia) this.data, this.changed, composer, intValue);
            case 1:
                return SplashScreenKt.customLinearProgressBarContent((LayoutScope) this.data, this.changed, composer, intValue);
            default:
                return IconSubscriptionKt.IconSubscriptionContent((NavigationController) this.data, this.changed, composer, intValue);
        }
    }
}

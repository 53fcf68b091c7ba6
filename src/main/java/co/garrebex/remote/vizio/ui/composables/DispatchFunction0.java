/*
 * Holds one o_2 value and, when invoked with no arguments, passes it to one of two navigation
 * handlers: flag 0 goes to the app bar, and every other value goes to the intro subscription
 * screen.
 */
package co.garrebex.remote.vizio.ui.composables;

import co.garrebex.remote.vizio.ui.screen.intro_subs.view.IntroSubsScreenKt;

import u2.o_2;

/* Shared no-argument callback; $flag selects which screen lambda runs. */
public final class DispatchFunction0 implements sb.a_2 {
    public final int $flag;
    public final o_2 composer;

    public DispatchFunction0(o_2 composer, int flag) {
        this.$flag = flag;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        switch (this.$flag) {
            case 0:
                return AppBarKt.onAppBarNavigate(this.composer);
            default:
                return IntroSubsScreenKt.onIntroSubsNavigate(this.composer);
        }
    }
}

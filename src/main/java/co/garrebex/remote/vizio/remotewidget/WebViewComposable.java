/*
 * Holds five generically typed slots that are reinterpreted by kind at invoke time. Kind 0 casts
 * all five to thunks and recomposes the direction widget. Any other kind casts the first and last
 * slots to state objects and the middle three to callbacks for the web view page. In both cases
 * flags, the composer and the unboxed changed flags are forwarded.
 */
package co.garrebex.remote.vizio.remotewidget;

import Y.b0_2;
import Y.Composer;

import co.garrebex.remote.vizio.ui.screen.browser.WebViewPageKt;

public final class WebViewComposable implements sb.Function2 {
    // Selects which merged lambda body runs.
    public final int kind;
    public final int flags;
    public final Object slotA;
    /**
     * These three fields are declared as eb.e_2 but cast to sb.Function0 or sb.k when used. A
     * stored value must therefore also be an instance of whichever type the chosen kind expects.
     */
    public final eb.e_2 slotB;
    public final eb.e_2 slotC;
    public final eb.e_2 slotD;
    public final Object slotE;

    public WebViewComposable(Object slotA, eb.e_2 slotB, eb.e_2 slotC, eb.e_2 slotD, Object slotE, int flags, int kind) {
        this.kind = kind;
        this.slotA = slotA;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
        this.slotE = slotE;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                // Casts run only on invoke, so a slot set that doesn't match its kind throws
                // ClassCastException here rather than at construction.
                Composer composer = (Composer) composerObj;
                int changedFlags = (Integer) changedObj;
                return RemoteWidgetOpt2Kt.recomposeDirectionWidget(
                        (sb.Function0) slotA,
                        (sb.Function0) slotB,
                        (sb.Function0) slotC,
                        (sb.Function0) slotD,
                        (sb.Function0) slotE,
                        flags, composer, changedFlags);
            }
            default: {
                // The first and last slots must be b0_2 instances and the middle three sb.k
                // instances, or this branch throws ClassCastException.
                Composer composer = (Composer) composerObj;
                int changedFlags = (Integer) changedObj;
                return WebViewPageKt.recomposeWebViewPage(
                        (b0_2) slotA,
                        (sb.k) slotB,
                        (sb.k) slotC,
                        (sb.k) slotD,
                        (b0_2) slotE,
                        flags, composer, changedFlags);
            }
        }
    }
}

/*
 * Forwards a no-argument call to one of three static bottom sheet helpers, passing one untyped
 * target whose expected type depends on kind. Kinds 0 and 1 expect a_2, and every other kind
 * expects l_2. A target of the wrong type is accepted at construction and fails only at invoke,
 * with ClassCastException.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

import P3.l_2;

public final class DiscoverDelegateAction implements sb.a_2 {
    // Selects which lambda body this instance runs; the target's type depends on it.
    public final int kind;
    public final Object target;

    public DiscoverDelegateAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DiscoverBottomSheetKt$DiscoverBottomSheet$13.DiscoverBottomSheet$lambda$13((sb.a_2) this.target);
            case 1:
                return HowToConnectBottomSheetKt$HowToConnectBottomSheet$2.HowToConnectBottomSheet$lambda$5((sb.a_2) this.target);
            default:
                return DiscoverBottomSheetKt$DiscoverBottomSheet$13.DiscoverBottomSheet$lambda$8((l_2) this.target);
        }
    }
}

/*
 * Recomposes one of four spacing helpers chosen by kind. Each receives the stored weight and two
 * integer paddings, plus the composer and the unboxed changed flags. Kinds 0 and 1 are the
 * vertical and horizontal widget spacers. Kind 2 and the default are the two general spacing
 * helpers.
 */
package co.garrebex.remote.vizio.remotewidget;

import Y.Composer;

import co.garrebex.remote.vizio.ui.composables.SpacingKt;

public final class SpacingComposable implements sb.Function2 {
    // Selects which merged lambda body runs.
    public final int kind;
    public final float weight;
    public final int paddingStart;
    public final int paddingEnd;

    /**
     * The constructor order (paddingStart, weight, paddingEnd, kind) differs from the helper order
     * (weight, paddingStart, paddingEnd). Because both paddings are ints, swapping them compiles
     * silently and exchanges start and end.
     */
    public SpacingComposable(int paddingStart, float weight, int paddingEnd, int kind) {
        this.kind = kind;
        this.weight = weight;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        switch (kind) {
            case 0:
                return RemoteWidgetOpt2Kt.recomposeVSpacingWidget(weight, paddingStart, paddingEnd, composer, changedFlags);
            case 1:
                return RemoteWidgetOpt2Kt.recomposeHSpacingWidget(weight, paddingStart, paddingEnd, composer, changedFlags);
            case 2:
                return SpacingKt.recomposeFirstSpacing(weight, paddingStart, paddingEnd, composer, changedFlags);
            default:
                return SpacingKt.recomposeSecondSpacing(weight, paddingStart, paddingEnd, composer, changedFlags);
        }
    }
}

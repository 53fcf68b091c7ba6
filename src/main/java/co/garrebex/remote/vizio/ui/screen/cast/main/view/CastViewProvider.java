package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import functions.Function0;

/**
 * Each type wraps the same captured action in a different playback control.
 */
public final class CastViewProvider implements Function0 {
    // selects which cast view action wraps the captured callback
    public final int type;
    public final Function0 action;

    public CastViewProvider(Function0 action2, int i) {
        this.type = i;
        this.action = action2;
    }

    @Override
    public final java.lang.Object invoke() {
        // Only 0 to 3 are matched; every other value runs invokeNext.
        switch (this.type) {
            case 0:
                return CastViewKt.invokeOpenCast(this.action);
            case 1:
                return CastViewKt.invokeClose(this.action);
            case 2:
                return CastViewKt.invokePrevious(this.action);
            case 3:
                return CastViewKt.invokePlay(this.action);
            default:
                return CastViewKt.invokeNext(this.action);
        }
    }
}

package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each type wraps the same captured action in a different playback control.
 */
public final class CastViewProvider implements Function0<Unit> {
    // selects which cast view action wraps the captured callback
    public final int type;
    public final Function0<Unit> action;

    public CastViewProvider(Function0<Unit> action2, int i) {
        this.type = i;
        this.action = action2;
    }

    @Override
    public final Unit invoke() {
        // MediaCast's cast, close, previous, play and next clicks each run the callback they were
        // given. Only 0 to 3 are matched; every other value is the next click.
        switch (this.type) {
            case 0:
                return this.action.invoke();
            case 1:
                return this.action.invoke();
            case 2:
                return this.action.invoke();
            case 3:
                return this.action.invoke();
            default:
                return this.action.invoke();
        }
    }
}

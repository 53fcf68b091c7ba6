package co.garrebex.remote.vizio.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Forwards the captured block to the handler selected by type.
public final class AppDialogThunk implements Function0<Unit> {
    public final int type;
    public final Function0<Unit> block;

    public AppDialogThunk(Function0<Unit> block, int type) {
        this.type = type;
        this.block = block;
    }

    @Override
    public final Unit invoke() {
        // Both of AppDialog's lambdas run the block it was given: type 0 its button's, any other
        // value its dismiss request's.
        switch (type) {
            case 0:
                return block.invoke();
            default:
                return block.invoke();
        }
    }
}

package co.garrebex.remote.vizio.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import co.garrebex.remote.vizio.ui.screen.discover.dialog.DialogErrorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Forwards to the dialog function selected by type.
public final class AppDialogLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Type 0 restarts AppDialog, and any other value, negatives included, restarts
     * DialogError, each with its message, its block and its changed flags.
     */
    public final int type;
    public final String name;
    public final Function0<Unit> block;
    public final int flags;

    public AppDialogLambda(String name, Function0<Unit> block, int flags, int type) {
        this.type = type;
        this.name = name;
        this.block = block;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer rawChanged) {
        // rawChanged, the recomposer's force flag, is not passed on, as in the compiler's restart
        // lambdas.
        switch (type) {
            case 0:
                AppDialogKt.AppDialog(name, block, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            default:
                DialogErrorKt.DialogError(name, block, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        }
        return Unit.INSTANCE;
    }
}

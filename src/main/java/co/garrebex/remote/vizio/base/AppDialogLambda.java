package co.garrebex.remote.vizio.base;

import Y.o_2;

import co.garrebex.remote.vizio.ui.screen.discover.dialog.DialogErrorKt;

import sb.n_2;

// Forwards to the dialog function selected by type.
public final class AppDialogLambda implements n_2 {
    /**
     * Type 0 calls invokeAppDialog, and any other value, negatives included, calls
     * invokeDialogError.
     */
    public final int type;
    public final String name;
    public final sb.a_2 block;
    public final int flags;

    public AppDialogLambda(String name, sb.a_2 block, int flags, int type) {
        this.type = type;
        this.name = name;
        this.block = block;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        o_2 composer = (o_2) rawComposer;
        // rawChanged must be a non-null Integer, because unboxing null throws
        // NullPointerException.
        int changed = (Integer) rawChanged;
        switch (type) {
            case 0:
                return AppDialogKt.invokeAppDialog(name, block, flags, composer, changed);
            default:
                return DialogErrorKt.invokeDialogError(name, block, flags, composer, changed);
        }
    }
}

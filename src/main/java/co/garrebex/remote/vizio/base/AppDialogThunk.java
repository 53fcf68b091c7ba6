package co.garrebex.remote.vizio.base;

// Forwards the captured block to the handler selected by type.
public final class AppDialogThunk implements sb.a_2 {
    public final int type;
    public final sb.a_2 block;

    public AppDialogThunk(sb.a_2 block, int type) {
        this.type = type;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        // Only type 0 runs invokeBlock; every other value goes to invokeDismiss.
        switch (type) {
            case 0:
                return AppDialogKt$AppDialog$2.invokeBlock(block);
            default:
                return AppDialogKt.invokeDismiss(block);
        }
    }
}

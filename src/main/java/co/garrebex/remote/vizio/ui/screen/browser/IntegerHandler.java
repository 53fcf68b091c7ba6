/*
 * Unboxes its single argument as an Integer and returns whatever itemTextForIndex yields for that
 * index.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

public final class IntegerHandler implements sb.k {
    @Override
    public final Object invoke(Object prefValue) {
        return CastVideoBottomSheetKt$CastVideoBottomSheet$1.itemTextForIndex(((Integer) prefValue).intValue());
    }
}

/*
 * Holds no state; it casts its one argument to Integer and passes it to
 * DiscoverBottomSheet$lambda$13$lambda$12.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

import sb.k;

public final class DiscoverIntegerCallback implements k {
    @Override
    public final Object invoke(Object obj) {
        return DiscoverBottomSheetKt$DiscoverBottomSheet$13.DiscoverBottomSheet$lambda$13$lambda$12((Integer) obj);
    }
}

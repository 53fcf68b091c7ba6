/*
 * Keeps one media item, a callback and an index, and on each invoke forwards them, plus the two
 * invoke arguments, to one of three functions picked by kind. The first invoke argument is cast to
 * Y.o_2 and the second is unboxed from Integer, so any other type, or a null second argument,
 * fails with an exception before the target runs.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.UIAudioLocalKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVScreenKt;

/**
 * Restart lambda for a composable that takes a media item, a callback and an index;
 * {@code kind} selects which composable is called.
 */
public final class MediaSheetInvoker implements sb.n_2 {
    /**
     * 0 calls itemVideoCastRef, 1 calls invokeItemAudioIndexed, and every other value, negatives
     * included, calls itemIPTVEntry.
     */
    public final int kind;
    public final LocalMedia media;
    public final sb.k onSelect;
    public final int index;

    /**
     * kind is the last constructor parameter even though it is the first field, so call sites must
     * pass it after the index.
     */
    public MediaSheetInvoker(LocalMedia media, sb.k onSelect, int index, int kind) {
        this.kind = kind;
        this.media = media;
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public final Object invoke(Object recomposeState, Object otherState) {
        switch (kind) {
            case 0: {
                Y.o_2 recomposeState1 = (Y.o_2) recomposeState;
                int otherState1 = ((Integer) otherState).intValue();
                return CastVideoBottomSheetKt.itemVideoCastRef(media, onSelect, index, recomposeState1, otherState1);
            }
            case 1: {
                Y.o_2 recomposeState1 = (Y.o_2) recomposeState;
                int otherState1 = ((Integer) otherState).intValue();
                return UIAudioLocalKt.invokeItemAudioIndexed(media, onSelect, index, recomposeState1, otherState1);
            }
            default: {
                Y.o_2 recomposeState1 = (Y.o_2) recomposeState;
                int otherState1 = ((Integer) otherState).intValue();
                return IPTVScreenKt.itemIPTVEntry(media, onSelect, index, recomposeState1, otherState1);
            }
        }
    }
}

/*
 * Stores three untyped arguments plus a changed value and, when invoked with a composer and an
 * Integer, calls one of nine targets chosen by kind. Every target receives the three stored
 * arguments cast to its own types, then changed, then the composer, then the unboxed Integer, so
 * argument types are checked only when invoke runs.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import E.r0_2;

import S.c1_2;

import Y.b0_2;

import co.garrebex.fluttv.community.Community;
import co.garrebex.fluttv.community.Device;
import co.garrebex.remote.vizio.data.model.media.LocalMedia;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.ActionMediaViewKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoScreenKt;
import co.garrebex.remote.vizio.ui.screen.channel.view.ChannelScreenKt;
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel;
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverScreenKt;
import co.garrebex.remote.vizio.ui.screen.discover.dialog.DisconnectBottomSheetKt;
import co.garrebex.remote.vizio.ui.screen.subscription.view.OldSubscriptionScreenKt;
import co.garrebex.remote.vizio.ui.screen.subscription.view.SubscriptionScreenKt;

import java.util.List;

/**
 * Restart lambda for composables that take three arguments; {@code kind} selects which one is called.
 */
public final class ScreenContentLambda implements sb.n_2 {
    public final int kind;
    /**
     * Fixed at construction and passed to the target before the composer, separate from the flags
     * unboxed from the second invoke argument.
     */
    public final int changed;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * changed comes first and kind second here, the reverse of the field order, so swapping them
     * compiles but picks the wrong target.
     */
    public ScreenContentLambda(int changed, int kind, Object arg0, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object recomposeState, Object otherState) {
        switch (kind) {
            case 0: {
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                // Needs a c1_2, a List and an sb.n_2; the List is passed raw, so its element type
                // is not checked here.
                return CastVideoBottomSheetKt.castVideoBottomSheetRef(
                        (c1_2) arg0,
                        (List) arg1,
                        (sb.n_2) arg2,
                        changed,
                        composer,
                        flags);
            }
            case 1: 
            {
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                // Needs an r0_2, a Community.StateInfo and an sb.a_2.
                return ActionMediaViewKt.recomposeButtonPlay(
                        (r0_2) arg0,
                        (Community.StateInfo) arg1,
                        (sb.a_2) arg2,
                        changed,
                        composer,
                        flags);
            }
            case 2:
            {
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                // Needs a b0_2, an sb.k and an sb.a_2.
                return CastImageOnlineScreenKt.recomposeInputImageSearch(
                        (b0_2) arg0,
                        (sb.k) arg1,
                        (sb.a_2) arg2,
                        changed,
                        composer,
                        flags);
            }
            case 3:
            {
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                // Both first arguments are LocalMedia, so swapping arg0 and arg1 raises no
                // exception and only changes which item the target sees in each position.
                return CastVideoScreenKt.forwardItemVideoInfo(
                        (LocalMedia) arg0,
                        (LocalMedia) arg1,
                        (sb.k) arg2,
                        changed,
                        composer,
                        flags);
            }
            case 4:
            {
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                // Needs a u2.o_2, a ChannelViewModel and an sb.a_2.
                return ChannelScreenKt.invokeChannelScreen(
                        (u2.o_2) arg0,
                        (ChannelViewModel) arg1,
                        (sb.a_2) arg2,
                        changed,
                        composer,
                        flags);
            }
            case 5:
            {
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                // arg0 and arg1 are both Device, so an exchange of the two passes the casts
                // unnoticed.
                return DiscoverScreenKt.invokeItemDevice(
                        (Device) arg0,
                        (Device) arg1,
                        (sb.k) arg2,
                        changed,
                        composer,
                        flags);
            }
            case 6:
            {
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                // arg1 and arg2 are both sb.a_2, so their order is not checked by the casts.
                return DisconnectBottomSheetKt.restartDisconnectBottomSheet(
                        (c1_2) arg0,
                        (sb.a_2) arg1,
                        (sb.a_2) arg2,
                        changed,
                        composer,
                        flags);
            }
            case 7:
            {
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                // arg0 and arg1 are both String, so the casts cannot catch them being passed in
                // the wrong order.
                return OldSubscriptionScreenKt.recomposeFooterItem(
                        (String) arg0,
                        (String) arg1,
                        (k0.o_2) arg2,
                        changed,
                        composer,
                        flags);
            }
            // Reached for kind 8 and for any value outside 0 to 7, including negatives; all three
            // arguments must be sb.a_2.
            default: {
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                return SubscriptionScreenKt.showSubscriptionBottom(
                        (sb.a_2) arg0,
                        (sb.a_2) arg1,
                        (sb.a_2) arg2,
                        changed,
                        composer,
                        flags);
            }
        }
    }
}

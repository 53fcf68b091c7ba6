package co.garrebex.remote.vizio.ui.screen.browser;

import E.v_2;

import Y.b0_2;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoScreenKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardScreenKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel;

import java.util.List;

/**
 * Restart lambda for composables with six arguments; the constructor used decides which one is called.
 */
public final class WebPageComposable implements sb.n_2 {
    /**
     * Each constructor fixes kind and stores its arguments in a different field order. invoke must
     * read them back with the same mapping; changing one side alone passes wrong values.
     */
    public final int kind;
    public final int changed;
    /**
     * changed and changedMask are passed through untouched, alongside the per-call flags.
     */
    public final int changedMask;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * For kind 0, first is composeState, second is composeState2, third is function12, fourth is
     * function13, fifth is function11 and sixth is modifier. The three sb.k slots share a type, so
     * a mix-up will not throw.
     */
    public WebPageComposable(k0.o_2 modifier, b0_2 composeState, sb.k function11, sb.k function12, sb.k function13, b0_2 composeState2, int changed, int changedMask) {
        this.kind = 0;
        this.sixth = modifier;
        this.first = composeState;
        this.fifth = function11;
        this.third = function12;
        this.fourth = function13;
        this.second = composeState2;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    /**
     * Kind 1 keeps arguments in declaration order, first through sixth.
     */
    public WebPageComposable(v_2 lazyGridItemScope, Long l, Long l2, Community.StateInfo stateInfo, sb.k function1, k0.o_2 modifier, int i, int i2) {
        this.kind = 1;
        this.first = lazyGridItemScope;
        this.second = l;
        this.third = l2;
        this.fourth = stateInfo;
        this.fifth = function1;
        this.sixth = modifier;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * For kind 2, second holds list, third holds list3 and fifth holds list2. All are List, so
     * swapping them is silent.
     */
    public WebPageComposable(u2.o_2 composer, String str, List list, List list2, List list3, WhiteboardViewModel viewModel, int i, int i2) {
        this.kind = 2;
        this.sixth = composer;
        this.first = str;
        this.second = list;
        this.fifth = list2;
        this.third = list3;
        this.fourth = viewModel;
        this.changed = i;
        this.changedMask = i2;
    }

    @Override
    public final Object invoke(Object recomposeState, Object otherState) {
        switch (kind) {
            case 0:
                Y.o_2 composer = (Y.o_2) recomposeState;
                int flags = ((Integer) otherState).intValue();
                return WebPageKt.restartWebPage(
                        (k0.o_2) sixth,
                        (b0_2) first,
                        (sb.k) fifth,
                        (sb.k) third,
                        (sb.k) fourth,
                        (b0_2) second,
                        changed,
                        changedMask,
                        composer,
                        flags);
            case 1:
                Y.o_2 composer1 = (Y.o_2) recomposeState;
                int flags1 = ((Integer) otherState).intValue();
                return CastVideoScreenKt.forwardTrackVideo(
                        (v_2) first,
                        (Long) second,
                        (Long) third,
                        (Community.StateInfo) fourth,
                        (sb.k) fifth,
                        (k0.o_2) sixth,
                        changed,
                        changedMask,
                        composer1,
                        flags1);
            default:
                Y.o_2 composer2 = (Y.o_2) recomposeState;
                int flags2 = ((Integer) otherState).intValue();
                return WhiteboardScreenKt.updateWhiteboardScreen(
                        (u2.o_2) sixth,
                        (String) first,
                        (List) second,
                        (List) fifth,
                        (List) third,
                        (WhiteboardViewModel) fourth,
                        changed,
                        changedMask,
                        composer2,
                        flags2);
        }
    }
}

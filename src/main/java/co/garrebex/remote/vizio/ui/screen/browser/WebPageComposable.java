/*
 * Stores six arguments and two flag ints through one of three constructors and, when called with a
 * composer, re-invokes WebPage, TrackVideo or WhiteboardScreen with those arguments. Each
 * constructor scatters its parameters across the six generic slots in its own order, and invoke
 * reads them back in exactly that order, so a constructor and its case must be changed together.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoScreenKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardScreenKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel;

import java.util.List;

/**
 * Restart lambda for composables with six arguments; the constructor used decides which one is called.
 */
public final class WebPageComposable implements Function2<Composer, Integer, Unit> {
    /**
     * Set only by the constructors to 0, 1 or 2; any other value would fall to the
     * WhiteboardScreen branch.
     */
    public final int kind;
    /**
     * Sent through updateChangedFlags with its lowest bit set; changedMask goes to the target
     * unchanged.
     */
    public final int changed;
    public final int changedMask;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * For kind 0, first is composeState, second is composeState2, third is function12, fourth is
     * function13, fifth is function11 and sixth is modifier. The three Function1 slots share a type, so
     * a mix-up will not throw.
     */
    public WebPageComposable(Modifier modifier, MutableState composeState, Function1 function11, Function1 function12, Function1 function13, MutableState composeState2, int changed, int changedMask) {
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
     * Kind 1 fills the slots in parameter order, first through sixth.
     */
    public WebPageComposable(BoxScope lazyGridItemScope, Long l, Long l2, Community.StateInfo stateInfo, Function1 function1, Modifier modifier, int i, int i2) {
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
     * The NavController goes to sixth, the string to first, and the three lists to second, fifth
     * and third in that order; the lists share a type, so a misplaced one passes the cast.
     */
    public WebPageComposable(NavController composer, String str, List list, List list2, List list3, WhiteboardViewModel viewModel, int i, int i2) {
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
    public final Unit invoke(Composer composer, Integer force) {
        switch (kind) {
            case 0:
                // Reads sixth, first, fifth, third, fourth, second, matching where the kind 0
                // constructor put modifier, composeState, function11, function12, function13 and
                // composeState2.
                WebPageKt.WebPage(
                        (Modifier) sixth,
                        (MutableState) first,
                        (Function1) fifth,
                        (Function1) third,
                        (Function1) fourth,
                        (MutableState) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedMask);
                return Unit.INSTANCE;
            case 1:
                CastVideoScreenKt.TrackVideo(
                        (BoxScope) first,
                        (Long) second,
                        (Long) third,
                        (Community.StateInfo) fourth,
                        (Function1) fifth,
                        (Modifier) sixth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedMask);
                return Unit.INSTANCE;
            default:
                // Reads sixth, first, second, fifth, third, fourth, undoing the kind 2
                // constructor's placement so list, list2 and list3 reach the target in parameter
                // order.
                WhiteboardScreenKt.WhiteboardScreen(
                        (NavController) sixth,
                        (String) first,
                        (List) second,
                        (List) fifth,
                        (List) third,
                        (WhiteboardViewModel) fourth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedMask);
                return Unit.INSTANCE;
        }
    }
}

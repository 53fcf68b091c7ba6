/*
 * Forwards a two-argument invoke to one of nine static functions in other classes, chosen by the
 * integer $flag fixed when the object is built. Each constructor parks three captured objects in
 * $$default, $$stable and $$keys and two ints in $$changed and $$dirty. invoke casts its first
 * argument to o_2 and its second to Integer, then calls the chosen target with the stored values
 * cast back to that target's parameter types. The slot a constructor fills must match the slot the
 * matching case reads, so adding a constructor or a case means keeping that pairing.
 */
package co.garrebex.remote.vizio.ui.composables;

import S.c1_2;

import Y.b0_2;
import Y.o_2;

import co.garrebex.remote.vizio.ui.screen.browser.WebBrowserScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlDialogKt;
import co.garrebex.remote.vizio.ui.screen.discover.dialog.VerifyCodeBottomSheetKt;
import co.garrebex.remote.vizio.ui.screen.rating.view.RatingViewKt;
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ButtonSamSungKt;
import co.garrebex.remote.vizio.ui.screen.setting.view.SettingScreenKt;
import co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingViewModel;
import co.garrebex.remote.vizio.ui.screen.subscription.view.SubscriptionScreenNewKt;
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import sb.k;
import sb.n_2;

/* Shared two-argument composable lambda with three captured values; $flag selects the target. */
public final class ComposeFunction2 implements n_2 {
    public final int $$changed;
    /**
     * Untyped slot whose runtime type depends on $flag, for example a Float when $flag is 2 and a
     * b0_2 when it is 4; the same holds for $$keys and $$stable.
     */
    public final Object $$default;
    /**
     * Passed along as a plain int together with $$changed; every target receives both, though
     * their positions in the argument list differ from case to case.
     */
    public final int $$dirty;
    public final Object $$keys;
    public final Object $$stable;
    /**
     * Values 0 to 7 each select their own case; 8 and any other value, negative ones included,
     * reach the default branch.
     */
    public final int $flag;

    /**
     * Fixes $flag at 1, whose case reads $$default, $$stable and $$keys as sb.a_2 in that order,
     * so firstAction, secondAction and thirdAction reach the browser function in the order given
     * here.
     */
    public ComposeFunction2(int changed, int dirty, sb.a_2 firstAction, sb.a_2 secondAction, sb.a_2 thirdAction) {
        this.$flag = 1;
        this.$$default = firstAction;
        this.$$stable = secondAction;
        this.$$changed = changed;
        this.$$keys = thirdAction;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts run only inside invoke, so a slot holding the wrong type for its flag throws
        // ClassCastException when the object is called, not when it is built; a null second
        // argument fails on unboxing.
        switch (this.$flag) {
            case 0:
                o_2 composer = (o_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // No typed constructor sets flag 0, so this case is reached only through a general
                // constructor, with the sb.a_2 landing in $$default.
                return ButtonKt.recomposeButton((k0.o_2) this.$$stable, (sb.a_2) this.$$default, (n_2) this.$$keys, this.$$changed, this.$$dirty, composer, intValue);
            case 1:
                o_2 composer2 = (o_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                return WebBrowserScreenKt.updateBottomBrowser((sb.a_2) this.$$default, (sb.a_2) this.$$stable, this.$$changed, (sb.a_2) this.$$keys, this.$$dirty, composer2, intValue2);
            case 2:
                o_2 composer3 = (o_2) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                return VolumeControlDialogKt.trackVolumeRecompose((Float) this.$$default, (k) this.$$keys, (k0.o_2) this.$$stable, this.$$changed, this.$$dirty, composer3, intValue3);
            case 3:
                o_2 composer4 = (o_2) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                return VerifyCodeBottomSheetKt.invokeVerifyCodeBottomSheet(this.$$changed, (c1_2) this.$$stable, (k) this.$$keys, (sb.a_2) this.$$default, this.$$dirty, composer4, intValue4);
            case 4:
                o_2 composer5 = (o_2) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                return RatingViewKt.recomposeTextFieldBase((b0_2) this.$$default, (String) this.$$keys, this.$$changed, (k0.o_2) this.$$stable, this.$$dirty, composer5, intValue5);
            case 5:
                o_2 composer6 = (o_2) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                return SettingScreenKt.recomposeDialogRestore((b0_2) this.$$stable, (Boolean) this.$$keys, (sb.a_2) this.$$default, this.$$changed, this.$$dirty, composer6, intValue6);
            case 6:
                o_2 composer7 = (o_2) composerArg;
                int intValue7 = ((Integer) changedArg).intValue();
                return SettingScreenKt.recomposeSettingScreen((u2.o_2) this.$$stable, (SettingViewModel) this.$$keys, (sb.a_2) this.$$default, this.$$changed, this.$$dirty, composer7, intValue7);
            case 7:
                o_2 composer8 = (o_2) composerArg;
                int intValue8 = ((Integer) changedArg).intValue();
                return SubscriptionScreenNewKt.invokeSubscriptionScreenNew((u2.o_2) this.$$stable, (String) this.$$default, (SubscriptionViewModel) this.$$keys, this.$$changed, this.$$dirty, composer8, intValue8);
            default:
                o_2 composer9 = (o_2) composerArg;
                int intValue9 = ((Integer) changedArg).intValue();
                return ButtonSamSungKt.recomposeTrackpadToggle((k0.o_2) this.$$stable, (sb.a_2) this.$$default, (sb.a_2) this.$$keys, this.$$changed, this.$$dirty, composer9, intValue9);
        }
    }

    public ComposeFunction2(int changed, c1_2 sheetState, k onValue, sb.a_2 action, int dirty) {
        this.$flag = 3;
        this.$$changed = changed;
        this.$$stable = sheetState;
        this.$$keys = onValue;
        this.$$default = action;
        this.$$dirty = dirty;
    }

    public ComposeFunction2(Float value, k onValue, k0.o_2 modifier, int changed, int dirty) {
        this.$flag = 2;
        this.$$default = value;
        this.$$keys = onValue;
        this.$$stable = modifier;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }

    public ComposeFunction2(b0_2 state, String text, int changed, k0.o_2 modifier, int dirty) {
        this.$flag = 4;
        this.$$default = state;
        this.$$keys = text;
        this.$$changed = changed;
        this.$$stable = modifier;
        this.$$dirty = dirty;
    }

    /**
     * General constructor: first goes to $$stable, second to $$default and third to $$keys. For
     * flag 7, the arguments (modifier, String, SubscriptionViewModel) land exactly where that case
     * reads them.
     */
    public ComposeFunction2(Object first, Object second, Object third, int changed, int dirty, int flag) {
        this.$flag = flag;
        this.$$stable = first;
        this.$$default = second;
        this.$$keys = third;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }

    /**
     * Unlike the previous constructor, second goes to $$keys and the action to $$default. A call
     * whose third argument has static type sb.a_2 binds here, because Java picks the more specific
     * overload. So flag 5 with (b0_2, Boolean, action) matches the reads in case 5.
     */
    public ComposeFunction2(Object first, Object second, sb.a_2 action, int changed, int dirty, int flag) {
        this.$flag = flag;
        this.$$stable = first;
        this.$$keys = second;
        this.$$default = action;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }
}

/*
 * Runs one of eight composables, picked by kind, passing the two captured objects first and then
 * the composer this adapter is called with. Each call rebuilds the changed mask from the captured
 * bits and forwards the captured flags untouched. invoke returns Unit.INSTANCE on every path,
 * whatever the composable does. The Integer argument is never read, so the mask depends only on
 * values fixed at construction.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.ui.screen.intro.view.IntroScreenKt;
import co.garrebex.remote.vizio.ui.screen.intro.viewmodel.IntroViewModel;
import co.garrebex.remote.vizio.ui.screen.intro_subs.view.IntroSubsScreenKt;
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;
import co.garrebex.remote.vizio.ui.screen.language.LanguageViewModel;
import co.garrebex.remote.vizio.ui.screen.language.view.LanguageScreenKt;
import co.garrebex.remote.vizio.ui.screen.miracast.view.MiraCastViewKt;
import co.garrebex.remote.vizio.ui.screen.splash.view.SplashScreenKt;
import co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashViewModel;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardListScreenKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel;
import co.garrebex.remote.vizio.util.ImageUtilKt;

// Forwards a (composer, changed) call to the composable chosen by kind
public final class ScreenContentAdapter implements Function2<Composer, Integer, Unit> {

    public final int kind;
    public final Object first;

    public final Object second;

    /**
     * Captured changed mask. Every case ORs it with 1 before handing it to updateChangedFlags, so
     * bit 0 is always set on the way in; for example, a captured 6 is passed on as 7.
     */
    public final int changedBits;
    /**
     * Passed as the last argument exactly as captured, with no change on any path.
     */
    public final int flags;

    /**
     * The kind comes last here, after the two objects and the two int masks, while
     * ScreenCallbackAdapter takes it first.
     */
    public ScreenContentAdapter(Object first, Object second, int changedBits, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Composer p0, Integer p1) {
        // Cases 1 to 6 all expect a NavController first (the language screen a NavHostController). Case 0 expects a MutableState first, and the default
        // expects a String with a Modifier. Any kind above 6 or below 0 reaches the image loader.
        switch (kind) {
            // Nothing in this adapter checks that the second object is a VolumeControlViewModel,
            // so a wrong pairing fails only at this cast, when the composable is first invoked.
            case 0:
                VolumeControlDialogKt.VolumeControlDialog(
                    (MutableState) first, (VolumeControlViewModel) second, p0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
                return Unit.INSTANCE;
            case 1:
                IntroScreenKt.IntroScreen(
                    (NavController) first, (IntroViewModel) second, p0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
                return Unit.INSTANCE;
            case 2:
                IntroSubsScreenKt.IntroSubsScreen(
                    (NavController) first, (IntroSubsViewModel) second, p0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
                return Unit.INSTANCE;
            case 3:
                LanguageScreenKt.LanguageScreen(
                    (NavHostController) first, (LanguageViewModel) second, p0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
                return Unit.INSTANCE;
            // The second object here is a LimitTabViewModel, not a view model of the screen's own
            // package as in the other navigation cases.
            case 4:
                MiraCastViewKt.MiraCastView(
                    (NavController) first, (LimitTabViewModel) second, p0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
                return Unit.INSTANCE;
            case 5:
                SplashScreenKt.SplashScreen(
                    (NavController) first, (SplashViewModel) second, p0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
                return Unit.INSTANCE;
            case 6:
                WhiteboardListScreenKt.WhiteboardListScreen(
                    (NavController) first, (WhiteboardViewModel) second, p0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
                return Unit.INSTANCE;
            // A null first object still passes the String cast, since casting null never throws in
            // Java; only a non-null value of another type fails here.
            default:
                ImageUtilKt.LoadImageFromUrl(
                    (String) first, (Modifier) second, p0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
                return Unit.INSTANCE;
        }
    }
}

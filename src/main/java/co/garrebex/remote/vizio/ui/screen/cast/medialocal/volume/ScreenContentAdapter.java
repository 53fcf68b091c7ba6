package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume;

import Y.Composer;
import Y.b0_2;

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

import sb.Function2;

// Forwards a (composer, changed) call to the composable chosen by kind
public final class ScreenContentAdapter implements Function2 {

    public final int kind;
    public final Object first;

    public final Object second;

    /**
     * Captured once and passed unchanged on every call, while p1 arrives fresh with each
     * invocation.
     */
    public final int changedBits;
    public final int flags;

    /**
     * kind comes last here, after two other ints; swapping it with changedBits or flags still
     * compiles but silently picks another target.
     */
    public ScreenContentAdapter(Object first, Object second, int changedBits, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Cases 1 to 6 all expect a u2.o_2 first. Case 0 expects a b0_2 first, and the default
        // expects a String with a k0.o_2. Any kind above 6 or below 0 reaches the image loader.
        switch (kind) {
            // For every kind, p0 must be a Composer and p1 an Integer, or the cast throws.
            case 0:
                return VolumeControlDialogKt.volumeControlDialogRecompose(
                    (b0_2) first, (VolumeControlViewModel) second, changedBits, flags, (Composer) p0, (Integer) p1);
            case 1:
                return IntroScreenKt.callIntroScreen(
                    (u2.o_2) first, (IntroViewModel) second, changedBits, flags, (Composer) p0, (Integer) p1);
            case 2:
                return IntroSubsScreenKt.invokeIntroSubsScreen(
                    (u2.o_2) first, (IntroSubsViewModel) second, changedBits, flags, (Composer) p0, (Integer) p1);
            case 3:
                return LanguageScreenKt.restartLanguageScreen(
                    (u2.o_2) first, (LanguageViewModel) second, changedBits, flags, (Composer) p0, (Integer) p1);
            case 4:
                return MiraCastViewKt.rerenderMiraCastView(
                    (u2.o_2) first, (LimitTabViewModel) second, changedBits, flags, (Composer) p0, (Integer) p1);
            case 5:
                return SplashScreenKt.splashScreenContent(
                    (u2.o_2) first, (SplashViewModel) second, changedBits, flags, (Composer) p0, (Integer) p1);
            case 6:
                return WhiteboardListScreenKt.whiteboardListScreenContent(
                    (u2.o_2) first, (WhiteboardViewModel) second, changedBits, flags, (Composer) p0, (Integer) p1);
            default:
                return ImageUtilKt.recomposeLoadImageFromUrl(
                    (String) first, (k0.o_2) second, changedBits, flags, (Composer) p0, (Integer) p1);
        }
    }
}

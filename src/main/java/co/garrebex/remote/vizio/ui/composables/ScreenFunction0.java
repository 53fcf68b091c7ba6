/*
 * Wraps one sb.a_2 and, when invoked with no arguments, passes it to one of twenty-one static
 * handlers chosen by $flag, returning that handler's result. The stored value is the only thing
 * any handler receives, so the flag alone decides which screen code runs.
 */
package co.garrebex.remote.vizio.ui.composables;

import co.garrebex.remote.vizio.ui.screen.browser.WebBrowserScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.ActionMediaViewKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarMediaKt;
import co.garrebex.remote.vizio.ui.screen.home.dialog.LimitInterstitialDialogKt;

/* Shared no-argument callback wrapping another callback; $flag selects the target. */
public final class ScreenFunction0 implements sb.a_2 {
    /**
     * Values 0 to 19 each select a case; 20 or any other value, negatives included, runs the
     * toolbar menu handler.
     */
    public final int $flag;
    /**
     * Handed unchanged to the chosen handler; invoke never calls it directly.
     */
    public final sb.a_2 delegate;

    public ScreenFunction0(sb.a_2 delegate, int flag) {
        this.$flag = flag;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // Flags group by target class: 0 is the app bar, 1 and 2 are buttons, 3 to 5 are the
        // browser, 6 to 16 are media actions, 17 is the limit dialog, and 18 and up are the media
        // toolbar.
        switch (this.$flag) {
            case 0:
                return AppBarKt.onAppBarActionClick(this.delegate);
            case 1:
                return ButtonKt.onButtonClick(this.delegate);
            case 2:
                return ButtonKt.onButtonIconClick(this.delegate);
            case 3:
                return WebBrowserScreenKt.onBrowserActionClick(this.delegate);
            case 4:
                return WebBrowserScreenKt.onBrowserIconClick(this.delegate);
            case 5:
                return WebBrowserScreenKt.onBrowserItemClick(this.delegate);
            case 6:
                return ActionMediaViewKt.onMediaActionClick(this.delegate);
            case 7:
                return ActionMediaViewKt.onMediaButtonClick(this.delegate);
            case 8:
                return ActionMediaViewKt.onMediaIconClick(this.delegate);
            case 9:
                return ActionMediaViewKt.onMediaItemClick(this.delegate);
            case 10:
                return ActionMediaViewKt.onMediaControlClick(this.delegate);
            case 11:
                return ActionMediaViewKt.onMediaRowClick(this.delegate);
            case 12:
                return ActionMediaViewKt.onMediaToggleClick(this.delegate);
            case 13:
                return ActionMediaViewKt.onMediaOptionClick(this.delegate);
            case 14:
                return ActionMediaViewKt.onMediaMenuClick(this.delegate);
            case 15:
                return ActionMediaViewKt.onMediaPanelClick(this.delegate);
            case 16:
                return ActionMediaViewKt.onMediaOverlayClick(this.delegate);
            case 17:
                return LimitInterstitialDialogKt.onLimitDialogAction(this.delegate);
            case 18:
                return ToolBarMediaKt.onToolBarActionClick(this.delegate);
            case 19:
                return ToolBarMediaKt.onToolBarIconClick(this.delegate);
            default:
                return ToolBarMediaKt.onToolBarMenuClick(this.delegate);
        }
    }
}

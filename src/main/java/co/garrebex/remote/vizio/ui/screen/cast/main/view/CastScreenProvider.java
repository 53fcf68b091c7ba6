/*
 * Wraps one of ten no-argument actions on a shared ComposeState in a Function0. The int given to
 * the constructor selects which action invoke runs, and every action receives the same state
 * object.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import runtime.ComposeState;

import functions.Function0;

public final class CastScreenProvider implements Function0 {
    // selects which state action this lambda forwards to
    public final int type;
    public final ComposeState backHandler;

    public CastScreenProvider(ComposeState state, int i) {
        this.type = i;
        this.backHandler = state;
    }

    @Override
    public final java.lang.Object invoke() {
        // Values 0 to 8 each pick one action. Any other value, such as 9 or a negative number,
        // falls through to openOnlineImageSheet.
        switch (this.type) {
            case 0:
                // Branches 0 to 2 call into CastScreenKt$CastScreen$8, and the later branches call
                // into CastScreenKt.
                return CastScreenKt$CastScreen$8.showImageModal(this.backHandler);
            case 1:
                return CastScreenKt$CastScreen$8.showVideoModal(this.backHandler);
            case 2:
                return CastScreenKt$CastScreen$8.showMusicModal(this.backHandler);
            case 3:
                return CastScreenKt.openMusicSheet(this.backHandler);
            case 4:
                return CastScreenKt.openVideoSheet(this.backHandler);
            case 5:
                return CastScreenKt.openImageSheet(this.backHandler);
            case 6:
                return CastScreenKt.getSelectedStates(this.backHandler);
            case 7:
                return CastScreenKt.openBrowserSheet(this.backHandler);
            case 8:
                return CastScreenKt.openIptvSheet(this.backHandler);
            default:
                return CastScreenKt.openOnlineImageSheet(this.backHandler);
        }
    }
}

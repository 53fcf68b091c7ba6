/*
 * Captures the state holders, a view-model map, the navigation controller and seven view models
 * needed to draw the cast screen's modal screens. When called with a Composer and an int, it
 * passes all of them to CastScreenKt.renderModalScreens. Every field is final and set once, so
 * each call forwards the same captured references, and only the composer and the int differ
 * between calls.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import runtime.ComposeState;
import runtime.Composer;

import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

import java.util.Map;

import functions.Function2;

import navigation.NavigationController;

public final class CastScreenLambda implements Function2 {
    public final ComposeState currentState;
    /**
     * This is a raw Map that is forwarded without being read here, so its key and value types are
     * set by renderModalScreens.
     */
    public final Map viewModels;
    public final NavigationController navController;
    public final ComposeState backState;
    public final CastViewModel castViewModel;
    public final AudioLocalViewModel audioLocalViewModel;
    public final VideoLocalViewModel videoLocalViewModel;
    public final ImageLocalViewModel imageLocalViewModel;
    public final CastVideoViewModel castVideoViewModel;
    public final IPTVViewModel iptvViewModel;
    public final CastImageOnlineViewModel imageViewModel;
    public final CastState castState;
    public final ComposeState sheetState;
    /**
     * changed and defaults are forwarded as the two ints just before the composer.
     */
    public final int changed;
    public final int defaults;

    /**
     * Several parameter names differ from the field that stores them: imageViewModel2 goes to
     * imageLocalViewModel, videoOnlineViewModel to castVideoViewModel and imageOnlineViewModel to
     * imageViewModel. Keep this mapping straight when adding arguments.
     */
    public CastScreenLambda(ComposeState currentState, Map map, NavigationController navController, ComposeState backState, CastViewModel castViewModel2, AudioLocalViewModel audioViewModel, VideoLocalViewModel videoViewModel, ImageLocalViewModel imageViewModel2, CastVideoViewModel videoOnlineViewModel, IPTVViewModel iptvViewModel2, CastImageOnlineViewModel imageOnlineViewModel, CastState state, ComposeState sheetState, int i, int i2) {
        this.currentState = currentState;
        this.viewModels = map;
        this.navController = navController;
        this.backState = backState;
        this.castViewModel = castViewModel2;
        this.audioLocalViewModel = audioViewModel;
        this.videoLocalViewModel = videoViewModel;
        this.imageLocalViewModel = imageViewModel2;
        this.castVideoViewModel = videoOnlineViewModel;
        this.iptvViewModel = iptvViewModel2;
        this.imageViewModel = imageOnlineViewModel;
        this.castState = state;
        this.sheetState = sheetState;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        Composer composer = (Composer) obj;
        // If obj is not a Composer or obj2 not an Integer, the call throws ClassCastException. A
        // null obj2 throws NullPointerException on unboxing.
        int intValue = ((Integer) obj2).intValue();
        // Arguments follow the field declaration order, then the composer and the int.
        return CastScreenKt.renderModalScreens(this.currentState, this.viewModels, this.navController, this.backState, this.castViewModel, this.audioLocalViewModel, this.videoLocalViewModel, this.imageLocalViewModel, this.castVideoViewModel, this.iptvViewModel, this.imageViewModel, this.castState, this.sheetState, this.changed, this.defaults, composer, intValue);
    }
}

/*
 * Wraps two composable render calls as a two-argument function that takes a Composer and an int,
 * so they can be passed around as content lambdas. Each constructor fixes a type tag and stores
 * its arguments in a shared set of fields. invoke reads the tag, casts those fields back to the
 * types that constructor accepted, and forwards them with the composer and int. The same field
 * holds a different kind of value in each variant, so the constructor used decides how invoke must
 * read it.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import material.ModalSheetState;

import runtime.ComposeState;
import runtime.Composer;

import co.garrebex.remote.vizio.base.BaseViewModel;
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import navigation.NavigationController;

public final class CastContentLambda implements Function2 {
    // 0 renders the main cast content, 1 renders the cast video screen
    public final int type;
    /**
     * Holds the CastState in variant 0 and the CastVideoViewModel in variant 1.
     */
    public final Object model;
    public final boolean enabled;
    /**
     * Holds a String in variant 0 and a ModalSheetState in variant 1.
     */
    public final Object detail;
    public final NavigationController navController;
    public final Function0 onDismiss;
    /**
     * Holds a ComposeState in variant 0 and a Function3 in variant 1.
     */
    public final Object extra;
    /**
     * Holds a LimitAdViewModel in variant 0 and a LimitTabViewModel in variant 1, both typed by
     * their common BaseViewModel base.
     */
    public final BaseViewModel limitViewModel;
    public final Function1 onEvent;
    /**
     * changed and defaults go unchanged to both render calls as the two ints ahead of the
     * composer.
     */
    public final int changed;
    public final int defaults;

    public CastContentLambda(CastState castState, boolean z, String str, NavigationController navController, Function0 function0, ComposeState composeState, LimitAdViewModel limitAdViewModel, Function1 function1, int i, int i2) {
        this.type = 0;
        this.model = castState;
        this.enabled = z;
        this.detail = str;
        this.navController = navController;
        this.onDismiss = function0;
        this.extra = composeState;
        this.limitViewModel = limitAdViewModel;
        this.onEvent = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // The casts below succeed because each constructor sets type together with the kinds of
        // values it stores. Building a variant-0 object with variant-1 values would throw
        // ClassCastException here.
        switch (this.type) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // obj2 must be a non-null Integer, because unboxing null throws
                    // NullPointerException.
                    int intValue = ((Integer) obj2).intValue();
                    return CastScreenKt.renderMainContent((CastState) this.model, this.enabled, (String) this.detail, this.navController, this.onDismiss, (ComposeState) this.extra, (LimitAdViewModel) this.limitViewModel, this.onEvent, this.changed, this.defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    // The argument order differs from variant 0: the navigation controller comes
                    // first, the model second, and enabled sits near the end.
                    return CastVideoScreenKt.forwardCastVideoScreen(this.navController, (CastVideoViewModel) this.model, (ModalSheetState) this.detail, this.onEvent, (Function3) this.extra, this.onDismiss, this.enabled, (LimitTabViewModel) this.limitViewModel, this.changed, this.defaults, composer, intValue);
                }
        }
    }

    public CastContentLambda(NavigationController navController, CastVideoViewModel castVideoViewModel, ModalSheetState modalSheetState, Function1 function1, Function3 function3, Function0 function0, boolean z, LimitTabViewModel limitTabViewModel, int i, int i2) {
        this.type = 1;
        this.navController = navController;
        this.model = castVideoViewModel;
        this.detail = modalSheetState;
        this.onEvent = function1;
        this.extra = function3;
        this.onDismiss = function0;
        this.enabled = z;
        this.limitViewModel = limitTabViewModel;
        this.changed = i;
        this.defaults = i2;
    }
}

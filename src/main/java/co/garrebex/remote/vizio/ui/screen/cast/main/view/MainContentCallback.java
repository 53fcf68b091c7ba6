/*
 * Turns a click on a FunctionData into a call to onFunctionClick. The cast state, option callback,
 * state holder, ad-limit view model, boolean flag, navigation controller and selection callback
 * are captured at construction and reused for every click.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import runtime.ComposeState;

import co.garrebex.remote.vizio.data.cast.FunctionData;
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState;

import functions.Function0;
import functions.Function1;

import navigation.NavigationController;

public final class MainContentCallback implements Function1 {
    public final CastState castState;
    public final Function0 onAction;
    public final ComposeState navigator;
    public final LimitAdViewModel limitAdViewModel;
    public final boolean isProtected;
    public final NavigationController navController;
    public final Function1 onSelect;

    /**
     * Parameters are renamed when stored: optionOpen becomes onAction, castViewModelSource becomes
     * navigator, castFunctionSource becomes limitAdViewModel, and z becomes isProtected.
     */
    public MainContentCallback(CastState castState2, boolean z, Function0 optionOpen, ComposeState castViewModelSource, LimitAdViewModel castFunctionSource, NavigationController navController2, Function1 onSelect2) {
        this.castState = castState2;
        this.onAction = optionOpen;
        this.navigator = castViewModelSource;
        this.limitAdViewModel = castFunctionSource;
        this.isProtected = z;
        this.navController = navController2;
        this.onSelect = onSelect2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Function1 onSelect = this.onSelect;
        // Passing anything other than a FunctionData throws ClassCastException.
        FunctionData data = (FunctionData) obj;
        // Only the clicked FunctionData changes between calls. The captured fields are passed in
        // their declaration order, with the data last.
        return CastScreenKt$MainContent$1$1$3.onFunctionClick(this.castState, this.onAction, this.navigator, this.limitAdViewModel, this.isProtected, this.navController, onSelect, data);
    }
}

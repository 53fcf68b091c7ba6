/*
 * Captures two state holders, a scope, a context and the settings view model, and on invoke hands
 * them, with the incoming argument cast to v_2, to buildSettingItems.
 */
package co.garrebex.remote.vizio.ui.screen.setting.view;

import F.v_2;

import Y.T0_2;

import android.content.Context;

import co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingViewModel;

import sb.k;

import u2.o_2;

public final class SettingScreenCallback implements k {
    public final T0_2 dialogState;
    public final T0_2 state;
    public final o_2 scope;
    public final Context context;
    public final SettingViewModel viewModel;

    /**
     * The first T0_2 argument becomes state and the fourth becomes dialogState, an order that
     * differs from the field order.
     */
    public SettingScreenCallback(T0_2 composeBaseState, o_2 composer, Context context, T0_2 composeBaseState2, SettingViewModel settingViewModel) {
        this.state = composeBaseState;
        this.scope = composer;
        this.context = context;
        this.viewModel = settingViewModel;
        this.dialogState = composeBaseState2;
    }

    @Override
    public final Object invoke(Object obj) {
        T0_2 composeBaseState = this.dialogState;
        // An argument that is not a v_2 throws ClassCastException before buildSettingItems runs.
        v_2 LazyColumn = (v_2) obj;
        return SettingScreenKt$SettingScreen$4.buildSettingItems(state, scope, context, viewModel, composeBaseState, LazyColumn);
    }
}

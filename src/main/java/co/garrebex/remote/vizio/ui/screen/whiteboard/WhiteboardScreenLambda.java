/*
 * Captures twelve values at construction: three b0_2 states, a coroutine scope, the
 * WhiteboardViewModel, a b_2 target, a Context, a text string, two lists, an r_2 list and an o_2
 * controller. Each invoke() passes them in field order to WhiteboardScreenKt.onSaveClicked.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import Y.b0_2;

import android.content.Context;

import i0.r_2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import sb.a_2;

import u2.o_2;

import ya.b_2;

public final class WhiteboardScreenLambda implements a_2 {
    public final b0_2 firstState;
    public final CoroutineScope scope;
    public final WhiteboardViewModel viewModel;
    public final b_2 target;
    public final b0_2 secondState;
    public final Context context;
    public final String text;
    public final List firstList;
    public final List secondList;
    public final r_2 stateList;
    public final o_2 controller;
    public final b0_2 thirdState;

    public WhiteboardScreenLambda(b0_2 firstState, CoroutineScope scope, WhiteboardViewModel viewModel, b_2 target, b0_2 secondState, Context context, String text, List firstList, List secondList, r_2 stateList, o_2 controller, b0_2 thirdState) {
        this.firstState = firstState;
        this.scope = scope;
        this.viewModel = viewModel;
        this.target = target;
        this.secondState = secondState;
        this.context = context;
        this.text = text;
        this.firstList = firstList;
        this.secondList = secondList;
        this.stateList = stateList;
        this.controller = controller;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // The fields are final, so the helper always gets the references captured at construction.
        // Changes made later inside a captured list or state object are still visible through
        // them.
        return WhiteboardScreenKt.onSaveClicked(this.firstState, this.scope, this.viewModel, this.target, this.secondState, this.context, this.text, this.firstList, this.secondList, this.stateList, this.controller, this.thirdState);
    }
}

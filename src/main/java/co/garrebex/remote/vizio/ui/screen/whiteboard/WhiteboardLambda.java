/*
 * Holds five b0_2 states and one Y_2 state. Each invoke() casts its argument to c_2 and passes all
 * seven values to WhiteboardKt$Whiteboard$2$1.onDragStart.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import Y.Y_2;
import Y.b0_2;

import q0.c_2;

import sb.k;

public final class WhiteboardLambda implements k {
    public final b0_2 firstState;
    public final Y_2 valueState;
    public final b0_2 secondState;
    public final b0_2 thirdState;
    public final b0_2 fourthState;
    public final b0_2 fifthState;

    public WhiteboardLambda(b0_2 firstState, Y_2 valueState, b0_2 secondState, b0_2 thirdState, b0_2 fourthState, b0_2 fifthState) {
        this.firstState = firstState;
        this.valueState = valueState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a c_2 throws ClassCastException before onDragStart runs. The
        // states go out in constructor order, so the order of arguments at construction decides
        // which slot each one fills.
        c_2 point = (c_2) obj;
        return WhiteboardKt$Whiteboard$2$1.onDragStart(this.firstState, this.valueState, this.secondState, this.thirdState, this.fourthState, this.fifthState, point);
    }
}

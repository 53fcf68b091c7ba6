/*
 * Routes a single invoke argument to a size setter or a package selector of the subscription
 * screens, chosen by kind, against one captured state.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import Y.Y_2;
import Y.b0_2;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage;

import sb.k;

public final class SubscriptionBottomCallback implements k {
    public final int kind;
    public final b0_2 state;

    public SubscriptionBottomCallback(b0_2 composeState, int i) {
        kind = i;
        state = composeState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 2 unbox the argument as a Float, so a null throws NullPointerException; kind
        // 0 casts the state to Y_2, kinds 1 and 2 to ParcelableSnapshotMutableFloatState, and
        // other kinds pass it uncast.
        switch (kind) {
            case 0:
                float size = (Float) obj;
                return SubscriptionScreenKt$SubscriptionBottom$4$3.setTextSize((Y_2) state, size);
            case 1:
                float size2 = (Float) obj;
                return SubscriptionScreenKt.setTosSize((ParcelableSnapshotMutableFloatState) state, size2);
            case 2:
                float size3 = (Float) obj;
                return SubscriptionScreenKt.setPolicySize((ParcelableSnapshotMutableFloatState) state, size3);
            default:
                SubscriptionPackage it = (SubscriptionPackage) obj;
                return SubscriptionScreenNewKt$SubscriptionScreenNew$3$1$1$1.selectPackage(state, it);
        }
    }
}

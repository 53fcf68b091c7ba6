/*
 * Packs a kind code and two untyped values, and invoke sends them to a link or package-click
 * handler on one of the subscription screens.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import android.content.Context;

import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage;

import sb.a_2;
import sb.k;

public final class SubscriptionActionCallback implements a_2 {
    public final int kind;
    public final Object context;
    public final Object argument;

    public SubscriptionActionCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.context = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.context;
        // Kinds 0 to 2 need a Context and a String link, each for a different screen; any other
        // kind treats the context field as k and the argument as a SubscriptionPackage.
        switch (i) {
            case 0:
                return OldSubscriptionScreenKt.openLinkUrl((Context) obj2, (String) obj);
            case 1:
                return SubscriptionScreenKt.launchLink((Context) obj2, (String) obj);
            case 2:
                return SubscriptionScreenNewKt.invokeFooterLinkClick((Context) obj2, (String) obj);
            default:
                return SubscriptionScreenNewKt.invokePackageClick((k) obj2, (SubscriptionPackage) obj);
        }
    }
}

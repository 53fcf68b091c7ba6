/*
 * Renders either a grid of functions built from a List or a single subscription package item, when
 * called with a Composer and an int. The constructor used sets the type tag and what content
 * holds, and invoke casts content back to match.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import runtime.Composer;

import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage;
import co.garrebex.remote.vizio.ui.screen.subscription.view.SubscriptionScreenNewKt;

import java.util.List;

import functions.Function1;
import functions.Function2;

public final class PackageContentLambda implements Function2 {
    // 0 renders the function grid, 1 renders a subscription package item
    public final int type;
    /**
     * A List for type 0 and a SubscriptionPackage for type 1.
     */
    public final Object content;
    public final Function1 onClick;
    public final boolean enabled;
    public final int changed;

    /**
     * Sets type 1. Its parameter order is content, onClick, enabled, while the type-0 constructor
     * takes list, enabled, onClick.
     */
    public PackageContentLambda(SubscriptionPackage content, Function1 onClick, boolean enabled, int changed) {
        this.type = 1;
        this.content = content;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        switch (this.type) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    // In the grid call enabled comes before onClick, while the package-item call
                    // below takes onClick first.
                    return CastScreenKt.renderGridFunction((List) this.content, this.enabled, this.onClick, this.changed, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return SubscriptionScreenNewKt.invokePackageItemNew((SubscriptionPackage) this.content, this.onClick, this.enabled, this.changed, composer, intValue);
                }
        }
    }

    /**
     * Sets type 0, so content must be the List that renderGridFunction expects.
     */
    public PackageContentLambda(List list, boolean z, Function1 function1, int i) {
        this.type = 0;
        this.content = list;
        this.enabled = z;
        this.onClick = function1;
        this.changed = i;
    }
}

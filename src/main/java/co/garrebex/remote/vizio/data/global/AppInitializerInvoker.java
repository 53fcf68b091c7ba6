/*
 * Holds an AppInitializer, one untyped argument and a mode, and on invoke() forwards them to one
 * of two AppInitializer init steps.
 */
package co.garrebex.remote.vizio.data.global;

import android.content.Context;

import sb.a_2;

public final class AppInitializerInvoker implements a_2 {
    public AppInitializerInvoker(AppInitializer appInitializer, Object argument, int mode) {
        this.mode = mode;
        this.$tmp0 = appInitializer;
        this.$collector = argument;
    }

    @Override
    public final Object invoke() {
        // mode selects which init step runs and how the argument is typed
        switch (this.mode) {
            case 0:  return AppInitializer$init$2$2.init$lambda$2$2($tmp0, (Context) this.$collector);
            // Any mode other than 0 lands here, and the argument must then implement a_2 or the
            // cast throws ClassCastException.
            default: return AppInitializer$init$2$4$1$1.init$lambda$2$4$lambda$3$lambda$1$lambda$0($tmp0, (a_2) this.$collector);
        }
    }

    public final AppInitializer $tmp0;
    public final Object $collector;
    public final int mode;
}

/*
 * Single-argument function that casts its input to Map and hands it to an AppInitializer init
 * step.
 */
package co.garrebex.remote.vizio.data.global;

import java.util.Map;

import sb.k;

public final class AppInitializerMapFunction implements k {
    public AppInitializerMapFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        return AppInitializer$init$2$4.init$lambda$2$4((Map) value);
    }
}

/*
 * Holds one shared constant, the default scale value K3.n_2.b.
 */
package app.media;

public abstract class ScaleDefaults {

    public static final K3.n_2 defaultScale = K3.n_2.b;
}

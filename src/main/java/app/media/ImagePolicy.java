/*
 * Two checks an image policy answers: is it usable now, and may this response be cached?
 */
package app.media;

public interface ImagePolicy {

    boolean isSupported();

    boolean isCacheable(H3.g_2 response);
}

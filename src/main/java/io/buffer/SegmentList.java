/*
 * Presents a RequestOptions array as an indexed list through fb.d_2. An int directory is kept
 * beside it, but no method here reads it.
 */
package io.buffer;

import java.util.RandomAccess;

/**
 * A random-access list over an array of {@link RequestOptions} values, kept
 * together with an accompanying int array.
 */
public final class SegmentList extends fb.d_2 implements RandomAccess {

    public final RequestOptions[] segments;

    public final int[] directory;

    public SegmentList(RequestOptions[] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    /**
     * The array length is reported as the element count.
     */
    @Override
    public final int c() {
        return segments.length;
    }

    @Override
    public final boolean contains(Object o) {
        // The instanceof test turns null or any non-RequestOptions argument into false or -1
        // before the superclass lookup runs.
        return o instanceof RequestOptions && super.contains((RequestOptions) o);
    }

    @Override
    public final Object get(int index) {
        // Indexes the array directly, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return segments[index];
    }

    @Override
    public final int indexOf(Object o) {
        return o instanceof RequestOptions ? super.indexOf((RequestOptions) o) : -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        return o instanceof RequestOptions ? super.lastIndexOf((RequestOptions) o) : -1;
    }
}

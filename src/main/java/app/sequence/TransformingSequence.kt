/*
 * Each iterator() call hands this sequence and its transformer to a new TransformingIterator.
 */
package app.sequence

import iterators.TransformingIterator

class TransformingSequence(val sequence: Sequence<Any?>, val transformer: Function1<Any?, Any?>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = TransformingIterator(this)
}

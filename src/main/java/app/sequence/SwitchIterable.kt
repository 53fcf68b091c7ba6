package app.sequence

import descriptors.ElementIterator
import descriptors.TypeDescriptor

/** Iterable whose iterator is made from [source] in the way selected by [kind]. */
class SwitchIterable(val source: Any?, val kind: Int) : Iterable<Any?> {
    /**
     * Kinds 0 to 2 iterate source directly. Any other kind calls source again on every iterator()
     * request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> (source as Sequence<Any?>).iterator()
        1 -> ElementIterator(source as TypeDescriptor, 1)
        2 -> (source as Array<Any?>).iterator()
        else -> IteratorWrapper((source as () -> Iterator<*>)())
    }
}

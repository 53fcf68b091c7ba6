/*
 * Function reference whose invoke casts its single argument to Sequence and returns that
 * sequence's iterator().
 */
package app.sequence

import kotlin.jvm.internal.FunctionReferenceImpl

object IteratorFunctionRef : FunctionReferenceImpl(1, Sequence::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = (value as Sequence<*>).iterator()
}

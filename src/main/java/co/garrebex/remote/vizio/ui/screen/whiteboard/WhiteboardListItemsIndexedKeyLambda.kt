/*
 * Turns a list index into an item key by passing the index and items[index] to key. An index
 * outside items throws.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import kotlin.jvm.internal.Lambda

class `WhiteboardListScreenKt$WhiteboardListScreen$3$invoke$lambda$6$lambda$5$$inlined$itemsIndexed$default$1`(
    private val key: Function2<Int, Any, Any>,
    private val items: List<Any>
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key.invoke(index, this.items[index])
    }
}

/*
 * Returns null for every index. It still reads items[index], so an index outside the list throws.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import kotlin.jvm.internal.Lambda

class `WhiteboardListScreenKt$WhiteboardListScreen$3$invoke$lambda$6$lambda$5$$inlined$itemsIndexed$default$2`(
    private val items: List<Any>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        this.items[index]
        return null
    }
}

/*
 * Supplies the entries of a whiteboard item's dropdown menu. There are two S_2.d entries: the
 * first calls onRename and the second calls onDelete. Their labels come from lambdas 1 and 2 of
 * the screen's shared singleton.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import S.S_2
import eb.C_2
import sb.o_2

internal class WhiteboardItemMenuContentLambda(
    private val onRename: () -> Unit,
    private val onDelete: () -> Unit
) : o_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as E.B_2, p2 as Y.o_2, (p3 as Number).toInt())
        return C_2.a
    }

    fun invoke(menuScope: E.B_2, composer: Y.o_2, changed: Int) {
        // The mask 0x11 tests bits 0 and 4. Skipping is possible only when bit 4 alone is set, and
        // then y() decides whether N() is called and the method returns.
        if ((changed and 0x11) == 16) {
            val skipComposer = composer as Y.s_2
            if (skipComposer.y()) {
                skipComposer.N()
                return
            }
        }
        val singletons = `ComposableSingletons$WhiteboardListScreenKt`.INSTANCE
        S_2.d(onRename, null, false, null, null, singletons.`getLambda_1$app_prodRelease`(), composer, 196608)
        S_2.d(onDelete, null, false, null, null, singletons.`getLambda_2$app_prodRelease`(), composer, 196608)
    }
}

/*
 * Renders a whiteboard item's dropdown menu. Whether it is expanded is read from showMenu through
 * WhiteboardItem$lambda$8, and dismissal writes false back through WhiteboardItem$lambda$9. The
 * entries come from WhiteboardItemMenuContentLambda, wrapped by g0.c_2.c under a fixed key, which
 * carries onRename and onDelete through to the two entries.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import S.S_2
import Y.b0_2
import Y.o_2
import eb.C_2
import sb.a_2
import sb.n_2

internal class WhiteboardItemMenuLambda(
    private val showMenu: b0_2,
    private val onRename: () -> Unit,
    private val onDelete: () -> Unit
) : n_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as o_2, (p2 as Number).toInt())
        return C_2.a
    }

    fun invoke(composer: o_2, changed: Int) {
        if ((changed and 3) == 2) {
            val skipComposer = composer as Y.s_2
            if (skipComposer.y()) {
                skipComposer.N()
                return
            }
        }
        val expanded = `WhiteboardItem$lambda$8`(showMenu)
        val composerImpl = composer as Y.s_2
        composerImpl.U(-1976413770)
        var remembered = composerImpl.I()
        // Created only while the slot holds Y.n_2.a. No callback is checked for change here,
        // because the lambda captures only showMenu.
        if (remembered === Y.n_2.a) {
            // Dismissing the menu hides it
            remembered = { `WhiteboardItem$lambda$9`(showMenu, false) }
            composerImpl.e0(remembered)
        }
        val onDismissRequest = remembered as a_2
        composerImpl.q(false)
        S_2.c(
            expanded, onDismissRequest, null, 0L, null, null,
            g0.c_2.c(-667824009, WhiteboardItemMenuContentLambda(onRename, onDelete), composerImpl),
            composerImpl,
            1572912
        )
    }
}

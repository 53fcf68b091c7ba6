/*
 * Hooks RemoteWidgetOp1 into the system as the Glance widget this receiver updates and renders.
 */
package co.garrebex.remote.vizio.remotewidget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class RemoteWidgetOp1Receiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = RemoteWidgetOp1()
}

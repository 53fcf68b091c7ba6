/*
 * Binds RemoteWidgetOp5 as the Glance widget that this app-widget broadcast receiver serves.
 */
package co.garrebex.remote.vizio.remotewidget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class RemoteWidgetOp5Receiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = RemoteWidgetOp5()
}

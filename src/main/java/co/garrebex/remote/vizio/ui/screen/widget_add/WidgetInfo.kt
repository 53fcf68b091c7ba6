/*
 * Bundles two integer values, a size label and a Glance widget receiver class into one immutable
 * value.
 */
package co.garrebex.remote.vizio.ui.screen.widget_add

import androidx.glance.appwidget.GlanceAppWidgetReceiver

internal data class WidgetInfo(
    val image: Int,
    val size: String,
    val widgetName: Class<out GlanceAppWidgetReceiver>,
    val widget: Int
)

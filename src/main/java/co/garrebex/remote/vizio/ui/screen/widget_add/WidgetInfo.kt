package co.garrebex.remote.vizio.ui.screen.widget_add

import W1.c0_2

/**
 * widgetName accepts only c0_2 subclasses, and data-class equality compares these Class
 * references.
 */
internal data class WidgetInfo(
    val image: Int,
    val size: String,
    val widgetName: Class<out c0_2>,
    val widget: Int
)

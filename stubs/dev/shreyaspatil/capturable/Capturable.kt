// Stand-in for the Capturable library (see controller/CaptureController.kt).
package dev.shreyaspatil.capturable

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import dev.shreyaspatil.capturable.controller.CaptureController

/** Draws the content through the controller's layer, so that the controller can capture it. */
fun Modifier.capturable(controller: CaptureController): Modifier = drawWithContent {
    controller.layer.record { this@drawWithContent.drawContent() }
    drawLayer(controller.layer)
}

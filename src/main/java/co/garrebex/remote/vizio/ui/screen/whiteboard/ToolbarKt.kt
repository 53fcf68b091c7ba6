/*
 * Draws the whiteboard toolbar as two stacked rows: a fixed row of mode and panel buttons, with an
 * optional extension row above it for stroke width, colour or shape. The caller owns the drawing
 * state. The toolbar reads DrawInfo and reports each change by passing a modified copy to
 * setDrawInfo. Which panel is open and the palette icon tint live in state remembered inside
 * Toolbar, so they survive recomposition but reset if Toolbar leaves the composition. Both button
 * helpers draw a circular backdrop that turns light gray when selected.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material.icons.outlined.LineWeight
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.Rectangle
import androidx.compose.material.icons.outlined.ShapeLine
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Shape
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawInfo
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawMode
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.ToolbarExtensionSetting
import co.garrebex.remote.vizio.ui.theme.Color0E0
import co.garrebex.remote.vizio.ui.theme.ColorE93

/**
 * Swatches appear in this order in the colour panel. The first entry seeds the palette icon tint
 * before any swatch is tapped.
 */
val colors = listOf(
    Color.Black,
    Color.Gray,
    Color.White,
    Color.Blue,
    Color.Red,
    Color.Green,
    Color.Yellow,
    Color.Cyan
)

/**
 * Stateless with respect to drawing: every handler builds a new DrawInfo with copy and hands it to
 * setDrawInfo. Buttons stay highlighted only if the caller recomposes Toolbar with the updated
 * value.
 */
@Composable
fun Toolbar(drawInfo: DrawInfo, setDrawInfo: (DrawInfo) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color0E0)
            .zIndex(1f)
    ) {
        // Only one extension panel can be open at a time. Hidden means the upper row is not
        // composed at all.
        var setting by remember { mutableStateOf(ToolbarExtensionSetting.Hidden) }
        // Only tints the palette icon, and starts at Black whatever drawInfo.color is. If the
        // caller starts with another colour, the tint differs from the highlighted swatch until a
        // swatch is tapped.
        var selectedColor by remember { mutableStateOf(colors.first()) }

        // Composed before the main row, so Column places the panel above the buttons.
        if (setting != ToolbarExtensionSetting.Hidden) {
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .background(Color0E0)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (setting == ToolbarExtensionSetting.StrokeWidthAdjustment) {
                    // BoxWithConstraints exposes maxWidth so the slider can leave an 80dp margin.
                    // With 400dp available, the slider is 320dp wide.
                    BoxWithConstraints {
                        // Each drag step emits a copy with the new width in 1..140. The thumb only
                        // moves if the caller feeds the updated drawInfo back in.
                        Slider(
                            value = drawInfo.strokeWidth,
                            onValueChange = { setDrawInfo(drawInfo.copy(strokeWidth = it)) },
                            modifier = Modifier.width(maxWidth - 80.dp),
                            valueRange = 1f..140f
                        )
                    }
                }
                // Swatch highlight compares against drawInfo.color, not selectedColor, so it
                // follows the caller's state.
                if (setting == ToolbarExtensionSetting.ColorSelection) {
                    colors.forEach {
                        ToolbarColorButton(
                            color = it,
                            selected = drawInfo.color == it,
                            onClick = {
                                selectedColor = it
                                setDrawInfo(drawInfo.copy(color = it))
                            }
                        )
                    }
                }
                // Every shape button also forces drawMode to Shape. Highlighting checks only
                // drawInfo.shape.
                if (setting == ToolbarExtensionSetting.ShapeSelection) {
                    ToolbarIconButton(
                        icon = Icons.Outlined.Rectangle,
                        selected = drawInfo.shape == Shape.Rectangle,
                        onClick = { setDrawInfo(drawInfo.copy(drawMode = DrawMode.Shape, shape = Shape.Rectangle)) }
                    )
                    ToolbarIconButton(
                        icon = Icons.Outlined.Circle,
                        selected = drawInfo.shape == Shape.Oval,
                        onClick = { setDrawInfo(drawInfo.copy(drawMode = DrawMode.Shape, shape = Shape.Oval)) }
                    )
                    ToolbarIconButton(
                        icon = ImageVector.vectorResource(id = R.drawable.pen_size_3_24px),
                        selected = drawInfo.shape == Shape.StraightLine,
                        onClick = {
                            setDrawInfo(
                                drawInfo.copy(
                                    drawMode = DrawMode.Shape,
                                    shape = Shape.StraightLine
                                )
                            )
                        }
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .background(Color0E0)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Toggle: when already in Pen it falls back to CanvasDrag and leaves shape as is.
            // Otherwise it enters Pen with shape reset to Line. The panel is closed in both
            // branches.
            ToolbarIconButton(
                icon = Icons.Filled.Create,
                selected = drawInfo.drawMode == DrawMode.Pen,
                onClick = {
                    if (drawInfo.drawMode == DrawMode.Pen) {
                        setDrawInfo(drawInfo.copy(drawMode = DrawMode.CanvasDrag))
                    } else {
                        setDrawInfo(drawInfo.copy(drawMode = DrawMode.Pen, shape = Shape.Line))
                    }
                    setting = ToolbarExtensionSetting.Hidden
                }
            )
            // Leaving eraser mode returns to CanvasDrag. The open panel is closed only when
            // entering eraser mode, not when leaving it.
            ToolbarIconButton(
                icon = ImageVector.vectorResource(id = R.drawable.ink_eraser_24px),
                selected = drawInfo.drawMode == DrawMode.Eraser,
                onClick = {
                    if (drawInfo.drawMode == DrawMode.Eraser) {
                        setDrawInfo(drawInfo.copy(drawMode = DrawMode.CanvasDrag, shape = Shape.Line))
                    } else {
                        setDrawInfo(drawInfo.copy(drawMode = DrawMode.Eraser, shape = Shape.Line))
                        setting = ToolbarExtensionSetting.Hidden
                    }
                }
            )
            // Same toggle pattern as the eraser, for Selection mode.
            ToolbarIconButton(
                icon = ImageVector.vectorResource(id = R.drawable.lasso_select_24px),
                selected = drawInfo.drawMode == DrawMode.Selection,
                onClick = {
                    if (drawInfo.drawMode == DrawMode.Selection) {
                        setDrawInfo(drawInfo.copy(drawMode = DrawMode.CanvasDrag, shape = Shape.Line))
                    } else {
                        setDrawInfo(drawInfo.copy(drawMode = DrawMode.Selection, shape = Shape.Line))
                        setting = ToolbarExtensionSetting.Hidden
                    }
                }
            )
            // Highlighted only while in Shape mode and the shape panel is open.
            ToolbarIconButton(
                icon = Icons.Outlined.ShapeLine,
                selected = (drawInfo.drawMode == DrawMode.Shape) && setting == ToolbarExtensionSetting.ShapeSelection,
                onClick = {
                    setting = if (setting == ToolbarExtensionSetting.ShapeSelection) {
                        ToolbarExtensionSetting.Hidden
                    } else ToolbarExtensionSetting.ShapeSelection

                    if (setting == ToolbarExtensionSetting.Hidden) {
                        setDrawInfo(drawInfo.copy(drawMode = DrawMode.CanvasDrag))
                    } else {
                        setDrawInfo(drawInfo.copy(drawMode = DrawMode.Shape, shape = Shape.Rectangle))
                    }
                }
            )
            // Only opens or closes the slider panel; drawInfo is not touched until the slider
            // moves.
            ToolbarIconButton(
                icon = Icons.Outlined.LineWeight,
                selected = setting == ToolbarExtensionSetting.StrokeWidthAdjustment,
                onClick = {
                    setting = if (setting == ToolbarExtensionSetting.StrokeWidthAdjustment) {
                        ToolbarExtensionSetting.Hidden
                    } else {
                        ToolbarExtensionSetting.StrokeWidthAdjustment
                    }
                }
            )
            // Tinted with the last tapped swatch, so the icon previews the chosen colour.
            ToolbarIconButton(
                icon = Icons.Outlined.Palette,
                selected = setting == ToolbarExtensionSetting.ColorSelection,
                tint = selectedColor,
                onClick = {
                    setting = if (setting == ToolbarExtensionSetting.ColorSelection) {
                        ToolbarExtensionSetting.Hidden
                    } else {
                        ToolbarExtensionSetting.ColorSelection
                    }
                }
            )
        }
    }
}

/**
 * The circular background is painted over the full 45dp before the 10dp padding. The coloured
 * button therefore sits inside a 10dp ring that shows the selection state: LightGray if selected,
 * else ColorE93 at 20% alpha.
 */
@Composable
fun ToolbarColorButton(color: Color, selected: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .size(45.dp)
            .background(if (selected) Color.LightGray else ColorE93.copy(alpha = 0.2f), CircleShape)
            .padding(10.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(containerColor = color),
    ) {}
}

/**
 * tint defaults to Black. The selection backdrop is drawn behind the icon, with 5dp padding so the
 * circle is larger than the glyph.
 */
@Composable
fun ToolbarIconButton(icon: ImageVector, tint: Color = Color.Black, selected: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            icon,
            contentDescription = "Localized description",
            modifier = Modifier
                .background(if (selected) Color.LightGray else ColorE93.copy(alpha = 0.2f), CircleShape)
                .padding(5.dp),
            tint = tint,
        )
    }
}

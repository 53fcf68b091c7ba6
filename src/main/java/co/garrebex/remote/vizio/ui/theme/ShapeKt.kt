/*
 * Defines the Material shape set with small and medium corners rounded at 4 dp and large shapes
 * kept square.
 */
@file:JvmName("ShapeKt")

package co.garrebex.remote.vizio.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)

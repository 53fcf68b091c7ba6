package co.garrebex.remote.vizio.ui.screen.whiteboard.model

import kotlinx.serialization.Serializable

/** Line is a free pen stroke; the others are drawn between the stroke's first and last points. */
@Serializable(with = ShapeSerializer::class)
enum class Shape { Line, StraightLine, Rectangle, Oval }

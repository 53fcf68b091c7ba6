/*
 * Selects how a native ad is built, either from a layout or from a template.
 */
package co.garrebex.remote.vizio.base

enum class BuilderType {
    LAYOUT,
    TEMPLATE
}

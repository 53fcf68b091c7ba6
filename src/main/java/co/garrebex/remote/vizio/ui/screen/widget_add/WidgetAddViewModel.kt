/*
 * Declares a class that has no fields, constructor parameters or methods.
 */
package co.garrebex.remote.vizio.ui.screen.widget_add

class WidgetAddViewModel

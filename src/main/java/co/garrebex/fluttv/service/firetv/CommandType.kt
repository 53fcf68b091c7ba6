/*
 * Plain enum of command kinds, with no properties or behaviour of its own.
 */
package co.garrebex.fluttv.service.firetv

enum class CommandType {
    LISTAPP,
    NONE,
}

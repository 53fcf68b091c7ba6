package co.garrebex.fluttv.service

import co.garrebex.fluttv.community.Command

/**
 * Makes the handler for a remote command.
 */
interface HandlerFactory {
    fun createHandler(command: Command): CommandHandler
}

interface CommandHandler

/**
 * The handler used when a command needs nothing of its own.
 */
class DefaultHandler : CommandHandler

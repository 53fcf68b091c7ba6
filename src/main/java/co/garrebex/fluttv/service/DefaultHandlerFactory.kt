/*
 * Every command gets a new DefaultHandler, whatever the command holds.
 */
package co.garrebex.fluttv.service

import co.garrebex.fluttv.community.Command

class DefaultHandlerFactory : HandlerFactory {
  override fun createHandler(command: Command): CommandHandler {
    return DefaultHandler()
  }
}

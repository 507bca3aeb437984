/*
 * Wraps an ActionHandler as an ActionProvider with no added behavior.
 */
package app.message

import app.call.action.ActionHandler
import app.call.action.ActionProvider

class ToastProviderWrapper(provider: ActionHandler) : ActionProvider(provider)

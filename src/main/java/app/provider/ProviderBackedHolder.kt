/*
 * Internal subclass that adds nothing and passes the given SharingDelegate straight to
 * SharingComponentFactory.
 */
package app.provider

import app.sharing.SharingComponentFactory
import app.sharing.SharingDelegate

internal class ProviderBackedHolder(provider: SharingDelegate) : SharingComponentFactory(provider)

/*
 * Builds a Retrofit client for a given domain string on request.
 */
package app.logging2

import retrofit2.Retrofit

interface DomainServiceFactory {

    fun createService(domain: String): Retrofit
}

/*
 * Declares the host resolution calls that the V1 and V2 resolvers implement.
 */
package app.dns

interface HostResolver {
    fun resolveHost(host: String?)
    fun resolveHosts(hostList: List<String>?)
    fun getResolvedIps(host: String): ArrayList<String>?
    fun downgradeHost(domain: String)
}

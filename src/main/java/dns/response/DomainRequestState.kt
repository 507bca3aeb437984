/*
 * Tracks one domain's request status, resolved flag and latest response; every field is volatile
 * except queryTime.
 */
package dns.response

class DomainRequestState(requestStatus: Int) {
    @Volatile
    var state = 0
    var queryTime: Long = 0

    @Volatile
    var resolved = false//是否解析过

    @Volatile
    var domainResponse: DomainResponse? = null


    @Volatile
    var requestStatus = 0

    init {
        this.requestStatus = requestStatus
    }

}

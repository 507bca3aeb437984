/*
 * Checks IP strings against the whitelist addresses held by DnsManager, comparing raw address
 * bytes rather than text. Each string is parsed through InetAddress.getByName, and empty or
 * unparseable entries count as not whitelisted. Callers get a new filtered list, an in-place
 * removal, or in-place byte-level deduplication.
 */
package app.httpdns

import android.text.TextUtils
import app.net.dns.DnsManager
import java.net.InetAddress

object IpAddressFilter {
    /**
     * Returns null for null or empty input; otherwise returns a new list of only the whitelisted
     * entries in their original order, which may be empty.
     */
    fun filterValidIps(list: ArrayList<String?>?): List<String?>? {
        if (list == null || list.isEmpty()) {
            return null
        }
        val usefulList: MutableList<String?> = ArrayList()
        for (ip in list) {
            if (!isInWhitelist(ip)) {
                continue
            }
            usefulList.add(ip)
        }
        return usefulList
    }

    /**
     * Works in place and removes each entry that is in the whitelist, keeping the others; the
     * iterator is what allows removal during traversal.
     */
    fun removeInvalidIps(list: ArrayList<String>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val iterator = list.iterator()
        var ip: String?
        while (iterator.hasNext()) {
            ip = iterator.next()
            if (isInWhitelist(ip)) {
                iterator.remove()
            }
        }
    }

    /**
     * getByName may resolve a hostname, and any exception it throws gives null.
     */
    fun parseInetAddress(ip: String?): InetAddress? {
        if (TextUtils.isEmpty(ip)) {
            return null
        }
        var inetAddress: InetAddress? = null
        try {
            inetAddress = InetAddress.getByName(ip)
        } catch (ignored: Exception) {
        }
        return inetAddress
    }

    /**
     * 判断该 ip 是否在白名单
     * @return 白名单列表为空时返回 false
     */
    fun isInWhitelist(ip: String?): Boolean {
        if (TextUtils.isEmpty(ip)) {
            return false
        }
        val byName = parseInetAddress(ip)
        if (byName != null) {
            val whitelist = DnsManager.getInstance().getWhitelistAddresses()
            if (whitelist != null) {
                for (inetAddress in whitelist) {
                    // The comparison uses address bytes, so different spellings of one address
                    // still match, and addresses of different byte lengths never match.
                    if (byName.address.contentEquals(inetAddress.address)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * For each entry, removes later entries whose parsed bytes are equal, so the first occurrence
     * survives; for example [a, b, a] becomes [a, b]. Entries that do not parse, or a null
     * whitelist, skip the check.
     */
    fun removeDuplicateIps(list: ArrayList<String>) {
        if (list.isEmpty()) {
            return
        }
        var i = 0
        while (i < list.size) {
            val sourceIp = list[i++]
            val currentIp = parseInetAddress(sourceIp)
            if (currentIp == null || DnsManager.getInstance().getWhitelistAddresses() == null) {
                continue
            }
            // i has already been advanced, so the iterator starts just after the current entry and
            // never removes it.
            val iterator = list.listIterator(i)
            var targetIp: InetAddress?
            while (iterator.hasNext()) {
                val sIp = iterator.next()
                targetIp = parseInetAddress(sIp)
                if (targetIp != null && targetIp.address.contentEquals(currentIp.address)) {
                    // 同一地址
                    iterator.remove()
                }
            }
        }
    }
}

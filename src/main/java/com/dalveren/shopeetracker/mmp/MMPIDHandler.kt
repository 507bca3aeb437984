/*
 * Hands out one persistent id, but only for events whose operation, page type, page section and
 * target type exactly match one of a fixed set of cases. Each case and each query is flattened
 * into the same comma-joined key, so matching is a plain set lookup. The id is resolved lazily on
 * first use: it is read from the CacheManager store or, if none is stored, generated and saved.
 * Later reads in the same process reuse the in-memory value.
 */
package com.dalveren.shopeetracker.mmp

import com.dalveren.shopeetracker.data.CacheManager
import java.util.UUID

/**
 * Provides a persistent MMP id for events that match one of the known
 * operation / page type / page section / target type cases.
 */
internal object MMPIDHandler {

    private const val MMP_ID_KEY = "MMP_ID_KEY"

    /**
     * Built on first access and then kept. Every case leaves pageSection unset, so any query that
     * passes a pageSection never matches.
     */
    private val defaultMMPIDMatchCase: Set<String> by lazy {
        setOf(
            // app install
            generateMMPIDMatchCaseString(
                operation = "action_install",
                targetType = "install_channel",
            ),
            // sign up
            generateMMPIDMatchCaseString(
                operation = "action_sign_up_success",
                pageType = "sign_up",
            ),
            // check out(place order sucess in checkout page)
            generateMMPIDMatchCaseString(
                operation = "action_place_order_success",
                pageType = "checkout_page",
            ),
            // product
            generateMMPIDMatchCaseString(
                operation = "view",
                pageType = "product",
            ),
            // product: FOODY
            generateMMPIDMatchCaseString(
                operation = "view",
                pageType = "foody_item_detail",
            ),
            // add cart
            generateMMPIDMatchCaseString(
                operation = "action_add_to_cart_success",
            ),
            // add cart on FOODY landing page
            generateMMPIDMatchCaseString(
                operation = "action_add_to_foody_cart_success",
            ),
            // check out FOODY(place order sucess in FOODY checkout page)
            generateMMPIDMatchCaseString(
                operation = "action_place_order_success",
                pageType = "foody_checkout",
            ),
            // is login
            generateMMPIDMatchCaseString(
                operation = "action_login_success",
                pageType = "login",
            ),
            // app comes to foreground
            generateMMPIDMatchCaseString(
                operation = "action_app_come_foreground",
                targetType = "extra_info",
            ),
            //install extend
            generateMMPIDMatchCaseString(
                operation = "action_install_extend",
                targetType = "install_extend_channel",
            ),
            //install report
            generateMMPIDMatchCaseString(
                operation = "action_install_report",
            ),
        )
    }

    /**
     * An empty value means the id has not been resolved yet in this process, so the getter goes to
     * the cache.
     */
    private var mmpID: String = ""
        get() {
            if (field.isEmpty()) {
                // A stored empty string counts as missing and falls through to generating a new
                // id.
                CacheManager.querySPString(MMP_ID_KEY)?.takeIf { it.isNotEmpty() }?.let {
                    // Assigning through the property writes the backing field, so the later return
                    // sees the cached id.
                    mmpID = it
                } ?: field.run {
                    // The new id is a random UUID, a hyphen, then the current epoch milliseconds.
                    // It is saved right away so later processes read it back instead of generating
                    // a different one.
                    mmpID = "${UUID.randomUUID()}-${System.currentTimeMillis()}".apply {
                        CacheManager.setSPString(MMP_ID_KEY, this)
                    }
                }
            }
            return field
        }

    fun getMMPIDBy(
        operation: String,
        pageType: String? = null,
        pageSection: String? = null,
        targetType: String? = null,
    ) : String? {
        val matchCaseString = generateMMPIDMatchCaseString(
            operation,
            pageType,
            pageSection,
            targetType,
        )
        // The match is exact. For example, ("view", "product") gives "view,product,," and returns
        // the id. ("view", "product", targetType = "x") gives "view,product,,x" and returns null.
        // An operation-only case such as "action_add_to_cart_success" matches only when every
        // other argument is null or empty.
        if (defaultMMPIDMatchCase.contains(matchCaseString)) {
            return mmpID
        }
        return null
    }

    private fun generateMMPIDMatchCaseString(
        operation: String,
        pageType: String? = null,
        pageSection: String? = null,
        targetType: String? = null
    ): String {
        // Null and empty strings both become an empty field, so passing "" is the same as omitting
        // the argument.
        return "$operation,${pageType ?: ""},${pageSection ?: ""},${targetType ?: ""}"
    }
}

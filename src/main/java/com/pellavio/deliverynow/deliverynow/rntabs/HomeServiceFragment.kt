package com.pellavio.deliverynow.deliverynow.rntabs

import com.pellavio.react.ui.DNReactFragment
import com.google.gson.JsonObject
import com.dalveren.shopeetracker.utils.Logger
import app.rn.pages.RnPageRegistry

/**
 * Fragment for the Service Home tab, backed by the DELIVERY_SERVICE_HOME_PAGE React Native page.
 */
class HomeServiceFragment : DNReactFragment() {

    var foodyServiceId: String? = null
    /**
     * Lazy, so the registry is queried on first access and the result is cached for this
     * fragment's lifetime.
     */
    val dynamicComponentName : String by lazy {
        RnPageRegistry.resolvePath(
            pageName = "DELIVERY_SERVICE_HOME_PAGE",
            defaultPath = "@shopee-rn/now-food/VN_INDEX"
        )
    }

    /**
     * This fragment requires the React Native runtime.
     */
    override fun isRuntimeRequired(): Boolean = true
    
    /**
     * Uses the resolved dynamic component name as the bundle name.
     */
    override fun getBundleName(): String {
        return dynamicComponentName
    }
    
    /**
     * Use newInstance rather than the constructor so the service id reaches both the field and the
     * props.
     */
    companion object {
        @JvmStatic
        fun newInstance(foodyServiceId: String): HomeServiceFragment {
            Logger.debug("foodyServiceId", foodyServiceId)
            // The id is passed to the React Native page as the foodyServiceId prop.
            val bundle = JsonObject().apply {
                addProperty("foodyServiceId", foodyServiceId)
            }
            
            val fragment = HomeServiceFragment()
            // The field is set only here, so a fragment built with the plain constructor keeps a
            // null id.
            fragment.foodyServiceId = foodyServiceId
            fragment.setPropsData(bundle)
            
            return fragment
        }
    }
}

package routeparams

import com.pellavio.react.protocol.tabs.RnTabBarItemId
import com.pellavio.react.utils.toQueryString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RouteParamsTest {

    /** The path TabNavigatorModule.openMasterRoot builds is what MainActivity reads back. */
    @Test
    fun selectTabAndEncodedJsonSurviveTheQueryString() {
        val masterRoot = """{"foodyServiceId":"1 & 2=3","cityId":217}"""
        val path = mapOf(
            "selectTab" to RnTabBarItemId.TAB_BAR_ITEM_HOME.value,
            "master_root_params" to masterRoot
        ).toQueryString()

        val params = RouteParams(path).toJson()

        assertEquals(RnTabBarItemId.TAB_BAR_ITEM_HOME, RnTabBarItemId.fromValue(params.get("selectTab").asString))
        assertEquals(masterRoot, params.get("master_root_params").asString)
    }

    /** An unknown tab id maps to no tab, so MainActivity leaves the path unhandled. */
    @Test
    fun unknownTabIsNoTab() {
        val params = RouteParams("?selectTab=TAB_BAR_ITEM_SAVED").toJson()

        assertNull(RnTabBarItemId.fromValue(params.get("selectTab").asString))
    }
}

/*
 * Holds an ActivityProvider and implements app.module.ModuleProvider without declaring members of
 * its own.
 */
package webpage

import app.module.ModuleProvider
import livechat.webpage.ActivityProvider

class WebPageHolder(val mWebPageView: ActivityProvider) : ModuleProvider

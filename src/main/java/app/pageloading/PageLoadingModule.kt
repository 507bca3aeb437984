/*
 * Implements PageLoadingModuleApi and adds no members of its own.
 */
package app.pageloading

import com.dalveren.luban.api.pageloading.PageLoadingModuleApi

class PageLoadingModule : PageLoadingModuleApi {
}

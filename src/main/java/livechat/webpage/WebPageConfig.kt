/*
 * Declares WebPageConfig, an empty class that carries no state or behavior.
 */
package livechat.webpage

class WebPageConfig

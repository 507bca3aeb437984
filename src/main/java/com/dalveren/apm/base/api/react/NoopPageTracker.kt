/*
 * Implements PageTracker without overriding anything, so it adds no behaviour; ReactNoop returns
 * it from obtainPageTracker.
 */
package com.dalveren.apm.base.api.react

import pagetracker.PageTracker

class NoopPageTracker : PageTracker {
}

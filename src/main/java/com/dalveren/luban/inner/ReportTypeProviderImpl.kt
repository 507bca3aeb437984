/*
 * Implements ReportTypeProvider with no overrides, using only the interface's default members.
 */
package com.dalveren.luban.inner

import com.dalveren.luban.provider.ReportTypeProvider

class ReportTypeProviderImpl : ReportTypeProvider

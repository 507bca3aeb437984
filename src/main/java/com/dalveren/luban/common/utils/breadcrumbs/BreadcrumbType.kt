package com.dalveren.luban.common.utils.breadcrumbs

/**
 * Kind of a recorded breadcrumb; its name is the breadcrumb's "type" text.
 */
enum class BreadcrumbType {
    STATE
}

package com.dalveren.luban.api.zallatec2

/**
 * The second ZallaTec monitor's service type, looked up through the spear registry.
 */
interface ZallaTec2ModuleApi

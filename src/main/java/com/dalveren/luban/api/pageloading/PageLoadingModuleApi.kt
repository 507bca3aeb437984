package com.dalveren.luban.api.pageloading

/**
 * The page loading monitor's service type, looked up through the spear registry.
 */
interface PageLoadingModuleApi

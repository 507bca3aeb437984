package com.dalveren.luban.api.applicationexit

/**
 * The application exit monitor's service type, looked up through the spear registry.
 */
interface ApplicationExitModuleApi

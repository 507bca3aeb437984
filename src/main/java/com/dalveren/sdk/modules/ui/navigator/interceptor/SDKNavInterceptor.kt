/*
 * Declares an empty marker interface with no members to implement.
 */
package com.dalveren.sdk.modules.ui.navigator.interceptor

interface SDKNavInterceptor

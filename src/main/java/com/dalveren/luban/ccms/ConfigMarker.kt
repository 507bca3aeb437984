/*
 * Marker interface with no members, extended by configuration types such as ExtraSettings.
 */
package com.dalveren.luban.ccms

interface ConfigMarker

/*
 * Marker interface with no members; implementers gain the toJsonObject extension.
 */
package com.dalveren.toc.acc.data

interface Jsonable

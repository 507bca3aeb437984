/*
 * Lists three storage kinds: internal, scoped external and legacy external.
 */
package com.dalveren.core.filestorage.data

enum class StorageType {
  INTERNAL,
  EXTERNAL_SCOPED,
  EXTERNAL_LEGACY;
}

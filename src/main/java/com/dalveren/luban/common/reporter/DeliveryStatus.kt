/*
 * Three outcomes of a delivery attempt: delivered, undelivered or failure.
 */
package com.dalveren.luban.common.reporter

enum class DeliveryStatus {
  DELIVERED,
  UNDELIVERED,
  FAILURE
}

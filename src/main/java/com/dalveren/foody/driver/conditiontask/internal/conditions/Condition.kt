/*
 * Lists the conditions tasks can wait on, each bound to one AbsWaitCondition instance created when
 * the enum is initialized.
 */
package com.dalveren.foody.driver.conditiontask.internal.conditions

enum class Condition(internal val value: AbsWaitCondition) {
  NETWORK(NetworkCondition())
}

/*
 * Maps Condition values to their enum names and back; any string, known or not, parses to NETWORK.
 */
package app.converter

import com.dalveren.foody.driver.conditiontask.internal.conditions.Condition

class ConditionConverter {

    fun toName(condition: Condition): String {
        return condition.name
    }

    fun parseCondition(value: String): Condition {
        return when (value) {
            Condition.NETWORK.name -> Condition.NETWORK
            else -> Condition.NETWORK
        }
    }
}

/*
 * Provides string helpers for phone number text: one keeps what follows the first occurrence of a
 * character, and the other strips spaces and also strips brackets when every bracket pairs up.
 */
package com.dalveren.phonenumber

import java.util.Stack

object PhoneNumberStrings {

  @JvmStatic
  fun String.takeAllAfter(milestoneChar: Char): String {
    var found = false
    val builder = StringBuilder()
    // Characters after the first match are kept, later matches included; for example "+65 1234"
    // with ' ' gives "1234", and a string with no match gives an empty string.
    for (char in this) {
      if (found) builder.append(char)
      if (char == milestoneChar) {
        found = true
      }
    }
    return builder.toString()
  }

  @JvmStatic
  fun String.removeValidSpacesAndBrackets(): String {
    val result = StringBuilder()
    val bracketCollector = Stack<Char>()

    // traverse the string one char at a time
    for (element in this) {
      if (element != ' ') {
        result.append(element)
      }
      when (element) {
        '(' -> bracketCollector.push('(')
        ')' -> {
          if (bracketCollector.isNotEmpty() && bracketCollector.peek() == '(') {
            bracketCollector.pop()
          } else {
            bracketCollector.push(')')
          }
        }
      }
    }

    // For example "(12) 34" becomes "1234", while "(12 34" leaves '(' on the stack and returns
    // "(1234".
    if (bracketCollector.isEmpty()) {
      val temp = result.toString()
      result.clear() // Remove all the chars in the string builder

      for (char in temp) {
        if (char == '(' || char == ')') {
          continue // skipping ( and ) removes the balanced brackets
        }
        result.append(char)
      }
      return result.toString()
    }

    return result.toString()
  }

}

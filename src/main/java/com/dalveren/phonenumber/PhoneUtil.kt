/*
 * Parses, validates and formats phone numbers using libphonenumber, with a server allow list of
 * prefixes for numbers that are valid but not mobile. Validation runs through parseNumber and then
 * isNumberValid or checkNumber. Mobile numbers pass, numbers that cannot be fixed line or mobile
 * fail, and the rest are matched as country code plus national number against a lazily created
 * PhoneWhitelistManager. Text formatting runs through formatPhoneAsYouType into normalizeEditable,
 * which tries the app country, then a leading plus, then each SIM country. The debugInfo bit mask
 * can force validity (bit 1) or skip formatting (bit 2).
 */
package com.dalveren.phonenumber

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Patterns
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber.CountryCodeSource
import com.dalveren.simtelephonymanager.SimInfo
import com.dalveren.simtelephonymanager.SimTelephonyManager
import java.util.Locale
import retrofit2.Retrofit

open class PhoneUtil constructor(
  private val retrofit: Retrofit,
  private val isInternalBuild: Boolean,
  private val appCountry: String
) {
  /**
   * Created on first use, so the Retrofit API is only built when the allow list is needed; every
   * call on this PhoneUtil shares its cached prefixes and pending listeners.
   */
  private val phoneWhitelistManager: Lazy<PhoneWhitelistManager> = lazy {
      val api = retrofit.create(PhoneValidationApi::class.java)
      PhoneWhitelistManager(api)
  }

  internal fun isMobileNumber(number: Phonenumber.PhoneNumber?): Boolean {
    // isValidNumber and getNumberType are used here as library calls, and their results decide
    // whether the number is a mobile number.
    if (number != null && PhoneNumberUtil.getInstance().isValidNumber(number)) {
      val type: PhoneNumberType = PhoneNumberUtil.getInstance().getNumberType(number)
      if (type == PhoneNumberType.MOBILE
          || type == PhoneNumberType.FIXED_LINE_OR_MOBILE
      ) {
        return true
      }
    }
    return false
  }

  /**
   * Parses with regionCode first; if the library throws (for example, digits without a plus and a
   * null region), retries with "+" prepended, so "60111111111" is parsed as "+60111111111".
   * Returns null for null input or when both attempts fail.
   */
  fun parseNumber(userId: String?, regionCode: String?): Phonenumber.PhoneNumber? {
    if (userId == null) return null
    return try {
      PhoneNumberUtil.getInstance().parse(userId, regionCode)
    } catch (e: Exception) {
      try {
        PhoneNumberUtil.getInstance().parse("+$userId", regionCode)
      } catch (e: Exception) {
        null
      }
    }
  }

  /**
   * With bit 1 set, reports RESPONSE at once without a request; otherwise the manager fetches
   * unless its cached list is non-empty and fresh, and the listener gets RESPONSE either way.
   */
  @JvmOverloads
  fun requestAPI(debugInfo: Int = 0, listener: CheckNumberCallback) {
    if (hasFlagBit1(debugInfo)) {
      listener.onCheckNumberData(CheckNumberValidData(CheckNumberValidData.Result.RESPONSE))
      return
    }
    getPhoneWhitelistManager().queryWhitelist(listener)
  }

  /**
   * isNumberValid only reads the cached allow list, so a non-mobile number fails here until the
   * list has been fetched elsewhere.
   */
  fun formatIfValid(maybePhoneNo: String?, regionCode: String?, debugInfo: Int): String? {
    val number = parseNumber(maybePhoneNo, regionCode)
    return if (isNumberValid(number, debugInfo)) {
      formatWithCountryCode(number, null)
    } else null
  }

  /**
   * Any Throwable from SIM initialisation, including Errors, is printed and swallowed.
   */
  fun refreshSim(context: Context) {
    try {
      SimTelephonyManager.getInstance(context).initialize()
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  /**
   * Keeps first-seen order and skips empty codes and codes already in source.
   */
  private fun addSimNumber(source: ArrayList<String?>, simSlot: SimInfo) {
    val simCountryIso = simSlot.simCountryIso
    if (!TextUtils.isEmpty(simCountryIso) && !source.contains(simCountryIso)) {
      source.add(simCountryIso)
    }
    val networkCountryIso = simSlot.networkCountryIso
    if (!TextUtils.isEmpty(networkCountryIso) && !source.contains(networkCountryIso)) {
      source.add(networkCountryIso)
    }
  }

  /**
   * The current slot is added before every slot, so its countries are tried first; any exception
   * returns null rather than a partial list.
   */
  fun getSimNumbers(context: Context): List<String?>? {
    return try {
      val source = ArrayList<String?>()
      addSimNumber(source, SimTelephonyManager.getInstance(context).getCurrentSlot())
      for (simInfo in SimTelephonyManager.getInstance(context).getSimSlots()) {
        addSimNumber(source, simInfo)
      }
      source
    } catch (e: Exception) {
      null
    }
  }

  
  /**
   * Bit 2 reports 2 without touching the text; otherwise delegates with isForce false.
   */
  fun formatPhoneAsYouType(context: Context, text: Editable?, debugInfo: Int = 0): Int {
    if (hasFlagBit2(debugInfo)) {
      return 2
    }
    return formatPhoneAsYouType(context, text, false, 0)
  }

  /**
   * Tries the whole text first; only when that gives -1 does it retry with the trimmed text cut
   * after ')', writing the retry back only if it formats.
   */
  fun formatPhoneAsYouType(context: Context, text: Editable?, isForce: Boolean, debugInfo: Int = 0): Int {
    if (hasFlagBit2(debugInfo)) return 2
    if (text == null) return -1
    var result = normalizeEditable(context, text, isForce, debugInfo)
    if (result != -1) {
      return result
    }

    // Trim on edge
    val inputString = text.toString()
    val name: String = inputString
    var length = name.length - 1
    var i = 0
    var flag = false
    // Moves i past leading characters <= ' ' and then length back past trailing ones; "  12 "
    // gives i=2, length=3 and "12", and an empty string skips the loop and yields "".
    while (i <= length) {
      val isWhiteSpace = name[if (!flag) i else length] <= ' '
      if (!flag) {
        if (!isWhiteSpace) {
          flag = true
        } else {
          i++
        }
      } else {
        if (!isWhiteSpace) {
          break
        }
        length--
      }
    }
    val trimmed = name.subSequence(i, length + 1).toString()

    // Trim left brackets and sign
    val standardizeEditable = with(PhoneNumberStrings) { trimmed.takeAllAfter(')') }

    // Nothing new to try, so the first result (-1) stands.
    if (TextUtils.isEmpty(standardizeEditable)
        || TextUtils.equals(trimmed, standardizeEditable)
    ) {
      return result
    }

    val spannable: Editable = SpannableStringBuilder(standardizeEditable)
    result = normalizeEditable(context, spannable, isForce, debugInfo)

    // A retry that yields 1 or 3, or leaves the text unchanged, is reported as -1, and the
    // caller's text is left as it was.
    if (result == 2 && !TextUtils.equals(text, spannable)) {
      text.replace(0, text.length, spannable, 0, spannable.length)
    } else {
      result = -1
    }
    return result
  }

  /**
   * Returns 2 when the text was formatted, 1 for an e-mail address, 3 when it does not look
   * like a phone number and -1 when the number is not valid.
   */
  private fun normalizeEditable(context: Context, text: Editable, isForce: Boolean, debugInfo: Int): Int {

    // Trim on edge
    val inputString = text.toString()
    val name: String = inputString
    var length = name.length - 1
    var i = 0
    var flag = false
    while (i <= length) {
      val isWhiteSpace = name[if (!flag) i else length] <= ' '
      if (!flag) {
        if (!isWhiteSpace) {
          flag = true
        } else {
          i++
        }
      } else {
        if (!isWhiteSpace) {
          break
        }
        length--
      }
    }
    // Same edge trim as in formatPhoneAsYouType.
    var standardize = name.subSequence(i, length + 1).toString()

    // Internal builds accept "00" input as formatted without changing the text.
    if (hasInternationalPrefix(standardize)) {
      return 2
    }

    // Stays 1 for an e-mail address, which is never reformatted.
    var result = 1
    if (!isEmailAddress(standardize)) {
      val phoneStandardize = with(PhoneNumberStrings) { standardize.removeValidSpacesAndBrackets() }
      // A leading plus carries its own country code, so no region is passed.
      if (phoneStandardize.startsWith("+")) {
        val standardizeZinger = formatIfValid(phoneStandardize, null, debugInfo)
        if (standardizeZinger.isNullOrEmpty()) {
          result = -1
        } else {
          standardize = standardizeZinger
          result = 2
        }
      } else if (!MAYBE_PHONE_REGEX.matches(phoneStandardize)) {
        result = 3
      } else {
        val standardizeZinger = formatIfValid(phoneStandardize, appCountry, debugInfo)
        if (!standardizeZinger.isNullOrEmpty()) {
          standardize = standardizeZinger
          result = 2
        } else if (phoneStandardize.startsWith("0")) {
          result = -1
        } else {
          // Tries the digits as starting with a country code, e.g. "60111..." as "+60111...".
          val plusZinger = formatIfValid("+$phoneStandardize", null, debugInfo)
          if (!plusZinger.isNullOrEmpty()) {
            standardize = plusZinger
            result = 2
          } else {
            // Last resort: the first SIM or network country for which the number validates.
            val simZinger = validateWithSimCountries(context, phoneStandardize, debugInfo)
            if (simZinger.isNullOrEmpty()) {
              result = -1
            } else {
              standardize = simZinger
              result = 2
            }
          }
        }
      }
    }

    // With isForce, the trimmed string is written back even for results 1, 3 and -1.
    if (result == 2 || isForce) {
      text.replace(0, text.length, standardize, 0, standardize.length)
    }
    return result
  }

  /**
   * Tries each collected country upper-cased in order and returns the first non-empty formatted
   * result; null when there are none or none validate.
   */
  fun validateWithSimCountries(context: Context, phoneStandardize: String, debugInfo: Int): String? {
    val simCountries = getSimNumbers(context)
    if (simCountries != null && !simCountries.isEmpty()) {
      for (country in simCountries) {
        val number = formatIfValid(phoneStandardize, country?.uppercase(Locale.getDefault()), debugInfo)
        if (!TextUtils.isEmpty(number)) {
          return number
        }
      }
    }

    return null
  }


  /**
   * Format the user's phone number
   *
   * @param number the user's phone number
   * @return the formatted number, or the trimmed input when it cannot be formatted
   */
  @JvmOverloads
  fun formatPhoneNow(context: Context, number: String?, debugInfo: Int = 0): String {
    if (hasFlagBit2(debugInfo)) {
      return number ?: ""
    }
    val safeNumber: Editable = SpannableStringBuilder(number ?: "")
    // isForce makes even an invalid input come back trimmed.
    formatPhoneAsYouType(context, safeNumber, true, debugInfo)
    return safeNumber.toString()
  }


  /**
   * Setting FROM_NUMBER_WITH_PLUS_SIGN and passing a null region yields the international form
   * starting with "+<code>"; that prefix is then wrapped as "(+<code>)", e.g. country code 60
   * gives "(+60)".
   */
  private fun formatWithCountryCode(number: Phonenumber.PhoneNumber?, regionCode: String?): String {
    if (number == null) return ""
    number.countryCodeSource = CountryCodeSource.FROM_NUMBER_WITH_PLUS_SIGN
    var phoneStr = PhoneNumberUtil.getInstance().formatOutOfCountryCallingNumber(number, regionCode)
    val countryCodeStr = "+${number.countryCode}"
    phoneStr = if (phoneStr.startsWith(countryCodeStr)) {
      phoneStr.replace(countryCodeStr, "(+${number.countryCode})")
    } else {
      phoneStr
    }
    return phoneStr
  }

  /**
   * format the user's phone number
   * e.g.: (+60)111 111 1111
   */
  @JvmOverloads
  fun formatPhoneNumber(number: String?, debugInfo: Int = 0): String {
    if (number == null) return ""
    if (hasFlagBit2(debugInfo)) {
      return number
    }
    // Unparseable input is returned unchanged.
    val safeNumber = parseNumber(number, null)
    return if (safeNumber != null) {
      formatWithCountryCode(safeNumber, null)
    } else number
  }

  /**
   * format the user's phone number with masking
   * e.g.: *****99
   */
  @JvmOverloads
  fun formatPhoneNumberWithMasking(number: String?, debugInfo: Int = 0): String {
    if (number == null) return ""
    if (hasFlagBit2(debugInfo)) {
      return number
    }
    // Masks the formatted string, so if it ends in "99" the result is "*****99"; the star count is
    // fixed at five, and output shorter than 2 characters is returned unmasked.
    val formatNumber = formatPhoneNumber(number,debugInfo)
    val length = formatNumber.length

    if (number.isNullOrEmpty() || length < 2) {
      return formatNumber
    }

    val lastTwoDigits = formatNumber.substring(length - 2)

    val maskedNumber = "*****"

    return "$maskedNumber$lastTwoDigits"
  }

  /**
   * True when the number's length cannot be fixed line or mobile for its region, so such numbers
   * never reach the allow list.
   */
  private fun isUnknownType(number: Phonenumber.PhoneNumber?): Boolean {
    return !PhoneNumberUtil.getInstance().isPossibleNumberForType(number, PhoneNumberType.FIXED_LINE_OR_MOBILE)
  }

  /**
   * Check if the phone number is a mobile number, then query server API if needed
   * @param number Parsed phone number
   * @param listener Callback with check result
   */
  private fun checkNumber(number: Phonenumber.PhoneNumber?, listener: CheckNumberCallback) {
    // Checks in order: null gives INVALID, mobile gives VALID, and an impossible length gives
    // INVALID. Otherwise the allow-list check reports VALID or INVALID, or RESPONSE after a
    // refetch, after which callers must check again.
    if (number == null) {
      listener.onCheckNumberData(CheckNumberValidData(CheckNumberValidData.Result.INVALID))
      return
    }
    
    if (isMobileNumber(number)) {
      listener.onCheckNumberData(CheckNumberValidData(CheckNumberValidData.Result.VALID))
      return
    }
    
    if (isUnknownType(number)) {
      listener.onCheckNumberData(CheckNumberValidData(CheckNumberValidData.Result.INVALID))
      return
    }
    
    // Key is the country code digits followed by the national number as a long, e.g. 60 and
    // 111111111 give "60111111111".
    val phoneWithCountry = number.countryCode.toString() + number.nationalNumber.toString()
    getPhoneWhitelistManager().checkPhoneNumber(phoneWithCountry, true, listener)
  }

  /**
   * Given a text and a callback listening to the checking result.
   * A mobile number is reported as VALID right away. Otherwise, unless the number can never be
   * a fixed line or mobile number, its country code and national number are matched against
   * the allow list provided by the API, which is requested again when the cached list is stale.
   * @param numberString the number to check
   * @param debugInfo flag bit mask; bit 1 makes the check result VALID.
   */
  @JvmOverloads
  fun isNumberValidWithAPI(numberString: String?, debugInfo: Int = 0, listener: CheckNumberCallback) {
    // Bit 1, or an internal "00" number, reports VALID without parsing.
    if (hasFlagBit1(debugInfo) || hasInternationalPrefix(numberString)) {
      listener.onCheckNumberData(CheckNumberValidData(CheckNumberValidData.Result.VALID))
      return
    }
    val safeNumber = parseNumber(numberString, null)
    checkNumber(safeNumber, listener)
  }

  /**
   * Synchronous: passes false and null so the manager only reads cached prefixes and never starts
   * a request.
   */
  fun isNumberValid(number: Phonenumber.PhoneNumber?, debugInfo: Int): Boolean {
    if (number == null) {
      return false
    } 

    if (hasFlagBit1(debugInfo)) {
      return true
    } 

    if (isMobileNumber(number)) {
      return true
    } 

    if (isUnknownType(number)) {
      return false
    }

    val phoneWithCountry = number.countryCode.toString() + number.nationalNumber.toString()
    return getPhoneWhitelistManager().checkPhoneNumber(phoneWithCountry, false, null)
  }

  @JvmOverloads
  fun isNumberValidWithoutAPI(numberString: String?, debugInfo: Int = 0): Boolean {
    // Same shortcuts as isNumberValidWithAPI, but never touches the network.
    if (hasFlagBit1(debugInfo) || hasInternationalPrefix(numberString)) {
      return true
    }
    val safeNumber = parseNumber(numberString, null)
    return isNumberValid(safeNumber, debugInfo)
  }

  private fun isEmailAddress(s: String): Boolean {
    return !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches()
  }

  // Internal builds accept numbers starting with "00" without validation
  private fun hasInternationalPrefix(input: String?): Boolean {
      return isInternalBuild && input != null && input.startsWith("00")
  }

  private fun getPhoneWhitelistManager(): PhoneWhitelistManager {
    return phoneWhitelistManager.value
  }

  // Bit 2 of debugInfo skips formatting
  private fun hasFlagBit2(flag: Int): Boolean {
    // Mask value 2; for example, debugInfo 3 sets both this bit and bit 1.
    return (flag and (1 shl 1)) != 0
  }

  // Bit 1 of debugInfo treats every number as valid
  private fun hasFlagBit1(flag: Int): Boolean {
    // Mask value 1.
    return (flag and (1 shl 0)) != 0
  }

  companion object {
    /**
     * Regex.matches needs the whole string to match, so "12-34" passes while "12 34" does not.
     */
    private val MAYBE_PHONE_REGEX by lazy { Regex("(\\+?)[0-9\\-*#]+") }
  }
}

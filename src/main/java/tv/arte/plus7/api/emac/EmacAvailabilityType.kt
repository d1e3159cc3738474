/*
 * Lists availability kinds; Jackson calls safeValueOf, which turns unmatched names into UNKNOWN
 * rather than failing the parse.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonCreator

enum class EmacAvailabilityType {
  VOD, LIVESTREAM_TV, LIVESTREAM_WEB, BROADCAST, UNKNOWN;

  companion object {
    @JvmStatic
    @JsonCreator
    fun safeValueOf(value: String?): EmacAvailabilityType = try {
      EmacAvailabilityType.valueOf(value!!)
    } catch (e: IllegalArgumentException) {
      UNKNOWN
    }
  }
}

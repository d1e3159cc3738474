package tv.arte.plus7.persistence.preferences

class PrivacyPreferences {
  companion object {
    /**
     * Labels are fixed display text, not parsed into a duration anywhere here.
     */
    enum class NextPrivacyReminder(val label: String) {
      THIRTEEN_MONTH("13 Month"),
      ONE_DAY("1 Day"),
      ONE_MINUTE("1 Min")
    }
  }
}

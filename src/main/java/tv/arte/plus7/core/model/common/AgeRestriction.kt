package tv.arte.plus7.core.model.common

enum class AgeRestriction {
    NONE,
    WARNING,
    ADULT;

    companion object {

        //When an age restriction string can't be read onto the enum values we parse
        //it as if it was the lowest possible age restriction
        fun safeValueFromString(value: String?): AgeRestriction {
            // The match ignores case, so "adult" gives ADULT; a null value matches no constant and
            // also falls through to NONE.
            val matchingEnum = entries.firstOrNull {
                it.toString().equals(value, ignoreCase = true)
            }
            return matchingEnum ?: NONE
        }

        fun isWarning(ageRestriction: AgeRestriction): Boolean =
            ageRestriction == WARNING

        fun isAdult(ageRestriction: AgeRestriction): Boolean =
            ageRestriction == ADULT
    }
}

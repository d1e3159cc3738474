/*
 * Immutable pair of age flags with value equality: two instances are equal exactly when both flags
 * match.
 */
package tv.arte.plus7.mobile.presentation.arteclub.age;

public final class AgeVerificationSuccess {
    public final boolean overEighteen;
    public final boolean overSixteen;

    /**
     * Takes overSixteen first, the reverse of the field declaration order.
     */
    public AgeVerificationSuccess(boolean overSixteen, boolean overEighteen) {
        this.overSixteen = overSixteen;
        this.overEighteen = overEighteen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgeVerificationSuccess)) {
            return false;
        }
        AgeVerificationSuccess ageVerificationSuccess = (AgeVerificationSuccess) obj;
        if (this.overSixteen == ageVerificationSuccess.overSixteen && this.overEighteen == ageVerificationSuccess.overEighteen) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the overSixteen hash plus the overEighteen hash. True hashes to
        // 1231 and false to 1237, so (true, false) gives 1231*31 + 1237 = 39398.
        return Boolean.hashCode(this.overEighteen) + (Boolean.hashCode(this.overSixteen) * 31);
    }

    @Override
    public final String toString() {
        return "AgeVerificationSuccess(overSixteen=" + this.overSixteen + ", overEighteen=" + this.overEighteen + ")";
    }
}

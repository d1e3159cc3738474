/*
 * Holds three privacy flags as an immutable value with field-by-field equality, a matching hash
 * and a readable toString, so equal flag triples compare equal, which distinctUntilChanged in
 * PrivacyTrackingFlowProvider relies on.
 */
package tv.arte.plus7.core.preferences.privacy;



public final class PrivacyAirshipSettings {
    public final boolean isAirshipTrackingAllowed;
    public final boolean isNotificationGranted;
    public final boolean isReceivingAllowed;

    /**
     * Parameter order is tracking, receiving, notification, which differs from the field
     * declaration order; callers must pass them in this order.
     */
    public PrivacyAirshipSettings(boolean isAirshipTrackingAllowed, boolean isReceivingAllowed, boolean isNotificationGranted) {
        this.isAirshipTrackingAllowed = isAirshipTrackingAllowed;
        this.isReceivingAllowed = isReceivingAllowed;
        this.isNotificationGranted = isNotificationGranted;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivacyAirshipSettings)) {
            return false;
        }
        PrivacyAirshipSettings privacyAirshipSettings = (PrivacyAirshipSettings) obj;
        return this.isAirshipTrackingAllowed == privacyAirshipSettings.isAirshipTrackingAllowed && this.isReceivingAllowed == privacyAirshipSettings.isReceivingAllowed && this.isNotificationGranted == privacyAirshipSettings.isNotificationGranted;
    }

    public int hashCode() {
        // Computes (tracking * 31 + receiving) * 31 + notification from Boolean.hashCode values,
        // 1231 for true and 1237 for false; all false gives 1228341.
        return Boolean.hashCode(this.isNotificationGranted) + (Boolean.hashCode(this.isAirshipTrackingAllowed) * 31 + Boolean.hashCode(this.isReceivingAllowed)) * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PrivacyAirshipSettings(isAirshipTrackingAllowed=");
        builder.append(this.isAirshipTrackingAllowed);
        builder.append(", isReceivingAllowed=");
        builder.append(this.isReceivingAllowed);
        builder.append(", isNotificationGranted=");
        builder.append(this.isNotificationGranted);
        builder.append(")");
        return builder.toString();
    }
}

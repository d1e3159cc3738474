/*
 * Keeps a device's GL and EGL version and extension strings as an immutable value. The four final
 * fields back the AbstractGraphicDeviceInfo getters, and equality, hashing and the text form
 * depend only on those strings. A nested builder type carries the same four strings as plain
 * mutable fields.
 */
package graphics;

import text.StringUtils;

public final class GraphicDeviceInfo extends AbstractGraphicDeviceInfo {
    public final String glVersion;
    public final String eglVersion;
    public final String glExtensions;
    public final String eglExtensions;

    /**
     * All four arguments must be non-null, because equals and hashCode call methods on every
     * field.
     */
    public GraphicDeviceInfo(String glVersion, String eglVersion, String glExtensions, String eglExtensions) {
        this.glVersion = glVersion;
        this.eglVersion = eglVersion;
        this.glExtensions = glExtensions;
        this.eglExtensions = eglExtensions;
    }

    @Override
    public final String getEglExtensions() {
        return eglExtensions;
    }

    @Override
    public final String getEglVersion() {
        return eglVersion;
    }

    @Override
    public final String getGlExtensions() {
        return glExtensions;
    }

    @Override
    public final String getGlVersion() {
        return glVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any AbstractGraphicDeviceInfo through its getters, so an instance of
        // another subclass with the same four strings counts as equal.
        if (o instanceof AbstractGraphicDeviceInfo) {
            AbstractGraphicDeviceInfo other = (AbstractGraphicDeviceInfo) o;
            return glVersion.equals(other.getGlVersion())
                    && eglVersion.equals(other.getEglVersion())
                    && glExtensions.equals(other.getGlExtensions())
                    && eglExtensions.equals(other.getEglExtensions());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the glVersion hash XORed with 0xf4243, which is the multiplier 1000003. For
        // each later field it multiplies by 1000003 and XORs in that field's hash, following the
        // field order that equals uses.
        return (((glVersion.hashCode() ^ 0xf4243) * 1000003 ^ eglVersion.hashCode()) * 1000003
                ^ glExtensions.hashCode()) * 1000003 ^ eglExtensions.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("GraphicDeviceInfo{glVersion=").append(glVersion)
                .append(", eglVersion=").append(eglVersion)
                .append(", glExtensions=").append(glExtensions).append(", eglExtensions="), eglExtensions, "}");
    }

    /**
     * Holds the same four strings in public non-final fields, so they can be set one at a time.
     */
    public static final class GraphicDeviceInfoBuilder extends AbstractGraphicDeviceInfo.Builder {
        public String glVersion;
        public String eglVersion;
        public String glExtensions;
        public String eglExtensions;
    }
}

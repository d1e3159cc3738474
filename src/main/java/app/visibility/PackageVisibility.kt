/*
 * Package-only visibility that ranks above private, protected and internal, shows as public with a
 * package marker, and normalizes to public.
 */
package app.visibility

import app.mapping.metadata.DescriptorVisibility
import app.mapping.metadata.Visibilities

class PackageVisibility(name: String, isPublicAPI: Boolean) : DescriptorVisibility(name, isPublicAPI) {

    /**
     * Returns 0 for itself, 1 against Private, Protected and Internal, and -1 for every other
     * visibility.
     */
    override fun compareTo(visibility: DescriptorVisibility): Int? =
        when (visibility) {
            this -> 0
            Visibilities.Private,
            Visibilities.Protected,
            Visibilities.Internal,
            -> 1
            else -> -1
        }

    override fun getInternalDisplayName(): String =
        "public/*package*/"

    override fun normalize(): DescriptorVisibility =
        Visibilities.Public

    companion object {
        /**
         * Shared instance, flagged as not part of the public API.
         */
        val PACKAGE = PackageVisibility("package", false)
    }
}

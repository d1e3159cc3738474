/*
 * Combined protected-and-package visibility: ranks above protected and internal, below any other
 * non-private visibility, shows as protected, and normalizes to public.
 */
package app.visibility

import app.mapping.metadata.DescriptorVisibility
import app.mapping.metadata.Visibilities

class ProtectedAndPackageVisibility(name: String, isPublicAPI: Boolean) :
    DescriptorVisibility(name, isPublicAPI) {

    override fun compareTo(visibility: DescriptorVisibility): Int? =
        when (visibility) {
            this -> 0
            // Private is reported as incomparable (null) rather than ranked.
            Visibilities.Private -> null
            Visibilities.Protected,
            Visibilities.Internal,
            -> 1
            else -> -1
        }

    override fun getInternalDisplayName(): String =
        "protected/*protected and package*/"

    override fun normalize(): DescriptorVisibility =
        Visibilities.Public

    companion object {
        /**
         * Shared instance, flagged as public API.
         */
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}

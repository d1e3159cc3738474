/*
 * Looks up class data for a class id by asking each deserialized package fragment of the id's
 * package, in the order the provider lists them, and returning the first hit. The instance field
 * is set once by whichever constructor runs, and findClass reads it back as a provider.
 */
package app.certs

import app.descriptors.PackageFragmentDescriptor
import app.descriptors.PackageFragmentProvider
import app.deserialization.ClassData
import app.deserialization.ClassDataFinder
import app.deserialization.DeserializedPackageFragment
import app.fragments.PackageFragmentProviders
import app.names.ClassId
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory

/**
 * [ClassDataFinder] over the package fragments of a provider; the no-argument constructor
 * holds an X.509 certificate factory instead.
 */
class X509ClassFinder : ClassDataFinder {
    val instance: Any?

    constructor(packageFragmentProvider: PackageFragmentProvider?) {
        instance = packageFragmentProvider
    }

    constructor() {
        instance = try {
            CertificateFactory.getInstance("X.509")
        } catch (e: CertificateException) {
            // Wraps the checked CertificateException so that construction fails with an unchecked
            // exception that keeps the cause.
            throw IllegalStateException("Couldn't find X.509 CertificateFactory!?!", e)
        }
    }

    /**
     * Fragments of other kinds are skipped. The first non-null result from a fragment's own finder
     * wins, and null comes back when no fragment matches or the list is empty.
     */
    override fun findClass(classId: ClassId): ClassData? {
        @Suppress("UNCHECKED_CAST")
        val fragments = PackageFragmentProviders.packageFragments(
            instance as PackageFragmentProvider?,
            classId.packageFqName,
        ) as ArrayList<PackageFragmentDescriptor>
        for (fragment in fragments) {
            if (fragment is DeserializedPackageFragment) {
                val classData = fragment.classDataFinder.findClass(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

}

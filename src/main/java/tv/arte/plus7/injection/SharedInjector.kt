/*
 * Gives its implementer a settable ArteSharedInjector through which shared dependencies are
 * reached.
 */
package tv.arte.plus7.injection

interface SharedInjector {
    var arteSharedInjector: ArteSharedInjector
}

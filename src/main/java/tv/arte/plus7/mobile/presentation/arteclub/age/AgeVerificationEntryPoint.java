/*
 * Marker interface that the generated component is cast to on first attach.
 */
package tv.arte.plus7.mobile.presentation.arteclub.age;

public interface AgeVerificationEntryPoint {
}

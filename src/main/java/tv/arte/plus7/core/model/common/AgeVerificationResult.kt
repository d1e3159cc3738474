/*
 * Holds the outcome of two age checks: over sixteen and over eighteen.
 */
package tv.arte.plus7.core.model.common

data class AgeVerificationResult(val overSixteen:Boolean, val overEighteen:Boolean)

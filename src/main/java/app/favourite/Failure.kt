/*
 * Age-verification state wrapping a core failure; the no-argument constructor uses unknownResult.
 */
package app.favourite

open class Failure(
    val error: tv.arte.plus7.core.model.result.Failure,
) : AgeVerificationState() {
    constructor() : this(tv.arte.plus7.core.model.result.Failure.unknownResult)
}

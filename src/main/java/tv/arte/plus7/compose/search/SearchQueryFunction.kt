/*
 * Passes each query string straight to onQueryChanged on the receiver, which must be a
 * SearchComposeViewmodelTv; the call runs synchronously and yields Unit.
 */
package tv.arte.plus7.compose.search

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchQueryFunction(
    arity: Int, receiver: Any?, owner: Class<*>?,
    name: String, signature: String, flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    Function1<String, Any?> {
    override fun invoke(p1: String) {
        (receiver as SearchComposeViewmodelTv).onQueryChanged(p1)
    }
}

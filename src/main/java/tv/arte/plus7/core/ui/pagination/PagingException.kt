/*
 * Wraps a paging Failure as an Exception whose message carries the extracted cause.
 */
package tv.arte.plus7.core.ui.pagination

import tv.arte.plus7.core.model.result.Failure

data class PagingException(val failure: Failure) : Exception("Paging Error: ${Failure.ExceptionExtractor.extractException(failure)}")

package tv.arte.plus7.service.api

/** The older services read the same HTTP error table as the current ones. */
typealias ErrorResponse = tv.arte.plus7.core.model.result.ErrorResponse

package autherror

typealias AuthError = errors.AuthError
typealias AuthErrorMapper = errors.AuthErrorMapper
fun tv.arte.plus7.core.model.result.Failure.mapToAuthError(): AuthError = errors.AuthErrorMapper.map(this)

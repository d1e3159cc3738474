package errormodel

typealias AuthError = errors.AuthError
typealias AuthErrorMapper = errors.AuthErrorMapper

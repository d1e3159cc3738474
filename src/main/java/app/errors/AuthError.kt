package app.errors

typealias AuthError = errors.AuthError
typealias AuthErrorMapper = errors.AuthErrorMapper

package tv.arte.plus7.core.model.result

/**
 * Custom Exception for network errors, contains a human-readable message.
 */
class ArteNetworkException : Exception("Network Unavailable")

/*
 * Signals that the network is unavailable, with a fixed message.
 */
package tv.arte.plus7.api.result

class ArteNetworkException : Exception("Network Unavailable")

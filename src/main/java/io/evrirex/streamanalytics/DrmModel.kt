/*
 * Holds a DRM scheme name and its URI.
 */
package io.evrirex.streamanalytics

data class DrmModel(val scheme: String, val uri: String)

package io.evrirex.streamanalytics

/**
 * Collection of CDN configuration parameters
 *
 * @property cdnName The name of a CDN
 */
data class ContentDeliveryNetwork(
    val cdnName: String?,
    val cdnEdgeIp: String?
)

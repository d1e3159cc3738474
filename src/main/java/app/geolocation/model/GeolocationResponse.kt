package app.geolocation.model

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The geolocation service's answer: where the request came from and the server's clock.
 * [requestTime] is set by the caller (elapsed-since-boot time taken before the request).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeolocationResponse(
    @JsonProperty("geolocation") val geolocation: Geolocation = Geolocation(),
    @JsonProperty("serverTime") val serverTime: ServerTime = ServerTime(),
) {
    @JsonIgnore
    var requestTime: Long = 0L
}

/** Country code and the broadcast zones (e.g. DE_FR, EUR_DE_FR, SAT) the country lies in. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Geolocation(
    @JsonProperty("country") val country: String = "",
    @JsonProperty("zone") @JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    val zone: List<String> = emptyList(),
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class ServerTime(@JsonProperty("timestamp") val timestamp: Long = 0L)

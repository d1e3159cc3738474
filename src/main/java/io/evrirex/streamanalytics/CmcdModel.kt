/*
 * Parses CMCD request headers into one flat map of typed values. Each of the four header names is
 * looked up as given, in lower case and in upper case. Each value found is split on commas. Each
 * entry becomes a key-value pair whose value is turned into a Boolean, Int, Float or URL-decoded
 * string.
 */
package io.evrirex.streamanalytics

import java.net.URLDecoder

internal data class CmcdModel(val time: Long, val map: Map<String, Any?>) {
    companion object {
        /**
         * The order matters because associate keeps the last pair for a repeated key, so a key in
         * CMCD-Status overrides the same key in CMCD-Session.
         */
        private val cmcdKeys = listOf("CMCD-Session", "CMCD-Object", "CMCD-Request", "CMCD-Status")

        fun parseCmcdHeader(header: Map<String, String>) =
            cmcdKeys
                .asSequence()
                .map { header[it] ?: header[it.lowercase()] ?: header[it.uppercase()] }
                .filter { it != null }
                .mapNotNull { it }
                .flatMap { it.split(",").asSequence() }
                .associate {
                    // Each comma-separated entry of a header value is split at its first '='. For example,
                    // bl=2000 gives key bl with value 2000.
                    val equalsSignIndex = it.indexOf("=")
                    // A bare key such as bs gets the string true, which the step below turns into
                    // Boolean true.
                    if (equalsSignIndex == -1)
                        it to "true"
                    else
                        it.take(equalsSignIndex) to it.substring(equalsSignIndex + 1)
                }.mapValues { entry ->
                    val value = entry.value
                    try {
                        when {
                            value == "true" -> true
                            value == "false" -> false
                            // Int is tried before Float, so 2000 stays an Int while 2.5 falls
                            // through to Float.
                            value.toIntOrNull() != null -> value.toInt()
                            value.toFloatOrNull() != null -> value.toFloat()
                            // A quoted value such as "a%20b" loses its quotes and is decoded to a
                            // b.
                            value.startsWith("\"") && value.endsWith("\"") ->
                                URLDecoder.decode(
                                    value.drop(1).dropLast(1),
                                    "UTF-8"
                                )
                            else -> value
                        }
                    } catch (ex: Exception) {
                        // A decode failure, such as a malformed percent escape, gives null, and
                        // the filter below drops that key.
                        null
                    }
                }.filterValues { it != null }

    }
}

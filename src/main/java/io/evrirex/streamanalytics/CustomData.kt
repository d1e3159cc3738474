/*
 * Pairs custom data with the time elapsed since its timestamp.
 */
package io.evrirex.streamanalytics

data class CustomData(val initialisationTimeStamp: Long, val customData: LinkedHashMap<String, Any?> ) {
    /**
     * Measured once at construction; a timestamp of zero or less gives 0.
     */
    val elapsedMillis =  if(initialisationTimeStamp > 0) System.currentTimeMillis() - initialisationTimeStamp else 0
}

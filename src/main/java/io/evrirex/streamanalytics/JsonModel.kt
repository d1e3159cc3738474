/*
 * Turns a model's toMap output into a JSONObject and converts nested lists, maps and models
 * recursively.
 */
package io.evrirex.streamanalytics

import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONArray
import org.json.JSONObject

@Instrumented
abstract class JsonModel {
    abstract fun toMap(): Map<String, Any?>

    /**
     * Nulls, empty lists and empty maps are dropped only at the top level; for example {a=null,
     * b=[], c=[1]} becomes {"c":[1]}.
     */
    fun toJsonObject(): JSONObject =
        JSONObject(this
            .toMap()
            .filterValues { it != null }
            .filter { it.value !is List<*> || (it.value as List<*>).isNotEmpty() }
            .filter { it.value !is Map<*, *> || (it.value as Map<*, *>).isNotEmpty() }
            .mapValues { toJsonValue(it.value) })

    companion object {
        fun toJsonValue(input: Any?): Any? {
            return when (input) {
                is List<*> -> JSONArray().apply {
                    input.forEach { this.put(toJsonValue(it)) }
                }

                is Map<*, *> -> JSONObject().also { o ->
                    input.forEach { e ->
                        if (e.key is String) {
                            val value = e.value
                            if(value != null){
                                o.accumulate(e.key as String, toJsonValue(value))
                            }
                        }
                    }
                }

                else -> if (input is JsonModel) input.toJsonObject() else input
            }
        }
    }
}

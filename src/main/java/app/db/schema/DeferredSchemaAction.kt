/*
 * One Function1 type that runs one of two schema steps, chosen by kind and applied to the value
 * passed in.
 */
package app.db.schema

import app.db.builder.TableBuilder
import app.db.event.SchemaEvent
import app.db.exec.SchemaExecutor

class DeferredSchemaAction(private val target: Any, private val kind: Int) : Function1<Any, Any?> {
    override fun invoke(value: Any): Any? {
        // With kind 0, target must be a String; with any other kind, target must be a
        // SchemaExecutor. A mismatched cast throws ClassCastException.
        when (this.kind) {
            0 -> {
                (value as TableBuilder).index(this.target as String, valueAttribute)
                // Returns Unit, so callers get no result from the index step.
                return Unit
            }
            else -> return (this.target as SchemaExecutor).execute(value as SchemaEvent)
        }
    }
}

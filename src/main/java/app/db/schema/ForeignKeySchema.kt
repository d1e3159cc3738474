/*
 * Adds one column under tableName to the passed TableBuilder, using the key and value attributes.
 */
package app.db.schema

import app.db.builder.TableBuilder

class ForeignKeySchema(val tableName: String) : Function1<Any, Any?> {
    /**
     * A value that is not a TableBuilder throws ClassCastException.
     */
    override fun invoke(value: Any): Any? {
        (value as TableBuilder).column(tableName, keyAttribute, valueAttribute)
        return Unit
    }
}

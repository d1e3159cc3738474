/*
 * Adds a value column to tableName, then indexes indexName on the key and value attributes.
 */
package app.db.schema

import app.db.builder.TableBuilder

class ProgramPrimaryKeySchema(val tableName: String, val indexName: String) : Function1<Any, Any?> {
    override fun invoke(value: Any): Any? {
        val tableBuilder = value as TableBuilder
        tableBuilder.column(tableName, valueAttribute)
        tableBuilder.index(indexName, keyAttribute, valueAttribute)
        return Unit
    }
}

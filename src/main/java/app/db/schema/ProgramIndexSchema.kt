/*
 * Adds key and value columns to tableName, then a four-attribute column under indexName, and last
 * indexes tableName by the primary attribute.
 */
package app.db.schema

import app.db.builder.TableBuilder

class ProgramIndexSchema(val tableName: String, val indexName: String) : Function1<Any, Any?> {
    override fun invoke(value: Any): Any? {
        val tableBuilder = value as TableBuilder
        tableBuilder.column(tableName, keyAttribute)
        tableBuilder.column(tableName, valueAttribute)
        // valueAttribute appears twice here, giving four attributes for this column.
        tableBuilder.column(indexName, keyAttribute, valueAttribute, valueAttribute, primaryAttribute)
        tableBuilder.index(tableName, primaryAttribute)
        return Unit
    }
}

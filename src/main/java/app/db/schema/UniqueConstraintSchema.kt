/*
 * Adds a primary-attribute column to tableName, then indexes indexName on the key and value
 * attributes.
 */
package app.db.schema

import app.db.builder.TableBuilder

/**
 * Both names are private, so only invoke reads them once the object is built.
 */
class UniqueConstraintSchema(private val tableName: String, private val indexName: String) : Function1<Any, Any?> {
    override fun invoke(value: Any): Any? {
        val tableBuilder = value as TableBuilder
        tableBuilder.column(tableName, primaryAttribute)
        tableBuilder.index(indexName, keyAttribute, valueAttribute)
        return Unit
    }
}

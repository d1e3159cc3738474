/*
 * Packs three unrelated one-argument functions into one class, chosen by kind. Kind 0 finds an
 * annotation by a captured name, kind 1 builds a class member scope from a captured context, and
 * any other kind adds a column to a table builder.
 */
package descriptors

import app.db.schema.ColumnQualifiers
import app.db.schema.TableSchema
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import lazyjava.LazyJavaClassContext
import names.FqName

internal class DelegatingFunction(
    private val captured: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The captured value and p must have the types the chosen kind casts them to, or a
     * ClassCastException is thrown.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val annotations = p as Annotations
            annotations.findAnnotation(captured as FqName)
        }
        1 -> {
            val classContext = captured as LazyJavaClassContext
            val context = classContext.context
            // Refinement is skipped whenever the context carries an additional supertype.
            val skipRefinement = classContext.additionalSupertype != null
            val mainScope = classContext.mainScope
            val jClass = classContext.jClass
            LazyJavaClassMemberScope(context, classContext, jClass, skipRefinement, mainScope)
        }
        else -> {
            val builder = p as TableSchema.AppBarBinding.TableBuilder
            val qualifiers = arrayOf(ColumnQualifiers.defaultQualifier)
            builder.column(captured as String, qualifiers)
            Unit
        }
    }
}

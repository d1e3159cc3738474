/*
 * Describes content linked from a short, flagged as a collection or not, with hand-written hash
 * and string forms.
 */
package tv.arte.plus7.mobile.presentation.shorts

data class ShortLinkedContent(
    val id: String,
    val imageUrl: String,
    val title: String?,
    val isCollection: Boolean,
    val subtitle: String?
) {
    // Hash and string forms list subtitle before isCollection, unlike the constructor order
    override fun hashCode(): Int {
        // Mixes all five fields with the usual multiply-by-31 scheme, counting a null title or
        // subtitle as 0, so it stays consistent with the generated equals.
        var result = id.hashCode()
        result = result * 31 + imageUrl.hashCode()
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + isCollection.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShortLinkedContent(id=$id, imageUrl=$imageUrl, title=$title, subtitle=$subtitle, isCollection=$isCollection)"
    }
}

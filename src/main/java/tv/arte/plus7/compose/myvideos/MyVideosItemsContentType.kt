/*
 * Turns an index into the content type that contentType gives for items[index].
 */
package tv.arte.plus7.compose.myvideos

class MyVideosItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

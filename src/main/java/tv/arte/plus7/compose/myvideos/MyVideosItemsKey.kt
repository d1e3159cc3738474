/*
 * Turns an index into the key that key returns for items[index].
 */
package tv.arte.plus7.compose.myvideos

class MyVideosItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

/*
 * Helpers that drop null and empty member scopes from a list and union two collections while
 * keeping insertion order.
 */
package app.collections

import app.descriptors.MemberScope
import app.lists.CompactList

object CollectionUtils {

    fun filterValid(memberScopes: ArrayList<MemberScope?>): CompactList<MemberScope> {
        val memberScopesValid = CompactList<MemberScope>()
        for (curElem in memberScopes) {
            // Identity check, so only the shared EmptyMemberScope instance is dropped.
            if (null != curElem && MemberScope.EmptyMemberScope !== curElem) {
                memberScopesValid.add(curElem)
            }
        }
        return memberScopesValid
    }

    /**
     * Adds [src] to [dest], reusing [dest] when it already is a [LinkedHashSet].
     */
    fun <T> merge(dest: Collection<T>?, src: Collection<T>): Collection<T>? {
        // An empty src returns dest unchanged, even null, and a null dest returns src itself, so
        // the result may alias either argument. Otherwise duplicates collapse: [a,b] plus [b,c]
        // gives [a,b,c].
        if (src.isEmpty()) return dest
        if (null == dest) return src

        if (dest is LinkedHashSet<T>) {
            dest.addAll(src)
            return dest
        } else {
            val set = LinkedHashSet<T>(dest)
            set.addAll(src)
            return set
        }
    }
}

/*
 * Runs one of three actions chosen by kind: completing a CallbackToFutureAdapter completer with
 * null, a semantics pass over an AndroidContentCaptureManager, or handle(2) on an
 * ItemGenreBinding. The content-capture pass runs only when c() is true. It walks the map from b()
 * twice with the same group scan: first it compares each entry's first SemanticsProperties.u
 * element with the entry kept in n and passes the changes to j, then it fills n from the map. It
 * ends by storing a u0_2 of the current root in o and setting p to false.
 */
package app.semantics

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.u0_2
import androidx.compose.ui.platform.v0_2
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.E_2
import tv.arte.plus7.mobile.presentation.playback.ItemGenreBinding

/**
 * Runnable whose action is selected by [kind].
 */
class TaskRunner(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The unchecked cast throws if target has another type; otherwise the future
                // completes with a null result.
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                completer.set(null)
            }

            1 -> {
                val managerCompat = target as AndroidContentCaptureManager

                // When c() returns false, everything below is skipped, including the final update
                // of o and p.
                if (managerCompat.c()) {
                    val view = managerCompat.a
                    view.u(true)
                    // Both calls get the root node and the u0_2 saved in o by the previous run,
                    // before o is replaced at the end.
                    managerCompat.k(view.semanticsOwner.a(), managerCompat.o)
                    managerCompat.i(view.semanticsOwner.a(), managerCompat.o)

                    val snapshotStateSet = managerCompat.b()
                    val longs = snapshotStateSet.b
                    val keys = snapshotStateSet.a
                    // Control words are read from index 0 through size - 2. For example, six words
                    // give last = 4, so slots 0 to 4 are scanned.
                    val last = keys.size - 2
                    val updatedNodes = managerCompat.n

                    // Walk the occupied slots of the hash map, eight control bytes per group.
                    if (last >= 0) {
                        var slot = 0

                        while (true) {
                            var value = keys[slot]
                            // When this test matches, the whole group is skipped without checking
                            // its bytes.
                            if (((value.inv() shl 7) and value and -9187201950435737472L) != -9187201950435737472L) {
                                // Yields 8 for every slot before last and 7 at last. Earlier, slot
                                // - last is negative, so its inverse is non-negative and shifts
                                // down to 0; at last, the inverse of 0 is -1 and shifts down to 1.
                                val limit = 8 - (slot - last).inv().ushr(31)
                                var bit = 0
                                while (bit < limit) {
                                    // A low byte below 128 marks an occupied slot. Its index into
                                    // the parallel arrays is slot * 8 + bit, so slot 2, bit 5
                                    // gives 21.
                                    if ((value and 255L) < 128L) {
                                        val intKey = longs[(slot shl 3) + bit]
                                        val oldNode = updatedNodes.c(intKey)
                                        val newNode =
                                            snapshotStateSet.c(intKey) as v0_2?
                                        val semanticsNode = newNode?.a
                                        // A key present in the map whose entry or node is missing
                                        // ends the run with NullPointerException.
                                        if (semanticsNode == null) {
                                            E_2.i("no value for specified key")
                                            throw NullPointerException()
                                        }

                                        val newConfig = semanticsNode.d
                                        val id = semanticsNode.g

                                        // With no earlier entry in n, j is called for each key of
                                        // the new configuration that equals SemanticsProperties.u,
                                        // passing the first element of that property's value.
                                        if (oldNode == null) {
                                            for ((key) in newConfig) {
                                                if (key == SemanticsProperties.u) {
                                                    val newStateDescription =
                                                        SemanticsConfigurationKt.a(
                                                            newConfig,
                                                            SemanticsProperties.u,
                                                        )
                                                            ?.firstOrNull()
                                                    managerCompat.j(id, newStateDescription.toString())
                                                }
                                            }
                                        } else {
                                            for ((key) in newConfig) {
                                                if (key == SemanticsProperties.u) {
                                                    val oldStateDescription =
                                                        SemanticsConfigurationKt.a(
                                                            oldNode.a,
                                                            SemanticsProperties.u,
                                                        )
                                                            ?.firstOrNull()
                                                    val newStateDescription =
                                                        SemanticsConfigurationKt.a(
                                                            newConfig,
                                                            SemanticsProperties.u,
                                                        )
                                                            ?.firstOrNull()
                                                    // With an earlier entry, j is called only when the
                                                    // old and new first elements differ, so unchanged
                                                    // values are not passed again.
                                                    if (oldStateDescription != newStateDescription) {
                                                        managerCompat.j(id, newStateDescription.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Shifting brings the next slot's control byte into the low
                                    // eight bits.
                                    value = value shr 8
                                    bit++
                                }

                                // Only the group at last can be short, so the scan stops after it.
                                if (limit != 8) {
                                    break
                                }
                            }

                            if (slot == last) {
                                break
                            }
                            slot++
                        }
                    }

                    // The second pass reuses the scan. For each occupied slot, it puts into n,
                    // under the id from the b array, a u0_2 built from the entry's node and a
                    // fresh b() result.
                    updatedNodes.d()
                    val appearedSemantics = managerCompat.b()
                    val appearedIds = appearedSemantics.b
                    val appearedValues = appearedSemantics.c
                    val appearedKeys = appearedSemantics.a
                    val appearedLast = appearedKeys.size - 2

                    if (appearedLast >= 0) {
                        var slot = 0

                        while (true) {
                            var value = appearedKeys[slot]
                            if (((value.inv() shl 7) and value and -9187201950435737472L) != -9187201950435737472L) {
                                val limit = 8 - (slot - appearedLast).inv().ushr(31)
                                var bit = 0
                                while (bit < limit) {
                                    if ((value and 255L) < 128L) {
                                        val index = (slot shl 3) + bit
                                        updatedNodes.i(
                                            appearedIds[index],
                                            u0_2(
                                                (appearedValues[index] as v0_2).a,
                                                managerCompat.b(),
                                            ),
                                        )
                                    }

                                    value = value shr 8
                                    bit++
                                }

                                if (limit != 8) {
                                    break
                                }
                            }

                            if (slot == appearedLast) {
                                break
                            }
                            slot++
                        }
                    }

                    val rootSemanticsNode = view.semanticsOwner.a()
                    // The next run passes this value to k and i.
                    managerCompat.o = u0_2(rootSemanticsNode, managerCompat.b())
                    managerCompat.p = false
                }
            }

            else -> {
                val mobileGenreBinding = target as ItemGenreBinding
                // Every kind other than 0 or 1 lands here, so an unexpected kind also casts target
                // to ItemGenreBinding.
                mobileGenreBinding.handle(2)
            }
        }
    }
}

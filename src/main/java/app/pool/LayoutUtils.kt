/*
 * Computes layout bounds in root space by walking up to the topmost coordinator. The file also
 * holds small checks that throw standard exceptions and a helper that opens a trace section under
 * a formatted name. boundingBoxInRoot clips a node's box to the root size, maps the four corners
 * through root.q, and takes their extremes.
 */
package app.pool

import android.os.Trace
import androidx.compose.foundation.layout.w_2
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.NodeCoordinator
import geometry.Offsets
import geometry.Rect2
import tracing.TraceNameFormatter

// LayoutCoordinates extensions

fun LayoutCoordinates.boundingBoxInRoot(): Rect2 {
    // Width comes from the upper 32 bits of a() and height from the lower 32 bits. A packed
    // 0x00000438_00000780 gives 1080 by 1920.
    val root = findRootCoordinator(this)
    val rootWidth = (root.a() shr 32).toInt().toFloat()
    val rootHeight = (root.a() and 0xffffffffL).toInt().toFloat()

    // Clip the coordinates to root
    val clippedBounds = findRootCoordinator(this)
        .localBoundingBoxOf(this, clipBounds = true)
    // Each edge is clamped into [0, width] or [0, height]. For example, left -50 and right 200 in
    // a 100-wide root become 0 and 100.
    val left = clippedBounds.left.coerceAtLeast(0f)
        .coerceAtMost(rootWidth)
    val top = clippedBounds.top.coerceAtLeast(0f)
        .coerceAtMost(rootHeight)
    val right = clippedBounds.right.coerceAtLeast(0f)
        .coerceAtMost(rootWidth)
    val bottom = clippedBounds.bottom.coerceAtLeast(0f)
        .coerceAtMost(rootHeight)

    // Empty bounds after clipping
    if (left == right || top == bottom) {
        // This is reached when clamping collapses an edge pair. For example, a node lying wholly
        // right of the root ends up with left == right == width.
        return Rect2.Zero
    }

    // Figure out the 4 corners
    val topLeft = root.q(w_2.a(left, top))
    // All four corners are mapped and then reduced by min and max, so the result does not depend
    // on which corner lands furthest out.
    val topRight = root.q(w_2.a(right, top))
    val bottomRight = root.q(w_2.a(right, bottom))
    val bottomLeft = root.q(w_2.a(left, bottom))

    // Take the bounds of the 4 corners
    val boundsLeft = minOf(
        Offsets.x(topLeft),
        Offsets.x(topRight),
        Offsets.x(bottomRight),
        Offsets.x(bottomLeft),
    )
    val boundsRight = maxOf(
        Offsets.x(topLeft),
        Offsets.x(topRight),
        Offsets.x(bottomRight),
        Offsets.x(bottomLeft),
    )
    val boundsTop = minOf(Offsets.y(topLeft), Offsets.y(topRight), Offsets.y(bottomRight), Offsets.y(bottomLeft))
    val boundsBottom = maxOf(Offsets.y(topLeft), Offsets.y(topRight), Offsets.y(bottomRight), Offsets.y(bottomLeft))

    return Rect2(boundsLeft, boundsTop, boundsRight, boundsBottom)
}

/**
 * Climbs P() until it returns null. If that top is a NodeCoordinator, it then follows the q chain
 * to its end. Any other top is returned as it is.
 */
fun findRootCoordinator(coordinates: LayoutCoordinates): LayoutCoordinates {
    var root = coordinates
    var parent = coordinates.P()
    while (parent != null) {
        root = parent
        parent = root.P()
    }
    // Walk up the node coordinator chain as far as it goes
    var rootCoordinator = root as? NodeCoordinator ?: return root
    var parentCoordinator = rootCoordinator.q
    while (parentCoordinator != null) {
        rootCoordinator = parentCoordinator
        parentCoordinator = rootCoordinator.q
    }
    return rootCoordinator
}

/**
 * Without a P() parent, the box starts at the origin and is sized by the packed a() width and
 * height.
 */
fun LayoutCoordinates.localBoundingBox(): Rect2 {
    return P()?.localBoundingBoxOf(this, true) ?: Rect2(
        0f,
        0f,
        (a() shr 32).toInt().toFloat(),
        (a() and 0xffffffffL).toInt().toFloat()
    )
}

fun checkArgument(expression: Boolean) {
    if (!(expression)) {
        throw IllegalArgumentException()
    }
}

fun checkArgument(errorMessage: String?, expression: Boolean) {
    if (!(expression)) {
        throw IllegalArgumentException(errorMessage.toString())
    }
}

/**
 * Both bounds are inclusive. Index 5 with bounds 0 and 5 passes, and 6 throws "too high".
 */
fun checkIndexInRange(index: Int, lowerBound: Int, upperBound: Int, fieldName: String?) {
    if (index < lowerBound) {
        throw IllegalArgumentException("${fieldName} is out of range of [$lowerBound, $upperBound] (too low)")
    } else if (index > upperBound) {
        throw IllegalArgumentException("${fieldName} is out of range of [$lowerBound, $upperBound] (too high)")
    }
}

fun checkNonNegative(`object`: Int) {
    if (`object` < 0) {
        throw java.lang.IllegalArgumentException()
    }
}

fun checkNotNull(`object`: Any?, errorMessage: String?) {
    if (`object` == null) {
        throw java.lang.NullPointerException(errorMessage.toString())
    }
}

fun checkState(errorMessage: String?, expression: Boolean) {
    if (!(expression)) {
        throw IllegalStateException(errorMessage)
    }
}

fun traceSection(label: String) {
    Trace.beginSection(TraceNameFormatter.format(label))
}

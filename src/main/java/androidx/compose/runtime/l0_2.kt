/*
 * Compose helpers: one climbs parent links to the top layout node and returns a node from it, one
 * wraps a float in d0_2, and one reads a string resource through the Context composition local.
 */
@file:JvmName("l0_2")

package androidx.compose.runtime

import android.content.Context
import androidx.compose.ui.node.E_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

/**
 * The loop climbs while z()?.c is non-null; the !! throws if u1() returns null.
 */
fun E_2.a(): E_2 {
    var node: LayoutNode = m.m
    while (node.z()?.c != null) {
        node = node.z()!!.c!!
    }
    return node.H.c.u1()!!
}

fun b(value: Float): d0_2 {
    val density = ActualAndroid_androidKt.b
    return d0_2(value)
}

fun c(id: Int, composer: Composer): String {
    composer.consume(AndroidCompositionLocals_androidKt.a)
    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
    return context.resources.getString(id)
}

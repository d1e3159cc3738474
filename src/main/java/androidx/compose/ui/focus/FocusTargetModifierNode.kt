package androidx.compose.ui.focus

import androidx.compose.ui.focus.FocusStateImpl.Active
import androidx.compose.ui.focus.FocusStateImpl.ActiveParent
import androidx.compose.ui.focus.FocusStateImpl.Captured
import androidx.compose.ui.focus.FocusStateImpl.Inactive
import androidx.compose.ui.modifier.e_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.a0_2
import androidx.compose.ui.node.d_2
import androidx.compose.ui.node.h0_2
import androidx.compose.ui.node.i0_2

internal class FocusTargetModifierNode :
    androidx.compose.ui.d_2.c_2(),
    h0_2,
    e_2 {
    var k: FocusStateImpl = Inactive

    override fun A() {
        val previousFocusState = k
        invalidateFocus()
        if (previousFocusState != k) {
            g_2.b(this@FocusTargetModifierNode)
        }
    }

    /**
     * Within I, only the ActiveParent branch assigns k, and it does so after L has run.
     */
    override fun I() {
        when (k) {
            Active,
            Captured -> d_2.f(this).focusOwner.l(true)
            ActiveParent -> {
                L()
                k = Inactive
            }
            Inactive -> L()
        }
    }

    fun J(): FocusPropertiesImpl {
        val focusProperties = FocusPropertiesImpl()

        // Walk up the ancestor modifier nodes, letting each property node update the result,
        // and stop at the first node of kind 0x400.
        val self = a
        // check throws IllegalStateException when a.j is false, so J and L must only run while it
        // holds.
        check(self.j)
        var node: androidx.compose.ui.d_2.c_2? = self.d
        var layoutNode: LayoutNode? = d_2.e(this)
        while (layoutNode != null) {
            // A layout node's modifier nodes are scanned only when its A.e.c has a 0xc00 bit;
            // otherwise the walk moves straight to z().
            if ((layoutNode.A.e.c and 0xc00) != 0) {
                while (node != null) {
                    val kindSet = node.b
                    if ((kindSet and 0xc00) != 0) {
                        if ((kindSet and 0x400) != 0) {
                            return focusProperties
                        }
                        // Any node with a 0xc00 bit but no 0x400 bit must be an m_2, else check
                        // throws IllegalStateException.
                        check(node is m_2)
                        node.C(focusProperties)
                    }
                    node = node.d
                }
            }
            layoutNode = layoutNode.z()
            node = layoutNode?.A?.d
        }

        return focusProperties
    }

    fun invalidateFocus() {
        when (k) {
            Active,
            Captured -> {
                // lateinit because the value is set inside the i0_2.a lambda; if that lambda has
                // not run, reading it throws.
                lateinit var focusProperties: k_2
                i0_2.a(this@FocusTargetModifierNode) { focusProperties = J() }
                if (!focusProperties.a()) {
                    d_2.f(this@FocusTargetModifierNode).focusOwner.l(true)
                }
            }
            ActiveParent,
            Inactive -> Unit
        }
    }

    object FocusTargetModifierElement : a0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()

        override fun f(node: FocusTargetModifierNode): FocusTargetModifierNode = node

        override fun hashCode(): Int = 1739042953

        override fun equals(other: Any?) = other === this
    }

    fun L() {
        // Hand every matching ancestor node, other than those of kind 0x400, to the focus owner.
        val self = a
        check(self.j)
        var node: androidx.compose.ui.d_2.c_2? = self.d
        var layoutNode: LayoutNode? = d_2.e(this)
        while (layoutNode != null) {
            if ((layoutNode.A.e.c and 0x1400) != 0) {
                while (node != null) {
                    val kindSet = node.b
                    // With mask 0x1400, a kind of 0x1000 is passed on, while a kind of 0x1400 or
                    // 0x400 is skipped.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0) {
                        check(node is f_2)
                        d_2.f(this).focusOwner.d(node)
                    }
                    node = node.d
                }
            }
            layoutNode = layoutNode.z()
            node = layoutNode?.A?.d
        }
    }
}

package tv.arte.plus7.mobile.presentation.base.composebase

import android.content.Context
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.V0
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import composenode.NodeUpdates
import composeutil.ApplierChecks
import app.mapping.metadata.LanguagePreferences

/**
 * Scaffold body: a column padded by innerPadding, holding a weighted box with the fragment content
 * and, after it, an optional cast mini controller.
 */
class ScaffoldContentLambda(
    private val fragment: BaseComposeFragment,
    private val context: Context,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        int: Int,
    ): Unit {
        var realInt = int
        if ((realInt and 0x6) == 0) {
            val changed: Boolean = composer.M(innerPadding)
            val temp: Int = if (changed) {
                4
            } else {
                2
            }
            realInt = realInt or temp
        }
        if ((realInt and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column filling the scaffold content area
            val columnModifier = PaddingKt.e(Modifier, innerPadding).then(U_2.c)
            val columnPolicy = androidx.compose.foundation.layout.k_2.a(
                androidx.compose.foundation.layout.d_2.c,
                Alignment.Companion.m,
                composer,
                0
            )
            val columnKeyHash = composer.H()
            val columnLocals = composer.C()
            val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.w() == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.t()
            if (composer.n()) {
                composer.y(factory)
            } else {
                composer.D()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            V0.a(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.f
            V0.a(composer, columnLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.j
            if (composer.n() || composer.rememberedValue() != columnKeyHash) {
                NodeUpdates.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            V0.a(composer, columnMaterialized, setModifier)
            // Weight 1.0 always passes this check; if the weight changes, the message text must
            // change with it.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // Weighted box holding the fragment content
            val weightModifier: Modifier = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val fillWidth: FillElement = U_2.a
            val boxModifier = weightModifier.then(fillWidth)
            val fragment = this.fragment
            // Content alignment inside the box comes from fragment.contentAlignment.
            val boxPolicy = BoxKt.e(fragment.contentAlignment, false)
            val boxKeyHash = composer.H()
            val boxLocals = composer.C()
            val boxMaterialized = ComposedModifierKt.c(composer, boxModifier)
            if (composer.w() == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.t()
            if (composer.n()) {
                composer.y(factory)
            } else {
                composer.D()
            }
            V0.a(composer, boxPolicy, setMeasurePolicy)
            V0.a(composer, boxLocals, setLocals)
            if (composer.n() || composer.rememberedValue() != boxKeyHash) {
                NodeUpdates.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            V0.a(composer, boxMaterialized, setModifier)
            // The body lambda is passed to CompositionLocalKt.a together with the value from
            // SharedStateHolder.sharedState.b(fragment.errorReporter).
            CompositionLocalKt.a(
                SharedStateHolder.sharedState.b(fragment.errorReporter),
                a_2.c(-436505378, ComposeBodyContent(fragment), composer),
                composer,
                56
            )
            composer.L()
            composer.startReplaceGroup(1162690915)
            // The mini controller is composed only when casting is enabled and
            // LanguagePreferences.isSupported(context) is true. It spans the full width through
            // fillWidth.
            if (fragment.isCastEnabled() && LanguagePreferences.isSupported(this.context)) {
                fragment.CastMiniController(fillWidth, composer, 6)
            }
            composer.endReplaceGroup()
            composer.L()
        }
    }
}

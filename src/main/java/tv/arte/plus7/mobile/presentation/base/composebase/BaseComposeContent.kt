package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.V0
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import bottombar.BottomBar
import composenode.NodeUpdates
import composeutil.ApplierChecks

/**
 * Emits the bottom bar only when the fragment enables it; otherwise this composes nothing.
 */
class BaseComposeContent(
    private val fragment: BaseComposeFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        int: Int,
    ): Unit {
        // The body is bypassed only when the flags' low bits equal 2 (0x2 set, 0x1 clear) and
        // composer.skipping is true.
        if ((int and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fragment = this.fragment
            if (fragment.isBottomBarEnabled()) {
                // Box padded by the navigation bar insets that hosts the bottom bar
                val paddedModifier = WindowInsetsPaddingKt.b(Modifier, WindowInsetsHolder.Companion.c(composer).e)
                val measurePolicy = BoxKt.e(Alignment.Companion.a, false)
                val compositeKeyHash = composer.H()
                val localMap = composer.C()
                val materializedModifier = ComposedModifierKt.c(composer, paddedModifier)
                val factory = ComposeUiNode.Companion.b
                // Throws NullPointerException, after ApplierChecks.invalidApplier(), when
                // composer.w() is null.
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
                V0.a(composer, measurePolicy, ComposeUiNode.Companion.g)
                V0.a(composer, localMap, ComposeUiNode.Companion.f)
                val setCompositeKeyHash = ComposeUiNode.Companion.j
                // The key hash is written when composer.n() is true or the stored value differs
                // from compositeKeyHash.
                if (composer.n() || composer.rememberedValue() != compositeKeyHash) {
                    NodeUpdates.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                V0.a(composer, materializedModifier, ComposeUiNode.Companion.d)
                val preferencePrefs: Boolean = fragment.getPreferenceFactory().getFeaturePreferences().isEnabled()
                val currentNavId: Int = requireNotNull(fragment.getBottomBarId()).toInt()
                composer.startReplaceGroup(1162621262)
                // The selection lambda is rebuilt only when composer.l(fragment) is true or the
                // slot holds Composer.Companion.a. Otherwise the stored kind-0 handler is reused.
                val result = composer.l(fragment)
                var item = composer.rememberedValue()
                if (result || item == Composer.Companion.a) {
                    item = BaseFragmentLambda(fragment, 0)
                    composer.updateRememberedValue(item)
                }
                @Suppress("UNCHECKED_CAST")
                val onItemSelected = item as (Any?) -> Unit
                composer.endReplaceGroup()
                BottomBar.Content(preferencePrefs, currentNavId, onItemSelected, composer, 0x0)
                composer.L()
            }
        }
    }
}

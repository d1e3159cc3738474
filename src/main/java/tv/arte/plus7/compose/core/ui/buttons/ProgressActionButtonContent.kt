/*
 * Composes a progress action button's content inside a ConstraintLayout scope. After resetting the
 * scope, it emits a padded column node that holds ButtonLabel with the text, icon and sizes, and
 * then a progress indicator constrained to that column. The constrain blocks, the progress
 * provider and the stop indicator are remembered so that later passes can reuse them.
 */
package tv.arte.plus7.compose.core.ui.buttons

import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.H_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.constraintlayout.compose.ConstraintLayoutScope
import colors.Palette
import nodeutil.NodeUpdates
import runtimeutil.ApplierErrors

/**
 * Progress reaches the indicator only through the remembered ProgressProvider, while text, iconId,
 * fontSize and iconSize go to ButtonLabel unchanged.
 */
class ProgressActionButtonContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val progress: Float,
    private val text: String,
    private val iconId: Int?,
    private val fontSize: Long,
    private val iconSize: Float
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When the low two bits of changed equal 0b10 and composer.r() returns true, the whole
        // body is bypassed and only composer.t() runs, so on that pass no state is written and no
        // node is emitted.
        if ((changed and 0b11) == 0b10 && composer.r()) {
            composer.t()
        } else {
            contentTracker.value = Unit
            // Reset the layout scope before its content is composed again.
            scope.a.q.clear()
            scope.c = 0
            // This composer.J is closed by the composer.B at the end of the else branch, and each
            // of the four inner J calls has its own B, so keep the pairing balanced when adding
            // steps.
            composer.J(-801530061)
            if (scope.b == null) {
                scope.b = scope.b_2()
            }
            val container = scope.a()
            val progressBar = scope.a()
            val paddedModifier = PaddingKt.d(
                H_2.b(Modifier, 1.0f),
                ProgressActionButtonDefaults.contentPadding
            )
            composer.J(528339189)
            val empty = Composer.a_2.a
            var containerBlock = composer.rememberedValue()
            // The container block depends on no constructor value, so it is stored only when
            // nothing is remembered yet, which is detected by identity with the empty marker.
            if (containerBlock === empty) {
                containerBlock = ContainerConstrainBlock.INSTANCE
                composer.C(containerBlock)
            }
            composer.B()
            val columnModifier = paddedModifier.then(
                ConstraintLayoutScope.ConstrainAsModifier(
                    container,
                    containerBlock as (Any?) -> Unit
                )
            )
            // Emit the column node holding the button label.
            val columnPolicy = D_2.a(c_2.e, b_2.a_2.k, composer, 54)
            val compositeKeyHash = composer.D()
            val localMap = composer.x()
            val materializedModifier = ComposedModifierKt.c(composer, columnModifier)
            val factory = ComposeUiNode.Companion.b
            // Emitting the node fails through ApplierErrors.invalidApplier when composer.s()
            // returns null.
            if (composer.s() == null) {
                ApplierErrors.invalidApplier()
            }
            composer.q()
            // composer.l() picks the path: when it is true, composer.K receives the factory;
            // otherwise the existing node is reused through useNode.
            if (composer.l()) {
                composer.K(factory)
            } else {
                composer.useNode()
            }
            Updater.b(composer, columnPolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, localMap, ComposeUiNode.Companion.d)
            val setCompositeKeyHash = ComposeUiNode.Companion.f
            // The composite key hash is pushed to the node only when composer.l() is true or the
            // remembered value differs from the current hash.
            if (composer.l() || composer.rememberedValue() != compositeKeyHash) {
                NodeUpdates.setCompositeKeyHash(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            Updater.b(composer, materializedModifier, ComposeUiNode.Companion.c)
            ButtonLabelKt.ButtonLabel(
                null,
                text,
                iconId,
                fontSize,
                iconSize,
                composer,
                0,
                1
            )
            composer.H()
            // The progress bar is constrained against the label container.
            composer.J(528361663)
            // The progress block captures container, so it is rebuilt when the check on container
            // reports a change, as well as when nothing is remembered yet.
            val containerChanged = composer.I(container)
            var progressBlock = composer.rememberedValue()
            if (containerChanged || progressBlock === empty) {
                progressBlock = ProgressConstrainBlock(container)
                composer.C(progressBlock)
            }
            composer.B()
            val progressModifier = H_2.d(
                ConstraintLayoutScope.ConstrainAsModifier(
                    progressBar,
                    progressBlock as (Any?) -> Unit
                ),
                3
            )
            val indicatorColor = Palette.progressColor
            val trackColor = Palette.trackColor
            val gap = 0f
            composer.J(528376324)
            // A new ProgressProvider is stored when the check on progress reports a change, for
            // example when progress moves from 0.3 to 0.6, or on the first pass; otherwise the
            // earlier provider is reused.
            val progressChanged = composer.g(progress)
            var progressProvider = composer.rememberedValue()
            if (progressChanged || progressProvider === empty) {
                progressProvider = ProgressProvider(progress)
                composer.C(progressProvider)
            }
            composer.B()
            composer.J(528380346)
            var stopIndicator = composer.rememberedValue()
            if (stopIndicator === empty) {
                stopIndicator = StopIndicatorDrawer.INSTANCE
                composer.C(stopIndicator)
            }
            composer.B()
            ProgressIndicatorKt.b(
                progressProvider as () -> Float,
                progressModifier,
                indicatorColor,
                trackColor,
                0,
                gap,
                stopIndicator as (Any?) -> Unit,
                composer,
                1769472,
                0
            )
            composer.B()
        }
    }
}

/*
 * Composes the children of a constraint layout: a column node holding a text-and-icon button,
 * followed by ProgressIndicatorKt.b, whose constraint block is built from the button's reference.
 * Each run that is not skipped writes contentTracker, resets scope and recreates both references
 * before any constrainAs call uses them. The constraint blocks, the progress provider and the
 * stop-indicator lambda live in remembered slots and are rebuilt only when their inputs change, so
 * the order of slot reads below must stay fixed.
 */
package tv.arte.plus7.compose.overlaydialog

import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.E_2
import androidx.compose.foundation.layout.H_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.z_2
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.b0_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.constraintlayout.compose.ConstraintLayoutScope
import errors.ComposeErrors
import outlined.NodeUpdates
import theme.Colors
import tv.arte.plus7.compose.core.ui.buttons.ButtonContents

class OverlayProgressContent(
    private val contentTracker: b0_2<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val progress: Float,
    private val buttonText: String,
    private val buttonIconId: Int?,
    private val buttonFontSize: Long,
    private val buttonIconSize: Float,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when bit 0 is clear and bit 1 is set. With changed = 2 and a skipping
        // composer, it jumps to the group end; changed = 3 or 0 runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        contentTracker.value = Unit
        // Reset the scope's state before the content declares its references
        scope.reset()
        // Closed at the end of invoke, so every group started below must be ended before then to
        // keep the groups balanced.
        composer.startReplaceGroup(-1763626918)
        // createRefs(): both references are created by the scope
        // Both refs are created after the reset, in the same order on every run, so the button ref
        // is always created first.
        val (buttonRef, progressIndicatorRef) = scope.createRefs()
        val fillModifier = H_2.b(Modifier, 1.0f)
        val horizontalPadding = 24f
        val verticalPadding = 11f
        val paddedModifier = PaddingKt.d(
            fillModifier,
            z_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
        )
        composer.startReplaceGroup(-56880955)
        // The first run finds Composer.Empty and stores ButtonColumnConstraints. Since it has no
        // inputs, later runs reuse the stored block unchanged.
        var buttonConstraints = composer.rememberedValue()
        val empty = Composer.Empty
        if (buttonConstraints === empty) {
            buttonConstraints = ButtonColumnConstraints
            composer.updateRememberedValue(buttonConstraints)
        }
        @Suppress("UNCHECKED_CAST")
        val buttonConstrainBlock = buttonConstraints as Function1<Any?, Unit>
        composer.endReplaceGroup()
        val columnModifier = with(scope) { paddedModifier.constrainAs(buttonRef, buttonConstrainBlock) }
        val horizontalAlignment = androidx.compose.ui.b_2.a_2.k
        val measurePolicy: E_2 = D_2.a(androidx.compose.foundation.layout.c_2.e, horizontalAlignment, composer, 54)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = ComposedModifierKt.c(composer, columnModifier)
        val factory = ComposeUiNode.Constructor
        // ComposeErrors.invalidApplier is called when the composer has no applier, before any node
        // is touched.
        if (composer.applier == null) {
            ComposeErrors.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new node is built from ComposeUiNode.Constructor. On
        // recomposition the existing node is reused and only the updates below are applied.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The hash is rewritten only when the node is new or the stored value differs from the
        // current hash.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            NodeUpdates.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.b(composer, materializedModifier, ComposeUiNode.SetModifier)
        // Composed between startReusableNode and endNode, so the button content becomes the
        // children of this node.
        ButtonContents.textWithIcon(
            null,
            buttonText,
            buttonIconId,
            buttonFontSize,
            buttonIconSize,
            composer,
            0,
            1,
        )
        composer.endNode()
        composer.startReplaceGroup(-56858481)
        // changed is called on every run before the check, so the order of slot reads stays the
        // same whether or not the slot is empty. A new buttonRef rebuilds
        // ProgressIndicatorConstraints.
        val buttonRefChanged = composer.changed(buttonRef)
        var progressConstraints = composer.rememberedValue()
        if (buttonRefChanged || progressConstraints === empty) {
            progressConstraints = ProgressIndicatorConstraints(buttonRef)
            composer.updateRememberedValue(progressConstraints)
        }
        @Suppress("UNCHECKED_CAST")
        val progressConstrainBlock = progressConstraints as Function1<Any?, Unit>
        composer.endReplaceGroup()
        val progressModifier = H_2.d(with(scope) { Modifier.constrainAs(progressIndicatorRef, progressConstrainBlock) }, 3f)
        val indicatorColor = Colors.progress
        val trackColor = Colors.progressTrack
        val gapSize = 0f
        composer.startReplaceGroup(-56846124)
        // Example: progress going from 0.4 to 0.5 makes changed true and stores a new
        // ProgressValue built from 0.5. Passing 0.5 again keeps the stored instance.
        val progressChanged = composer.changed(progress)
        var progressValue = composer.rememberedValue()
        if (progressChanged || progressValue === empty) {
            progressValue = ProgressValue(progress)
            composer.updateRememberedValue(progressValue)
        }
        @Suppress("UNCHECKED_CAST")
        val progressProvider = progressValue as Function0<Float>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-56842102)
        var stopIndicator = composer.rememberedValue()
        // StopIndicatorDraw has no inputs, so it is stored once, like the button constraints.
        if (stopIndicator === empty) {
            stopIndicator = StopIndicatorDraw
            composer.updateRememberedValue(stopIndicator)
        }
        @Suppress("UNCHECKED_CAST")
        val drawStopIndicator = stopIndicator as Function1<Any?, Unit>
        composer.endReplaceGroup()
        ProgressIndicatorKt.b(
            progressProvider,
            progressModifier,
            indicatorColor,
            trackColor,
            0,
            gapSize,
            drawStopIndicator,
            composer,
            1769472,
            0,
        )
        composer.endReplaceGroup()
    }
}

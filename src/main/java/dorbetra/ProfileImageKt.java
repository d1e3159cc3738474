/*
 * Shows a profile image in Compose. In inspection mode it paints a bundled drawable. Otherwise it
 * builds a landscape image URL sized to the screen width, remembers it and hands it to Glide, with
 * the same drawable as placeholder. Changed flags let a recomposition skip all of this, and a
 * ProfileComposablesLambda is registered so the call can be repeated.
 */
package dorbetra;

import android.content.res.Configuration;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.r0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import com.bumptech.glide.integration.compose.GlideImageKt;

import app.image.ImageUrlBuilder;
import app.vector.cache.DrawableResources;

import tv.arte.plus7.core.model.emac.EmacModelEnums;
import tv.arte.plus7.core.ui.compose.helpers.WindowSizeClassHelper;
import tv.arte.plus7.mobile.presentation.arteclub.profile.composables.ProfileComposablesLambda;

public final class ProfileImageKt {
    public static final void ProfileImage(androidx.compose.ui.Modifier modifier, String image, Composer composer, int changed) {
        androidx.compose.runtime.g_2 composerImpl = composer.startRestartGroup(818761812);
        // Bits 2 and 4 of dirty hold the state of modifier. When the caller left both clear, they
        // are filled with 4 or 2 from the check.
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composerImpl.M(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.M(image) ? 32 : 16;
        }
        // The third slot, bits 7 and 8, is checked against the constant false rather than against
        // a parameter.
        if ((changed & 384) == 0) {
            dirty |= composerImpl.c(false) ? 256 : 128;
        }
        androidx.compose.ui.Modifier restartModifier;
        // 147 keeps bit 0 and the "same" bit of each slot, and 146 means all three slots report
        // same. For example, 2 + 16 + 128 = 146 skips. A changed image gives 2 + 32 + 128 = 162,
        // and 162 & 147 = 130, so the image is drawn.
        if ((dirty & 147) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            restartModifier = modifier;
        } else {
            androidx.compose.ui.Modifier.Companion defaultModifier = androidx.compose.ui.Modifier.Companion;
            boolean inspectionMode = WindowSizeClassHelper.isInspectionMode(composerImpl);
            androidx.compose.ui.d_2 alignment = androidx.compose.ui.b_2.a_2.b;
            androidx.compose.ui.layout.g_2 contentScale = androidx.compose.ui.layout.g_2.a_2.c;
            if (inspectionMode) {
                composerImpl.startReplaceGroup(-416681173);
                // Previews show the local placeholder drawable instead of loading the image
                ImageKt.a(DrawableResources.loadPainter(2131230844, composerImpl, 0), "Placeholder for preview", modifier, alignment, contentScale, 0.0f, null, composerImpl, ((dirty << 6) & 896) | 27696, 96);
                composerImpl.W(false);
            } else {
                composerImpl.startReplaceGroup(-416357595);
                composerImpl.startReplaceGroup(-844714799);
                // The screen width in dp is passed through O0 of the consumed local and truncated
                // to an int for the URL builder.
                int screenWidthPx = (int) ((A0.d_2) composerImpl.consume(CompositionLocalsKt.f)).O0(((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.a)).screenWidthDp);
                composerImpl.W(false);
                composerImpl.startReplaceGroup(-844710327);
                // True only when the image slot holds 32, the changed value set earlier.
                boolean imageChanged = (dirty & 112) == 32;
                Object cached = composerImpl.rememberedValue();
                if (imageChanged || cached == Composer.a_2.a) {
                    // The URL is rebuilt only when the image changed or the remembered value is
                    // Composer.a_2.a. A null image is sent as an empty string.
                    cached = ImageUrlBuilder.INSTANCE.build(EmacModelEnums.ImageFormat.LANDSCAPE, screenWidthPx, image == null ? "" : image, false);
                    composerImpl.updateRememberedValue(cached);
                }
                String imageUrl = (String) cached;
                composerImpl.W(false);
                // Uses the same modifier shift as the preview branch, and the Glide placeholder
                // gets the same resource id as the preview drawable.
                GlideImageKt.a(imageUrl, "", modifier, alignment, contentScale, 0.0f, null, null, new com.bumptech.glide.integration.compose.d_2.d_3(2131230844), null, null, composerImpl, ((dirty << 6) & 896) | 27696, 0, 1760);
                composerImpl.W(false);
            }
            restartModifier = modifier;
        }
        r0_2 scope = composerImpl.Y();
        if (scope != null) {
            // Uses the incoming changed rather than dirty. restartModifier is the caller's
            // modifier in both branches. Nothing is stored when scope is null.
            scope.d = new ProfileComposablesLambda(changed, 1, restartModifier, image);
        }
    }
}

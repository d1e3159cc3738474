/*
 * Focus listener that plays a scale-up animation on the teaser view when it gains focus and a
 * scale-down animation when it loses focus. A teaser is not animated when the view has no teaser,
 * the teaser has no layout type, or the layout type lacks a calculated width.
 */
package tv.arte.plus7.mobile.presentation.teaser;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.program.ProgramTeaser;

import tv.arte.plus7.core.model.teaser.TeaserLayoutType;
import tv.arte.plus7.mobile.R;

public final class TeaserFocusAnimationListener implements View.OnFocusChangeListener {
    public final TeaserViewImplMobile teaserView;
    public final Context context;

    public TeaserFocusAnimationListener(TeaserViewImplMobile teaserViewImplMobile, Context context) {
        this.teaserView = teaserViewImplMobile;
        this.context = context;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        TeaserViewImplMobile teaserViewImplMobile = this.teaserView;
        Context context = this.context;
        // The animation is loaded from resources anew on every focus change.
        if (hasFocus) {
            ProgramTeaser teaser = teaserViewImplMobile.getTeaser();
            TeaserLayoutType layoutType = teaser == null ? null : teaser.getLayoutType();
            if (layoutType != null && layoutType.hasCalculatedWidth()) {
                // animation resource played when the teaser gains focus
                teaserViewImplMobile.startAnimation(AnimationUtils.loadAnimation(context, R.anim.teaser_focus_scale_up));
            }
        }
        // Gaining focus returns here, so only a loss of focus reaches the scale-down path below.
        if (hasFocus) {
            return;
        }
        ProgramTeaser teaser2 = teaserViewImplMobile.getTeaser();
        TeaserLayoutType layoutType2 = teaser2 != null ? teaser2.getLayoutType() : null;
        // Same rule as for scaling up. A teaser that scaled up on focus also scales down, as long
        // as its layout type has not changed in between.
        if (layoutType2 == null || !layoutType2.hasCalculatedWidth()) {
            return;
        }
        // animation resource played when the teaser loses focus
        teaserViewImplMobile.startAnimation(AnimationUtils.loadAnimation(context, R.anim.teaser_focus_scale_down));
    }
}

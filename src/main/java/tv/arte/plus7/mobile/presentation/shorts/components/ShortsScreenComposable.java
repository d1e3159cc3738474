/*
 * Restart block for the ShortsScreen composable. It captures every argument of one ShortsScreen
 * call: the item, texts, URLs, flags, click callbacks, slot content, screen state and both Compose
 * masks. When Compose invokes it with a Composer, it calls ShortsScreen again with exactly those
 * values. The argument order in the constructor, the fields and the forwarded call must stay
 * aligned. Neighbouring parameters often share a type, as title, subtitle and description do, so a
 * swap would still compile.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent;
import tv.arte.plus7.mobile.presentation.shorts.ShortsScreenState;

public final class ShortsScreenComposable implements Function2 {
    public final boolean $isActive;
    public final ShortLinkedContent $shortsItem;
    public final String $title;
    public final String $subtitle;
    public final String $description;
    public final String $thumbnailUrl;
    public final String $videoUrl;
    public final String $videoUrlLowQuality;
    public final boolean $isFavourite;
    public final boolean $isMuted;
    public final Function0 $onPlayClick;
    public final Function1 $onFavouriteClick;
    public final Function2 $overlayContent;
    public final Function1 $onShareClick;
    public final Function1 $onLinkClick;
    public final ShortsScreenState $screenState;
    public final Function2 $thumbnailContent;
    public final Function0 $onDismiss;
    public final boolean $showBadge;
    public final boolean $showProgress;
    /**
     * Change mask of the call this block re-runs; its lowest bit is set before use.
     */
    public final int $$changed;
    /**
     * Mask recording which optional parameters of the original call were left at their defaults.
     */
    public final int $$default;

    /**
     * Takes the twenty screen arguments in ShortsScreen's order, followed by the two masks.
     * Nothing is checked, and object arguments are stored as references, so the fields point at
     * the caller's instances.
     */
    public ShortsScreenComposable(boolean isActive, ShortLinkedContent shortsItem, String title, String subtitle,
            String description, String thumbnailUrl, String videoUrl, String videoUrlLowQuality, boolean isFavourite,
            boolean isMuted, Function0 onPlayClick, Function1 onFavouriteClick, Function2 overlayContent,
            Function1 onShareClick, Function1 onLinkClick, ShortsScreenState screenState,
            Function2 thumbnailContent, Function0 onDismiss, boolean showBadge, boolean showProgress,
            int changed, int defaults) {
        this.$isActive = isActive;
        this.$shortsItem = shortsItem;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$description = description;
        this.$thumbnailUrl = thumbnailUrl;
        this.$videoUrl = videoUrl;
        this.$videoUrlLowQuality = videoUrlLowQuality;
        this.$isFavourite = isFavourite;
        this.$isMuted = isMuted;
        this.$onPlayClick = onPlayClick;
        this.$onFavouriteClick = onFavouriteClick;
        this.$overlayContent = overlayContent;
        this.$onShareClick = onShareClick;
        this.$onLinkClick = onLinkClick;
        this.$screenState = screenState;
        this.$thumbnailContent = thumbnailContent;
        this.$onDismiss = onDismiss;
        this.$showBadge = showBadge;
        this.$showProgress = showProgress;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the change mask gets the forced bit.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The default mask is normalised with no bit added, because it records which parameters
        // were defaulted, not whether anything changed.
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        // The Composer and the two masks go after the twenty values, in the same order
        // ShortsScreen declares them.
        ShortsPlayerComponentsKt.ShortsScreen(this.$isActive, this.$shortsItem, this.$title, this.$subtitle,
                this.$description, this.$thumbnailUrl, this.$videoUrl, this.$videoUrlLowQuality, this.$isFavourite,
                this.$isMuted, this.$onPlayClick, this.$onFavouriteClick, this.$overlayContent, this.$onShareClick,
                this.$onLinkClick, this.$screenState, this.$thumbnailContent, this.$onDismiss, this.$showBadge,
                this.$showProgress, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}

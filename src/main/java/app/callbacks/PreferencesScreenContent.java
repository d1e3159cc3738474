/*
 * Captures a PreferenceFactory, twenty-three single-argument callbacks and three changed-flags
 * words, then on invoke hands all of them, plus the Composer taken from its first argument, to
 * DebugSettingsKt.debugOptions. No callback is called here: the constructor only stores each one
 * and invoke only forwards it, so the object has no behaviour of its own beyond that forwarding.
 */
package app.callbacks;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import tv.arte.plus7.core.preferences.PreferenceFactory;

public final class PreferencesScreenContent implements Function2 {
    /**
     * Passed first to debugOptions; the constructor does not check it, so a null value reaches
     * debugOptions unchanged.
     */
    public final PreferenceFactory preferenceFactory;
    /**
     * The callbacks from here to onConfirmDialogDismiss are all Function1, so the compiler cannot
     * catch two of them being swapped; their order in the constructor, in the fields and in the
     * debugOptions call must stay in step.
     */
    public final Function1 onNotificationsChange;
    public final Function1 onPersonalizedAdsChange;
    public final Function1 onAnalyticsChange;
    public final Function1 onCrashReportingChange;
    public final Function1 onLocationChange;
    public final Function1 onMarketingChange;
    public final Function1 onThirdPartyChange;
    public final Function1 onSocialChange;
    public final Function1 onVideoAutoplayChange;
    public final Function1 onSubtitlesChange;
    public final Function1 onDownloadQualityChange;
    public final Function1 onStreamingQualityChange;
    public final Function1 onDataSaverChange;
    public final Function1 onPrivacyReminderChange;
    public final Function1 onCookieBannerChange;
    public final Function1 onAgeVerificationChange;
    public final Function1 onRegionChange;
    public final Function1 onLanguageChange;
    public final Function1 onThemeChange;
    public final Function1 onResetClick;
    public final Function1 onExportClick;
    public final Function1 onDeleteAccountClick;
    public final Function1 onConfirmDialogDismiss;
    /**
     * Three flag words are kept because debugOptions takes three; only this first one has bit 0
     * forced on, while the other two go through updateChangedFlags unchanged.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Arguments are stored field by field in declaration order; adding a callback means adding it
     * here, as a field, and at the matching position in invoke.
     */
    public PreferencesScreenContent(PreferenceFactory preferenceFactory,
                             Function1 onNotificationsChange,
                             Function1 onPersonalizedAdsChange,
                             Function1 onAnalyticsChange,
                             Function1 onCrashReportingChange,
                             Function1 onLocationChange,
                             Function1 onMarketingChange,
                             Function1 onThirdPartyChange,
                             Function1 onSocialChange,
                             Function1 onVideoAutoplayChange,
                             Function1 onSubtitlesChange,
                             Function1 onDownloadQualityChange,
                             Function1 onStreamingQualityChange,
                             Function1 onDataSaverChange,
                             Function1 onPrivacyReminderChange,
                             Function1 onCookieBannerChange,
                             Function1 onAgeVerificationChange,
                             Function1 onRegionChange,
                             Function1 onLanguageChange,
                             Function1 onThemeChange,
                             Function1 onResetClick,
                             Function1 onExportClick,
                             Function1 onDeleteAccountClick,
                             Function1 onConfirmDialogDismiss,
                             int changedFlags, int changedFlags2, int changedFlags3) {
        this.preferenceFactory = preferenceFactory;
        this.onNotificationsChange = onNotificationsChange;
        this.onPersonalizedAdsChange = onPersonalizedAdsChange;
        this.onAnalyticsChange = onAnalyticsChange;
        this.onCrashReportingChange = onCrashReportingChange;
        this.onLocationChange = onLocationChange;
        this.onMarketingChange = onMarketingChange;
        this.onThirdPartyChange = onThirdPartyChange;
        this.onSocialChange = onSocialChange;
        this.onVideoAutoplayChange = onVideoAutoplayChange;
        this.onSubtitlesChange = onSubtitlesChange;
        this.onDownloadQualityChange = onDownloadQualityChange;
        this.onStreamingQualityChange = onStreamingQualityChange;
        this.onDataSaverChange = onDataSaverChange;
        this.onPrivacyReminderChange = onPrivacyReminderChange;
        this.onCookieBannerChange = onCookieBannerChange;
        this.onAgeVerificationChange = onAgeVerificationChange;
        this.onRegionChange = onRegionChange;
        this.onLanguageChange = onLanguageChange;
        this.onThemeChange = onThemeChange;
        this.onResetClick = onResetClick;
        this.onExportClick = onExportClick;
        this.onDeleteAccountClick = onDeleteAccountClick;
        this.onConfirmDialogDismiss = onConfirmDialogDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * The second argument is ignored and the first must be a Composer; the result is always
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        // For example, flags of 0, 4 and 8 reach updateChangedFlags as 1, 4 and 8, because only
        // the first word is or-ed with 1.
        DebugSettingsKt.debugOptions(preferenceFactory, onNotificationsChange,
                onPersonalizedAdsChange, onAnalyticsChange, onCrashReportingChange,
                onLocationChange, onMarketingChange, onThirdPartyChange, onSocialChange,
                onVideoAutoplayChange, onSubtitlesChange, onDownloadQualityChange,
                onStreamingQualityChange, onDataSaverChange, onPrivacyReminderChange,
                onCookieBannerChange, onAgeVerificationChange, onRegionChange,
                onLanguageChange, onThemeChange, onResetClick, onExportClick,
                onDeleteAccountClick, onConfirmDialogDismiss, (Composer) o,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2), RecomposeScopeImplKt.updateChangedFlags(changedFlags3));
        return Unit.INSTANCE;
    }
}

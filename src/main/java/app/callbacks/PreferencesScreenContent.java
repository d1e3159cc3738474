package app.callbacks;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.Unit;

import app.functions.ComposableFunction2;
import app.functions.ValueCallback;

import tv.arte.plus7.core.preferences.PreferenceFactory;

/**
 * Holds every argument of DebugSettingsKt.debugOptions so the call can be repeated with the
 * Composer given to invoke. Fields, constructor parameters and call arguments all share one order.
 * Adding, removing or reordering a callback means changing all three together, or values land in
 * the wrong slot.
 */
public final class PreferencesScreenContent implements ComposableFunction2 {
    public final PreferenceFactory preferenceFactory;
    public final ValueCallback onNotificationsChange;
    public final ValueCallback onPersonalizedAdsChange;
    public final ValueCallback onAnalyticsChange;
    public final ValueCallback onCrashReportingChange;
    public final ValueCallback onLocationChange;
    public final ValueCallback onMarketingChange;
    public final ValueCallback onThirdPartyChange;
    public final ValueCallback onSocialChange;
    public final ValueCallback onVideoAutoplayChange;
    public final ValueCallback onSubtitlesChange;
    public final ValueCallback onDownloadQualityChange;
    public final ValueCallback onStreamingQualityChange;
    public final ValueCallback onDataSaverChange;
    public final ValueCallback onPrivacyReminderChange;
    public final ValueCallback onCookieBannerChange;
    public final ValueCallback onAgeVerificationChange;
    public final ValueCallback onRegionChange;
    public final ValueCallback onLanguageChange;
    public final ValueCallback onThemeChange;
    public final ValueCallback onResetClick;
    public final ValueCallback onExportClick;
    public final ValueCallback onDeleteAccountClick;
    public final ValueCallback onConfirmDialogDismiss;
    /**
     * There are three flag words because debugOptions takes three.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Parameters are positional and all but the first and last three share the ValueCallback type.
     * Swapping two of them still compiles, so keep this order in step with debugOptions.
     */
    public PreferencesScreenContent(PreferenceFactory preferenceFactory,
                             ValueCallback onNotificationsChange,
                             ValueCallback onPersonalizedAdsChange,
                             ValueCallback onAnalyticsChange,
                             ValueCallback onCrashReportingChange,
                             ValueCallback onLocationChange,
                             ValueCallback onMarketingChange,
                             ValueCallback onThirdPartyChange,
                             ValueCallback onSocialChange,
                             ValueCallback onVideoAutoplayChange,
                             ValueCallback onSubtitlesChange,
                             ValueCallback onDownloadQualityChange,
                             ValueCallback onStreamingQualityChange,
                             ValueCallback onDataSaverChange,
                             ValueCallback onPrivacyReminderChange,
                             ValueCallback onCookieBannerChange,
                             ValueCallback onAgeVerificationChange,
                             ValueCallback onRegionChange,
                             ValueCallback onLanguageChange,
                             ValueCallback onThemeChange,
                             ValueCallback onResetClick,
                             ValueCallback onExportClick,
                             ValueCallback onDeleteAccountClick,
                             ValueCallback onConfirmDialogDismiss,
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

    @Override
    public Object invoke(Object o, Object o2) {
        // The second invoke argument is never read. Only changedFlags gets bit 0 forced on.
        // changedFlags2 and changedFlags3 pass through V0.b unchanged, so they keep whatever bits
        // the caller supplied.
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

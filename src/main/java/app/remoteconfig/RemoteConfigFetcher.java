/*
 * Builds the base Uri for remote requests from the remote-config record and reads a retry count
 * from the platform resolver. When the record has no URL, the configured URL is used only if
 * fallback is allowed. The allow flag is computed once in the constructor from the device
 * manufacturer and two config options, so the runtime holder must already contain a UAirship when
 * this object is created.
 */
package app.remoteconfig;

import app.airship.PlatformResolver;
import app.airship.RuntimeHolder;

import android.net.Uri;
import android.os.Build;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.remoteconfig.e_2;

public final class RemoteConfigFetcher
{
    public final RuntimeHolder runtime;
    public final com.urbanairship.http.d_2 client;
    public final RemoteConfigProvider remoteConfigManager;
    public final PlatformResolver retryPolicy;
    public final boolean allowRemoteConfig;

    public RemoteConfigFetcher(RuntimeHolder runtime, com.urbanairship.http.d_2 client, RemoteConfigProvider remoteConfigManager, PlatformResolver retryPolicy)
    {
        this.runtime = runtime;
        this.client = client;
        this.remoteConfigManager = remoteConfigManager;
        this.retryPolicy = retryPolicy;

        AirshipConfigOptions config = getConfigOptions();

        // Fallback is denied on devices whose manufacturer matches "huawei" ignoring case, when
        // config.B is true, or when config.D is set.
        allowRemoteConfig = !"huawei".equalsIgnoreCase(Build.MANUFACTURER) && !config.B && config.D == null;
    }

    public interface Listener
    {
        void onReady();
    }

    /**
     * Returns value unless it is null or empty. In that case it returns defaultValue if fallback
     * is allowed and defaultValue is non-empty, and otherwise null. For example ("", "d", true)
     * gives "d" and ("", "d", false) gives null.
     */
    public static String fallbackIfBlank(String value, String defaultValue, boolean allowFallback)
    {
        if (value == null || value.length() == 0)
        {
            if (allowFallback && defaultValue != null && defaultValue.length() != 0)
            {
                value = defaultValue;
            }
            else {

                value = null;
            }

        }

        return value;
    }

    public final AirshipConfigOptions getConfigOptions() {
        // Fails if the holder's value is null or not a UAirship.
        return ((UAirship)runtime.value).d;
    }

    public final UriBuilder buildRemoteConfigUri() {
        e_2 remoteConfig = remoteConfigManager.getRemoteConfig().a;
        // A missing remote record leaves baseUrl null, so the fallback rule alone decides.
        String baseUrl = remoteConfig != null ? remoteConfig.b : null;
        AirshipConfigOptions config = getConfigOptions();
        baseUrl = fallbackIfBlank(baseUrl, config.c, allowRemoteConfig);

        UriBuilder sb = new UriBuilder();
        // With no usable URL the builder stays unset, so later appendPath calls do nothing and
        // build returns null.
        if (baseUrl != null)
        {
            sb.builder = Uri.parse(baseUrl).buildUpon();
        }
        return sb;
    }

    public final int getRetryCount() {
        // The resolver's result must be a Number, or the cast throws.
        return ((Number) retryPolicy.resolvePlatform()).intValue();
    }
}

package app.util;

import android.content.Context;
import android.os.Build;

import java.util.Objects;

/**
 * A utility class for {@link Context}.
 */
public final class ContextUtils {

    /**
     * Returns the application context of {@code baseContext}, switched to the device id
     * (API 34+) and the attribution tag (API 30+) of {@code baseContext} where they differ.
     *
     * @param baseContext original {@link Context}
     * @return the adjusted application {@link Context}
     */
    public static Context getAttributedContext(Context baseContext) {
        // The result always starts from the application context. Device and attribution settings
        // of baseContext are then carried over.
        Context appContext = baseContext.getApplicationContext();

        // getDeviceId exists only from API 34. A new context is created only when the device ids
        // differ.
        if (Build.VERSION.SDK_INT >= 34) {
            int deviceId = DeviceContextCompat.getDeviceIdCompat(baseContext);
            if (deviceId != DeviceContextCompat.getDeviceIdCompat(appContext)) {
                appContext = DeviceContextCompat.createDeviceContextCompat(deviceId, appContext);
            }
        }

        // getAttributionTag exists from API 30. Objects.equals treats two null tags as equal, so
        // no context is created in that case.
        if (Build.VERSION.SDK_INT >= 30) {
            String attributionTag = AttributionContextCompat.getAttributionTagCompat(baseContext);

            if (!Objects.equals(attributionTag,
                    AttributionContextCompat.getAttributionTagCompat(appContext))) {
                // Built on the context from the device step, so that step's result is the base
                // here.
                appContext = AttributionContextCompat.createAttributionContextCompat(appContext,
                        attributionTag);
            }
        }

        return appContext;
    }

    /**
     * Callers must check SDK_INT >= 34 before calling these, as getAttributedContext does.
     */
    public static final class DeviceContextCompat {
        /**
         * Compat wrapper for {@link Context#getDeviceId()}.
         *
         * @param context The context.
         *
         * @return The device id.
         */
        public static int getDeviceIdCompat(Context context) {
            return context.getDeviceId();
        }

        /**
         * Compat wrapper for {@link Context#createDeviceContext(int)}.
         *
         * @param deviceId    The device id of the default device on which the context will run.
         * @param baseContext The context to retrieve the services.
         *
         * @return The created context.
         */
        public static Context createDeviceContextCompat(int deviceId, Context baseContext) {
            return baseContext.createDeviceContext(deviceId);
        }
    }

    /**
     * Callers must check SDK_INT >= 30 before calling these, as getAttributedContext does.
     */
    public static final class AttributionContextCompat {
        /**
         * Compat wrapper for {@link Context#getAttributionTag()}.
         *
         * @param context The context.
         *
         * @return The attribution tag.
         */
        public static String getAttributionTagCompat(Context context) {
            return context.getAttributionTag();
        }

        /**
         * Compat wrapper for {@link Context#createAttributionContext(String)}.
         *
         * @param context       The context.
         * @param attributionTag The attribution tag.
         *
         * @return The created context.
         */
        public static Context createAttributionContextCompat(Context context,
            String attributionTag) {
            return context.createAttributionContext(attributionTag);
        }
    }
}

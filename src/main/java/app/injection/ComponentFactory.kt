/*
 * Resolves a service by class from the registry through the component holder of the application
 * context, not the passed context itself.
 */
package app.injection

import android.content.Context
import annotations.ApiMarker
import components.ComponentHolder
import registry.ServiceRegistry

object ComponentFactory {

    @ApiMarker
    fun <T> getService(
        context: Context,
        serviceClass: Class<T>,
    ): T = ServiceRegistry.resolve(
        serviceClass = serviceClass,
        componentHolder = ComponentHolder.holderFor(context.applicationContext),
    )
}

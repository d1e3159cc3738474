package com.renbelia.mobile.android.remote.interceptor

import com.renbelia.mobile.android.remote.model.DeviceMetadata
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor adding device metadata to the request headers.
 *
 * @property metadataFactory Generate and manage [DeviceMetadata] instance.
 */
class MetadataInterceptor @Inject constructor(
    private val metadataFactory: DeviceMetadata.Factory
) : ApiInterceptor, Interceptor {

    /**
     * runBlocking runs the suspending addMetadata inside the synchronous intercept and blocks the
     * calling thread until the request is ready.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(runBlocking { chain.addMetadata(metadataFactory) })

    override val type: InterceptorType
        get() = InterceptorType.HEADER
}

// Stand-in for the NetworkResponseAdapter library's NetworkResponseAdapterFactory (not served by
// any registry here). A real Retrofit CallAdapter.Factory: service methods declared to return
// NetworkResponse<S, E> (or Call<NetworkResponse<S, E>>) get the response wrapped into one.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        // suspend functions reach the factory as Call<NetworkResponse<S, E>>
        val responseType: Type = when (raw) {
            Call::class.java -> {
                if (returnType !is ParameterizedType) return null
                getParameterUpperBound(0, returnType)
            }
            NetworkResponse::class.java -> returnType
            else -> return null
        }
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        check(responseType is ParameterizedType) { "NetworkResponse must be parameterized as NetworkResponse<S, E>" }
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        val errorConverter: Converter<ResponseBody, Any>? = try {
            retrofit.nextResponseBodyConverter(null, errorType, annotations)
        } catch (e: IllegalArgumentException) {
            null
        }
        return if (raw == Call::class.java) {
            CallWrappingAdapter(successType, errorConverter)
        } else {
            SyncAdapter(successType, errorConverter)
        }
    }

    private class CallWrappingAdapter(
        private val successType: Type,
        private val errorConverter: Converter<ResponseBody, Any>?
    ) : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
        override fun responseType(): Type = successType
        override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> =
            NetworkResponseCall(call, successType, errorConverter)
    }

    private class SyncAdapter(
        private val successType: Type,
        private val errorConverter: Converter<ResponseBody, Any>?
    ) : CallAdapter<Any, NetworkResponse<Any, Any>> {
        override fun responseType(): Type = successType
        override fun adapt(call: Call<Any>): NetworkResponse<Any, Any> = try {
            toNetworkResponse(call.execute(), successType, errorConverter)
        } catch (t: Throwable) {
            toNetworkResponse(t)
        }
    }

    private class NetworkResponseCall(
        private val delegate: Call<Any>,
        private val successType: Type,
        private val errorConverter: Converter<ResponseBody, Any>?
    ) : Call<NetworkResponse<Any, Any>> {

        override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    callback.onResponse(this@NetworkResponseCall,
                        Response.success(toNetworkResponse(response, successType, errorConverter)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(t)))
                }
            })
        }

        override fun execute(): Response<NetworkResponse<Any, Any>> = try {
            Response.success(toNetworkResponse(delegate.execute(), successType, errorConverter))
        } catch (t: Throwable) {
            Response.success(toNetworkResponse(t))
        }

        override fun clone(): Call<NetworkResponse<Any, Any>> =
            NetworkResponseCall(delegate.clone(), successType, errorConverter)

        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    private companion object {
        fun toNetworkResponse(
            response: Response<Any>,
            successType: Type,
            errorConverter: Converter<ResponseBody, Any>?
        ): NetworkResponse<Any, Any> {
            val code = response.code()
            if (response.isSuccessful) {
                val body = response.body()
                return when {
                    body != null -> NetworkResponse.Success<Any, Any>(body, code)
                    successType == Unit::class.java -> NetworkResponse.Success<Any, Any>(Unit, code)
                    else -> NetworkResponse.UnknownError<Any, Any>(IllegalStateException("Empty body in a successful response"), code)
                }
            }
            val errorBody = response.errorBody()
            val converted = try {
                if (errorBody == null || errorBody.contentLength() == 0L || errorConverter == null) null
                else errorConverter.convert(errorBody)
            } catch (e: Exception) {
                return NetworkResponse.UnknownError<Any, Any>(e, code)
            }
            return NetworkResponse.ServerError<Any, Any>(converted, code)
        }

        fun toNetworkResponse(t: Throwable): NetworkResponse<Any, Any> =
            if (t is IOException) NetworkResponse.NetworkError<Any, Any>(t) else NetworkResponse.UnknownError<Any, Any>(t)
    }
}

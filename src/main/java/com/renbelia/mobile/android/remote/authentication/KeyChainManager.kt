/*
 * Fetches the certificate chain and private key stored under an alias in the Android KeyChain,
 * using the held context. Both calls may block and declare KeyChainException and
 * InterruptedException for callers to handle.
 */
package com.renbelia.mobile.android.remote.authentication

import android.content.Context
import android.security.KeyChain
import android.security.KeyChainException
import java.security.PrivateKey
import java.security.cert.X509Certificate

class KeyChainManager(private val context: Context) {

    @Throws(KeyChainException::class, InterruptedException::class)
    fun getCertificateChain(alias: String): Array<X509Certificate>? =
        KeyChain.getCertificateChain(context, alias)

    @Throws(KeyChainException::class, InterruptedException::class)
    fun getPrivateKey(alias: String): PrivateKey? =
        KeyChain.getPrivateKey(context, alias)
}

// Stand-in for the identity vendor's in-branch-verification (IBV) auth library: signs each request
// with the SDK id's private key.
package ibvauth

import android.util.Base64
import com.renbelia.mobile.android.remote.authentication.NetworkRequest
import com.renbelia.mobile.android.remote.authentication.TokenProvider
import com.renbelia.mobile.android.remote.model.IbvAuthenticationData
import java.security.Signature

/**
 * The token is `<sdkId>.<signature>`, the signature (SHA256 with the key's algorithm, URL-safe
 * Base64) being over `METHOD&path?query&Base64(body)`.
 */
class IbvAuthenticator(
    private val authenticationData: IbvAuthenticationData,
    private val api: IbvAuthApi
) : TokenProvider {

    override fun generateToken(request: NetworkRequest): String {
        val body = request.body?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""
        val payload = "${request.method}&${request.path}${request.query}&$body"
        val key = authenticationData.signingKey
        val signature = Signature.getInstance("SHA256with" + if (key.algorithm == "EC") "ECDSA" else key.algorithm)
        signature.initSign(key)
        signature.update(payload.toByteArray(Charsets.UTF_8))
        val signed = Base64.encodeToString(signature.sign(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return "${authenticationData.sdkId}.$signed"
    }
}

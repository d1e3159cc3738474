package tv.arte.plus7.leanback.presentation.myarte.login

import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** The code the phone of the signed-in user shows for the TV, asked of the stand-in server at [baseUrl]. */
internal fun codeShownOnThePhone(baseUrl: String): String {
    val client = OkHttpClient()
    val mapper = ObjectMapper()
    val token = client.newCall(
        Request.Builder().url("$baseUrl/oidc/token").post(
            FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com")
                .add("password", "password1").build()
        ).build()
    ).execute().use { mapper.readTree(it.body!!.string())["access_token"].asText() }
    return client.newCall(
        Request.Builder().url("$baseUrl/api/sso/v3/code").header("Authorization", "Bearer $token").build()
    ).execute().use { mapper.readTree(it.body!!.string())["code"].asText() }
}

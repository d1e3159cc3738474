/*
 * Encrypts a username and password with a cipher that only works after a strong-biometric prompt,
 * keeps the result as JSON in preferences under "biometrics.CURRENT_DATA", and decrypts it again
 * the same way. Both flows check availability, get a cipher from the crypto helper, suspend in
 * authenticate until the prompt finishes, then run doFinal on the cipher carried by the
 * authentication result. Outcomes become Result2 values. That one preference key is the only
 * shared state, and loadStoredCredentials expects hasStoredCredentials to have been checked first.
 */
package tv.arte.plus7.mobile.service.biometrics

import android.content.Context
import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.auth.AuthPromptErrorException
import androidx.fragment.app.Fragment
import credentials.Credentials
import credentials.EncryptedCredentials
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLogger
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.R
import java.nio.charset.Charset
import java.util.concurrent.Executor

class ArteBiometricManager(
    val context: Context,
    val preferenceFactory: PreferenceFactory,
) {
    private val cryptoHelper by lazy { BiometricCryptoHelper() }

    private val biometricCompat by lazy { BiometricManager.from(context) }

    /**
     * Success carries the data, Lockout marks a lockout error code from the prompt,
     * PermanentFailure marks stored data that could not be used, and Failure covers every other
     * outcome.
     */
    sealed interface Result2<out T> {
        data class Success<out T>(val data: T) : Result2<T>
        data class Failure<T>(val e: Exception? = null) : Result2<T>
        class Lockout<T> : Result2<T>
        data class PermanentFailure<T>(val e: Exception? = null) : Result2<T>
    }

    suspend fun getCredentialsWithBiometricPrompt(
        fragment: Fragment,
    ): Result2<Credentials> {
        // Either condition failing returns Failure with no exception, so a caller cannot tell
        // missing data from unusable hardware.
        if (!hasStoredCredentials() || !isBiometricAvailable()) {
            return Result2.Failure(e = null)
        }
        try {
            val encryptedCredentials = loadStoredCredentials()
            // The decrypt cipher is built from the IV saved at encryption time; an invalidated key
            // throws KeyPermanentlyInvalidatedException, which is caught below.
            val cipher =
                cryptoHelper.createDecryptCipher(encryptedCredentials.iv)
            val decryptionResult =
                authenticate(
                    fragment,
                    buildPromptInfo(fragment.requireContext()),
                    BiometricPrompt.CryptoObject(cipher)
                )
            val decryptedCredentials =
                decryptCredentials(decryptionResult, encryptedCredentials)

            // decryptCredentials gives null only when the authentication result carries no cipher.
            return decryptedCredentials?.let { Result2.Success(it) }
                ?: run {
                    AppLogger.warn("Biometric decrypted LoginCredentials were empty")
                    Result2.Failure(e = null)
                }
        } catch (e: KeyPermanentlyInvalidatedException) {
            AppLogger.error("Fingerprint has changed, decrypting credentials not possible. Deleting from shared prefs")
            // Clearing the key makes hasStoredCredentials false, so later calls fail early instead
            // of trying the invalidated key again.
            preferenceFactory.get().preferences.putString("biometrics.CURRENT_DATA", null)
            return Result2.PermanentFailure(e = e)
        } catch (e: SerializationException) {
            AppLogger.error("Deserialization from  shared preferences failed")
            // This exception comes from loadStoredCredentials, which has already removed the
            // unreadable entry.
            return Result2.PermanentFailure(e = e)
        } catch (e: AuthPromptErrorException) {
            AppLogger.info(e, "Biometric Fingerprint Prompt for decryption failed")
            // Both lockout codes map to Lockout; any other prompt error code becomes Failure with
            // the exception attached.
            return if (lockoutErrorCodes.contains(e.errorCode)) {
                Result2.Lockout()
            } else {
                Result2.Failure(e = e)
            }
        } catch (e: Exception) {
            AppLogger.severe(e, "Biometric decryption failed")
            return Result2.Failure(e = e)
        }
    }

    /**
     * Triggers the BiometricPrompt, encrypts the provided credentials, and
     * stores them in SharedPreferences if the user authenticates successfully.
     *
     * This must be called from a Fragment to host the BiometricPrompt.
     */
    suspend fun storeCredentialsWithBiometricPrompt(
        fragment: Fragment,
        credentials: Credentials,
    ): Result2<Unit> {
        // Stored credentials are not checked here, so a successful run replaces any earlier entry.
        if (!isBiometricAvailable()) {
            return Result2.Failure(e = null)
        }
        try {
            val cipher = cryptoHelper.createEncryptCipher()
            val encryptionResult =
                authenticate(
                    fragment,
                    buildPromptInfo(fragment.requireContext()),
                    BiometricPrompt.CryptoObject(cipher)
                )
            val result = encryptCredentials(encryptionResult, credentials)
            result?.let { saveStoredCredentials(it) }
            return Result2.Success(Unit)
        } catch (e: AuthPromptErrorException) {
            AppLogger.info(e, "Biometric Fingerprint Prompt for encryption failed")
            return if (lockoutErrorCodes.contains(e.errorCode)) {
                Result2.Lockout()
            } else {
                Result2.Failure(e = e)
            }
        } catch (e: Exception) {
            AppLogger.severe(e, "Biometric encryption failed")
            return Result2.Failure(e = e)
        }
    }

    fun saveStoredCredentials(encryptedCredentials: EncryptedCredentials) {
        // The serialized JSON holds both the ciphertext and the IV that decryption needs.
        val serializedData = Json.encodeToString(encryptedCredentials)
        preferenceFactory.get().preferences.putString("biometrics.CURRENT_DATA", serializedData)
    }

    fun loadStoredCredentials(): EncryptedCredentials {
        val preferences = preferenceFactory
        // A missing entry throws IllegalStateException rather than returning null.
        val serializedString = preferences.get().preferences.getString("biometrics.CURRENT_DATA")
            ?: throw IllegalStateException("No credentials found in shared pref. Should check before retrieving")
        return try {
            Json.decodeFromString<EncryptedCredentials>(serializedString)
        } catch (e: SerializationException) {
            // The corrupt entry is removed before rethrowing, so the next hasStoredCredentials
            // call returns false.
            preferences.get().preferences.putString("biometrics.CURRENT_DATA", null)
            throw e
        }
    }

    fun hasStoredCredentials(): Boolean {
        return preferenceFactory.get().preferences.getString("biometrics.CURRENT_DATA") != null
    }

    /**
     * Checks if the device has biometric hardware and it is enrolled.
     */
    fun isBiometricAvailable(): Boolean {
        // BiometricPrompt API is not available on pre-Pie devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false
        }
        // Check if a strong biometric is enrolled and usable.
        val canAuthenticate = biometricCompat.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        // Every status except BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
        // false.
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun encryptCredentials(
        encryptedResult: BiometricPrompt.AuthenticationResult,
        credentials: Credentials
    ): EncryptedCredentials? {
        val cipher = encryptedResult.cryptoObject?.cipher
        return if (cipher != null) {
            // Plain text is "username::password"; for example "ann" and "s3cret" become
            // "ann::s3cret", 11 bytes in UTF-8.
            val plainBytes = "${credentials.username}::${credentials.password}"
                .toByteArray(Charset.forName("UTF-8"))
            val encryptedBytes = cipher.doFinal(plainBytes)
            // The cipher's IV is read after doFinal and saved with the ciphertext so that
            // createDecryptCipher can rebuild a matching cipher.
            EncryptedCredentials(encryptedBytes, cipher.iv)
        } else {
            null
        }
    }

    fun decryptCredentials(
        result: BiometricPrompt.AuthenticationResult,
        encryptedCredentials: EncryptedCredentials
    ): Credentials? {
        val cipher = result.cryptoObject?.cipher
        return if (cipher != null) {
            // doFinal only works on the cipher unlocked by this authentication, not on the one
            // passed in before the prompt.
            val decryptedBytes = cipher.doFinal(encryptedCredentials.data)
            val decryptedString = String(decryptedBytes, Charset.forName("UTF-8"))
            // The text is split at the first "::": "ann::a::b" gives username "ann" and password
            // "a::b". Without a separator both fields get the whole string, so "abc" becomes
            // username "abc" and password "abc".
            Credentials(
                username = decryptedString.substringBefore("::", decryptedString),
                password = decryptedString.substringAfter("::", decryptedString)
            )
        } else {
            null
        }
    }

    suspend fun authenticate(
        fragment: Fragment,
        promptInfo: BiometricPrompt.PromptInfo,
        cryptoObject: BiometricPrompt.CryptoObject
    ): BiometricPrompt.AuthenticationResult {
        return suspendCancellableCoroutine { call ->
            val callbackExecutor = CallbackExecutor(Runnable::run)
            // The callback receives the continuation, and the result of the prompt reaches this
            // function through it.
            val callback = BiometricAuthCallback(call)
            val compat = BiometricPrompt(fragment, callbackExecutor, callback)

            compat.authenticate(promptInfo, cryptoObject)

            // Cancelling the waiting coroutine also cancels the prompt that is on screen.
            call.invokeOnCancellation {
                compat.cancelAuthentication()
            }
        }
    }

    /**
     * Both texts come from string resources and use the context passed in, which is the hosting
     * fragment's context.
     */
    fun buildPromptInfo(context: Context): BiometricPrompt.PromptInfo {
        val title = context.getString(R.string.biometric_encrypted_credentials)
        val cancelText = context.getString(R.string.cancel)

        // The builder rejects an empty title and an empty negative text.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setNegativeButtonText(cancelText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
    }

    /**
     * Wraps a function so it can be passed where BiometricPrompt needs an Executor.
     */
    class CallbackExecutor(private val function: (Runnable) -> Unit) :
        Executor {
        override fun execute(runnable: Runnable) {
            function(runnable)
        }
    }

    companion object {
        /**
         * Temporary and permanent lockout are treated the same and both produce Result2.Lockout.
         */
        val lockoutErrorCodes = listOf(
            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT
        )
    }
}

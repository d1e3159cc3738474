/*
 * Caches one DocumentResourceData as Gson JSON in SharedPreferences, keyed by requirementId. Reads
 * run on ioContext, while writes go through the KTX edit block.
 */
package com.renbelia.mobile.android.documentcapture.id.local

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.renbelia.mobile.android.documentcapture.id.extraction.DocumentResourceData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class IdDocumentResourceLocalDataSource(
    private val preferences: SharedPreferences,
    private val requirementId: String,
    private val ioContext: CoroutineContext,
    private val gson: Gson
) {

    /**
     * Returns null when nothing is stored under requirementId.
     */
    suspend fun getIdDocumentResource(): DocumentResourceData? = withContext(ioContext) {
        preferences.getString(requirementId, null)?.let {
            gson.fromJson(it, DocumentResourceData::class.java)
        }
    }

    /**
     * Overwrites any earlier entry for the same requirementId. The KTX edit without commit applies
     * asynchronously.
     */
    fun save(documentResource: DocumentResourceData) {
        preferences.edit {
            putString(requirementId, gson.toJson(documentResource))
        }
    }

    /**
     * Clears every key in these preferences, not just requirementId, so entries stored under other
     * keys in the same file are also removed.
     */
    fun clear() {
        preferences.edit {
            clear()
        }
    }
}

/*
 * Provides where the session status lives: a private SharedPreferences file named by
 * PREFERENCES_NAME, and SessionStatusRepository bound as the ISessionStatusRepository that domain
 * code asks for.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di

import android.content.Context
import android.content.SharedPreferences
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository

/**
 * Provides where the session status is kept.
 */
class SessionStatusModule {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    fun sessionStatusPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun sessionStatusRepository(repository: SessionStatusRepository): ISessionStatusRepository = repository

    companion object {
        const val PREFERENCES_NAME = "yds_session_status"
    }
}

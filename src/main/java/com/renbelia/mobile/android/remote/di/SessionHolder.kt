/*
 * Wraps one Session, exposed as a plain Java field through JvmField.
 */
package com.renbelia.mobile.android.remote.di

import com.renbelia.mobile.android.remote.model.Session

open class SessionHolder(@JvmField val session: Session)

package com.renbelia.mobile.android.yotisdkcore.core.di

import javax.inject.Qualifier

/** The preferences the session's requirements are cached in. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class RequirementsPreferences

/** The id of the requirement a feature works on. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class RequirementId

/*
 * Pairs a task type with the state it is in.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class TaskEntity(
    val type: TaskTypeEntity,
    val state: StateTypeEntity
)

package util

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * The job a long-lived manager binds its coroutines to; a failing child does not cancel the others.
 */
fun createScope(): CompletableJob = SupervisorJob()

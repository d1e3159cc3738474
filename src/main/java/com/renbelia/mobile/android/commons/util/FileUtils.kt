package com.renbelia.mobile.android.commons.util

import java.io.File

object FileUtils {

    /** Deletes [directory] with everything in it; true when nothing of it is left. */
    @JvmStatic
    fun deleteDirectory(directory: File): Boolean = directory.deleteRecursively()
}

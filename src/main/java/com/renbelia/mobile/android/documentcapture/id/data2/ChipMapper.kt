/*
 * Builds a Chip of type MRTD_LDS from a map of file id to raw bytes. Each map entry becomes one
 * FileEntry, in the map's iteration order. The resulting MrtdLogicalDataStructure is encoded to
 * bytes and stored as the chip's data.
 */
package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.documentcapture.id.data.remote.proto.Chip
import com.renbelia.mobile.android.documentcapture.id.data.remote.proto.MrtdLogicalDataStructure
import com.renbelia.mobile.android.yotidocs.common.Mapper
import okio.ByteString

class ChipMapper : Mapper<Map<Int, ByteArray>, Chip> {
    override fun map(from: Map<Int, ByteArray>): Chip =
        Chip.Builder().apply {
            type = Chip.ChipType.MRTD_LDS
            // An empty input map still yields a Chip; its encoded structure simply has no file
            // entries.
            data = MrtdLogicalDataStructure.Builder().also { build ->
                build.fileEntries = from.entries.map { entry ->
                    MrtdLogicalDataStructure.FileEntry.Builder().also {
                        it.fileId = entry.key
                        it.data = entry.value.copyOf().let { bytes ->
                            ByteString.of(*bytes.copyOf())
                        }
                    }.build()
                }
            }.build().encode().copyOf().let {
                ByteString.of(*it.copyOf())
            }
        }.build()
}

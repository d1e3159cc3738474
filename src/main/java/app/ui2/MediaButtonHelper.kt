/*
 * Keeps a growable list of unique long ids and builds media-button PendingIntents for a session
 * service. The ids field is shared between the two roles. The id methods need it to hold a
 * LongArray, while createMediaButtonIntent needs it to hold the service, so one instance serves
 * only one role.
 */
package app.ui2

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.view.KeyEvent
import java.util.Arrays

class MediaButtonHelper {
    // Holds either the id array or the media session service, depending on which methods are used.
    var ids: Any? = null
    /**
     * Entries at indices below size are live; slots at or above it are leftovers.
     */
    var size = 0

    fun addId(id: Long) {
        if (!containsId(id)) {
            var count = size
            val current = ids as LongArray
            // Growth at least doubles the array: a length-4 array holding 4 ids becomes length 8
            // before the fifth id is stored.
            if (count >= current.size) {
                ids = Arrays.copyOf(current, Math.max(count + 1, current.size * 2))
            }
            (ids as LongArray)[count] = id
            if (count >= size) {
                count++
                size = count
            }
        }
    }

    fun containsId(id: Long): Boolean {
        for (i in 0 until size) {
            if ((ids as LongArray)[i] == id) {
                return true
            }
        }
        return false
    }

    fun createMediaButtonIntent(session: androidx.media3.session.q_2, id: Long): PendingIntent {
        // Ids outside this table map to key code 0, which is also used as the request code.
        val keyCode = when (id) {
            8L, 9L -> KeyEvent.KEYCODE_MEDIA_NEXT
            6L, 7L -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
            3L -> KeyEvent.KEYCODE_MEDIA_STOP
            12L -> KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
            11L -> KeyEvent.KEYCODE_MEDIA_REWIND
            1L -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            else -> 0
        }
        val intent = Intent("android.intent.action.MEDIA_BUTTON")
        intent.data = session.a.b
        val service = ids as androidx.media3.session.u_2
        intent.component = ComponentName(service, service.javaClass)
        intent.putExtra("android.intent.extra.KEY_EVENT", KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        val sdkInt = O1.N_2.a_5
        // Only play/pause on API 26 or later, with v() false, starts a foreground service. Every
        // other case uses getService, with the key code as the request code, so each key gets its
        // own PendingIntent.
        if (sdkInt >= 26 && id == 1L && !session.a().v()) {
            return PendingIntent.getForegroundService(service, keyCode, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        return PendingIntent.getService(service, keyCode, intent, if (sdkInt >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
    }

    fun removeAt(index: Int) {
        var i = index
        var last = size
        if (i < last) {
            last -= 1
            // Shifts later entries left by one: [5,7,9] with removeAt(0) becomes [7,9,9] with size
            // 2. An index at or past size does nothing.
            while (i < last) {
                val values = ids as LongArray
                values[i] = values[i + 1]
                i++
            }
            size -= 1
        }
    }
}

/*
 * Creates the app's two home-screen preview channels on the TV provider and relabels them when the
 * language changes. addDefaultChannels calls addChannel once for each channel. Each call looks up
 * an existing entry by display name and inserts one only when none is found. It then hands a
 * bitmap of a drawable with the id to d_2.a and stores the id under a preferences key.
 * updateChannelOnLanguageChange reads the entries back, builds each display name in the new
 * locale, deletes its preview programs and passes the result to updateChannel, which writes only
 * values that differ and then writes the logo.
 */
package tv.arte.plus7.leanback.presentation

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import android.util.Log

import channels.ChannelUpdates

import e0.a_2

import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import java.util.Objects

import k2.c_2
import k2.d_2
import k2.e
import k2.i_2

import tv.arte.plus7.R
import tv.arte.plus7.leanback.service.UpdateRecommendationsService
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.coroutine.GlobalCoroutineDelegate

object ArtePreviewChannels : GlobalCoroutineDelegate() {

    /**
     * The lookup and insert run inside launchCoroutine, so this returns before the channel exists.
     * An id of -1 means either not found or the insert failed, and every later step is skipped
     * while it stays -1. isDefault selects the highlights link, icon and preference key; otherwise
     * the concert ones are used.
     */
    fun addChannel(context: Context, preferences: PreferenceFactory, channelName: Int, isDefault: Boolean) {

        val displayName = context.getString(channelName)
        val uri = if (isDefault) Uri.parse("arte://display/highlights") else Uri.parse("arte://concert")
        launchCoroutine {
            var id: Long = runCoroutine {
                // Matching uses only the display_name value, and the first hit wins when several
                // entries share a name.
                val channel = getAllChannels(context).firstOrNull { it.a.getAsString("display_name") == displayName }
                val id = channel?.b() ?: -1L
                id
            }

            if (id == -1L) {
                val builder = c_2.a_2()
                builder.a.put("type", "TYPE_PREVIEW")
                builder.b(displayName)
                builder.a.put("description", "")
                builder.a(uri)
                val channelUri = context.contentResolver.insert(i_2.a_2.a, c_2(builder).b())
                if (channelUri != null) {
                    // parseId takes the trailing number of the returned URI, so a URI ending in
                    // /42 gives 42.
                    id = ContentUris.parseId(channelUri)
                    if (isDefault) {
                        // Only the highlights channel gets a browsable request, and only on API 26
                        // or later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) TvContract.requestChannelBrowsable(context, id)
                    }
                }
            }

            // Reached both for a found id and a freshly inserted one, so the bitmap and stored id
            // are refreshed on every call.
            if (id != -1L) {
                if (isDefault) {
                    val resourceId = R.drawable.ic_channel_arte_highlights
                    val resourceBitmap = resourceId.getResourceBitmap(context)
                    d_2.a(context, id, resourceBitmap)
                    // updateChannelOnLanguageChange reads this id back to decide which entry gets
                    // the highlights label.
                    preferences.getTvPreferences().store.putLong("tv.highlightsChannelId", id)
                } else {
                    val resourceId = R.drawable.ic_channel_arte_concert
                    val resourceBitmap = resourceId.getResourceBitmap(context)
                    d_2.a(context, id, resourceBitmap)
                    preferences.getTvPreferences().store.putLong("tv.concertChannelId", id)
                }
                ChannelUpdates.onChannelUpdated(context, isDefault)
            }
        }
    }

    /**
     * The flag is written as soon as both launches return, before their coroutines have
     * necessarily finished. A later call therefore does nothing even if an insert did not succeed.
     */
    @Synchronized
    fun addDefaultChannels(context: Context, defaultPreferenceFactory: PreferenceFactory, highlightsChannelName: Int, concertChannelName: Int) {
        if (!defaultPreferenceFactory.getTvPreferences().wereChannelsAdded) {
            addChannel(context, defaultPreferenceFactory, highlightsChannelName, true)
            addChannel(context, defaultPreferenceFactory, concertChannelName, false)
            defaultPreferenceFactory.getTvPreferences().store.putBoolean("tv.wereChannelsAdded", true)
        }
    }

    /**
     * BitmapFactory cannot decode vector drawables, so they are rasterized at intrinsic size onto
     * an ARGB_8888 canvas; other resources go through decodeResource.
     */
    private fun Int.getResourceBitmap(context: Context): Bitmap {
        val drawable = a_2.c_2.b(context, this)
        val bitmap: Bitmap
        if (drawable is VectorDrawable) {
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        } else {
            bitmap = BitmapFactory.decodeResource(context.resources, this)
        }

        return bitmap
    }

    // Resolves the string resource in the given language instead of the current one
    private fun Int.getLocalizedString(context: Context, language: String): String {
        // The copy keeps density and other settings and changes only the locale, so "de" selects
        // the German string resources.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration).resources.getString(this)
    }

    // Reads all preview channels of the app; an empty list on older systems or on any failure
    private fun getAllChannels(context: Context): List<e> {
        return try {
            // Below API 26 no query is made at all.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                emptyList()
            } else {
                val cursor = context.contentResolver.query(i_2.a_2.a, e.b_2.a, null, null, null)
                val list = ArrayList<e>()
                // moveToFirst returns false for an empty cursor, leaving the list empty.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        list.add(e.a(cursor))
                    } while (cursor.moveToNext())
                }
                cursor?.close()
                list
            }
        } catch (exception: Exception) {
            // Any exception from the query or from reading rows yields an empty list, so callers
            // see it as having no channels.
            emptyList()
        }
    }

    /**
     * When the API level is below 26 or no row exists for channelId, no values are written, but
     * the logo branch still runs.
     */
    private fun updateChannel(context: Context, channelId: Long, update: e) {
        val currentChannel: e? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val cursor = context.contentResolver.query(TvContract.buildChannelUri(channelId), e.b_2.a, null, null, null)
            cursor?.use { if (it.moveToFirst()) e.a(it) else null }
        } else {
            null
        }
        // The stored channel is only written when one of the values differs
        if (currentChannel != null &&
                update.a.keySet().any { key -> !Objects.deepEquals(update.a.get(key), currentChannel.a.get(key)) }) {
            context.contentResolver.update(TvContract.buildChannelUri(channelId), ContentValues(update.a), null, null)
        }
        if (update.c) {
            var logoAdded = false
            // The existing logo is read at most once per update object, because d is set to true
            // whatever the outcome of the read.
            if (!update.d && update.b == null) {
                try {
                    update.b = context.contentResolver
                            .openInputStream(TvContract.buildChannelLogoUri(update.b()))?.use { BitmapFactory.decodeStream(it) }
                } catch (exception: FileNotFoundException) {
                    Log.e("PreviewChannel", "Logo for preview channel (ID:" + update.b() + ") not found.", exception)
                } catch (exception: SQLiteException) {
                    Log.e("PreviewChannel", "Logo for preview channel (ID:" + update.b() + ") not found.", exception)
                }
                update.d = true
            }
            val logo = update.b!!
            val logoUri = TvContract.buildChannelLogoUri(channelId)
            try {
                context.contentResolver.openOutputStream(logoUri).use { stream ->
                    logoAdded = logo.compress(Bitmap.CompressFormat.PNG, 100, stream!!)
                    stream.flush()
                }
            } catch (exception: Exception) {
                // Only SQLite, IO and null-stream errors are logged here. logoAdded then stays
                // false, so the check below still raises an IOException.
                when (exception) {
                    is SQLiteException, is IOException, is NullPointerException ->
                        Log.i("PreviewChannelHelper", "Failed to add logo to the published channel (ID= $channelId)", exception)
                    else -> throw exception
                }
            }
            // Also true when compress itself reports failure.
            if (!logoAdded) {
                throw IOException("Fail to update channel (ID=$channelId) logo.")
            }
        }
    }

    fun updateChannelOnLanguageChange(context: Context, locale: String, preferences: PreferenceFactory) {
        // Compares the build flavor with the Amazon flavor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && "playTV" != "amazonTV") {
            launchCoroutine {
                getAllChannels(context).forEach {
                    // The highlights label goes only to the entry whose id equals the stored
                    // highlights id; every other entry gets the concert label.
                    val displayNameRes = if (it.b() == preferences.getTvPreferences().store.getLong("tv.highlightsChannelId")) R.string.channels__highlights_label else R.string.channels__concert_label

                    val builder = e.a_2(it)
                    builder.a.put("display_name", displayNameRes.getLocalizedString(context, locale))
                    builder.a.put("description", "")
                    val newChannel = builder.a()

                    val programsUri = TvContract.buildPreviewProgramsUriForChannel(it.b())
                    if (programsUri != null) {
                        // Removing the programs first clears entries that still carry text in the
                        // old language.
                        context.contentResolver.delete(programsUri, null, null)
                    }

                    // The flag compares the name stored before this update with the highlights
                    // label in the app's current locale.
                    ChannelUpdates.onChannelUpdated(context, it.a.getAsString("display_name") == context.getString(R.string.channels__highlights_label))
                    updateChannel(context, it.b(), newChannel)
                }
            }
        } else if ("playTV" == "amazonTV") {
            // On this path the work goes to UpdateRecommendationsService with isLanguageChange
            // set, and no channel entries are touched here.
            val uiHandlerIntent = Intent(context, UpdateRecommendationsService::class.java);
            uiHandlerIntent.putExtra("isLanguageChange", true);
            context.startService(uiHandlerIntent);
        }
    }
}

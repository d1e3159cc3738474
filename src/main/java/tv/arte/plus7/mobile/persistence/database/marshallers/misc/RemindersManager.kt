/*
 * Keeps stored program reminders in step with their scheduled alarms and with the notification
 * shown when an alarm fires. Adding and deleting run as fire-and-forget coroutines: database work
 * goes to the background dispatcher, then Airship is told or the alarm is scheduled or cancelled.
 * When an alarm arrives, onAlarmReceived reads the stored reminder, may post a notification, and
 * then deletes the reminder through deleteLocalReminder, which also cancels its alarm. Reminders
 * are keyed by program id and language id, and the current language preference fills in when no
 * language id is given.
 */
package tv.arte.plus7.mobile.persistence.database.marshallers.misc

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.bumptech.glide.Glide
import entities.ReminderEntity
import entities.ReminderKey
import events.ReminderEvent
import kotlinx.coroutines.withContext
import logging.AppLog
import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacModelEnums
import tv.arte.plus7.api.presentation.ReminderDetails
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.reminders.ReminderAlarmManager
import tv.arte.plus7.mobile.reminders.ReminderNotificationWatcher
import tv.arte.plus7.persistence.database.ReminderDao
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.playback.PlayerType
import tv.arte.plus7.presentation.reminders.ReminderUtils
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.coroutine.GlobalCoroutineDelegate
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.viewmodel.ImageUtils

/**
 * Work is started with the inherited launchAsyncTryCatch, so the non-suspend methods return before
 * their database, Airship and alarm steps finish, and callers cannot wait for them.
 */
class RemindersManager(
	val context:                  Context,
	val reminderDao:              ReminderDao,
	val alarmManager:             ReminderAlarmManager,
	val dispatcherProvider:       DispatcherProvider,
	val serverTimeProvider:       ServerTimeProvider,
	val preferenceFactory:        PreferenceFactory,
	val notificationWatcher:      ReminderNotificationWatcher,
	val airshipSdk:               AirshipSDK
) : GlobalCoroutineDelegate() {

	/**
	 *
	 * Stores the reminder locally following a simple decisions tree:
	 *
	 * IF there is already a manual reminder in place, it is kept
	 * IF there is already an automatic reminder in place:
	 *   (a) If the request is manual, it is replaced by a manual reminder
	 *   (b) If the request is automatic, the existing reminder is kept
	 * IF there is no reminder yet, a new one is written
	 *
	 * Afterwards Airship is informed and the alarm of the reminder is scheduled.
	 */
	fun addReminder(details: ReminderDetails, isAutomatic: Boolean) {
		// A request without a program id or title is dropped before any database, Airship or alarm
		// work.
		if(details.programId == null || details.title == null)
			return

		launchAsyncTryCatch {
			withContext(dispatcherProvider.backgroundDispatcher()) {
				// Register reminders in local database
				val languageId = preferenceFactory.languagePreferencesLive.currentLanguage().languageId

				val localReminder = reminderDao.getReminder(details.programId!!, languageId)

				// A row is written only when none exists, or when an automatic one exists and this
				// request is manual. For example, an existing automatic reminder plus a new
				// automatic request gives false and the row is kept. The Airship event and alarm
				// scheduling below still run in every case.
				if(localReminder == null || (localReminder.isAutomatic && !(isAutomatic))) {
					// The stored broadcastBegin is taken from rightsEnd, and it is the value that
					// onAlarmReceived and reprogramAllProgramAlarms compare against server time.
					reminderDao.insertReminder(
						ReminderEntity(
							programId = details.programId!!,
							languageId = languageId,
							title = details.title ?: "",
							broadcastBegin = details.rightsEnd,
							isLocalReminder = true,
							startDate = serverTimeProvider.currentServerTime.toMilliseconds(),
							subtitle = details.subtitle,
							imageUrl = details.imageUrl,
							duration = details.durationInSeconds,
							isAutomatic = isAutomatic
						)
					)
				}
			}

			// Inform engagement as well
			airshipSdk.trackEvent(
				ReminderEvent(
					language = preferenceFactory.languagePreferencesLive.currentLanguage().requestParam,
					programId = details.programId ?: "",
					title = details.title ?: "",
					isAutomatic = isAutomatic,
					now = ArteDate.from(serverTimeProvider.currentServerTimeMillis).airshipFormat
				)
			)

			// Schedule the local alarm for this reminder
			alarmManager.scheduleReminder(details, null)
		}
	}

	/**
	 * Returns at once for a null program id. Otherwise it deletes the row under the given
	 * language, or the current one when languageId is null, and then cancels the alarm by program
	 * id.
	 */
	fun deleteLocalReminder(programId: String?, languageId: Int?) {
		if(programId == null)
			return

		launchAsyncTryCatch {
			withContext(dispatcherProvider.backgroundDispatcher()) {
				val languageId = languageId ?: preferenceFactory.languagePreferencesLive.currentLanguage().languageId
				reminderDao.deleteReminderByKey(ReminderKey(programId = programId, languageId = languageId))
			}

			alarmManager.cancelExpirationReminder(programId, null)
		}
	}

	/**
	 * Suspends on the background dispatcher and is true when at least one row matches the program
	 * and the given or current language.
	 */
	suspend fun hasReminder(programId: String, languageId: Int?): Boolean {
		return withContext(dispatcherProvider.backgroundDispatcher()) {
			val languageIdLocal = languageId ?: preferenceFactory.languagePreferencesLive.currentLanguage().languageId
			reminderDao.countReminders(programId, languageIdLocal) > 0
		}
	}

	/**
	 * Both a null program id and a missing row give true, so an unknown reminder counts as
	 * automatic. Unlike hasReminder, the lookup runs on the caller's dispatcher.
	 */
	suspend fun isAutomaticReminder(programId: String?, languageId: Int): Boolean {
		if(programId == null)
			return true

		return reminderDao.getReminder(programId, languageId)?.isAutomatic ?: true
	}

	/**
	 * If no row exists, the block returns without deleting anything. Otherwise a notification is
	 * posted only when broadcastBegin is still after server time and the language matches the
	 * current one, and the row is deleted afterwards in both cases. For example, a reminder stored
	 * under language 2 while language 1 is current is deleted silently.
	 */
	fun onAlarmReceived(languageId: Int, programId: String) {
		launchAsyncTryCatch(
			block = {
				val reminder = reminderDao.getReminder(programId, languageId) ?: return@launchAsyncTryCatch
				val now = serverTimeProvider.currentServerTimeMillis

				if(reminder.broadcastBegin > now && languageId == preferenceFactory.languagePreferencesLive.currentLanguage().languageId) {
					// Show a local notification for unexpired reminders of the current language
					var bitmap: Bitmap? = null

					val imagePath = ImageUtils.buildImageUrl(EmacModelEnums.ImageFormat.LANDSCAPE, 0, reminder.image, false)

					withContext(dispatcherProvider.backgroundDispatcher()) {
						// Glide's submit().get() blocks until the image loads, so it runs off the
						// calling dispatcher. On failure bitmap stays null and the notification is
						// still built, only without the image.
						try {
							// Load the image in background
							bitmap = Glide.with(context).asBitmap().load(imagePath).submit().get()
						} catch(e: Exception) {
							AppLog.Forest.debug("Loading reminder image failed ${e.message}")
						}
					}

					AppLog.Forest.debug("onAlarmReceived: showing notification")

					// Build and show the expiration notification of the reminder
					val expirationNotification = notificationWatcher.expirationNotification
					// The watcher's shared expirationNotification object is overwritten here, and
					// the text and image below are read back from it.
					expirationNotification.reminder = reminder
					expirationNotification.image = bitmap
					val notificationContext = expirationNotification.context
					val text = String.format(
						notificationContext.getString(R.string.notification__reminder_expiration),
						expirationNotification.reminder.title
					)
					val image = expirationNotification.image

					val bigTextStyle = NotificationCompat.BigTextStyle()
					bigTextStyle.bigText(text)
					bigTextStyle.setBigContentTitle(reminder.title)

					val builder = NotificationCompat.Builder(notificationContext, "arte_reminder_channel")
					builder.setSmallIcon(R.drawable.ic_notification)
					builder.setLargeIcon(BitmapFactory.decodeResource(notificationContext.resources, R.mipmap.ic_launcher))
					builder.setContentTitle(reminder.title)
					builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(image).bigLargeIcon(null as Bitmap?))
					builder.setContentText(text)
					// A builder holds a single style, so this big-text style replaces the
					// BigPictureStyle set just above.
					builder.setStyle(bigTextStyle)

					// The parent stack puts HomeActivityMobile under PlayerActivity, so pressing
					// back from the opened player returns to home.
					val stackBuilder = TaskStackBuilder.create(notificationContext)
					stackBuilder.addParentStack(HomeActivityMobile::class.java)
					val intent = Intent(notificationContext, PlayerActivity::class.java)
					val reminderProgramId = expirationNotification.reminder.programId
					if(reminderProgramId != null)
						intent.putExtra("EXTRA_PROGRAM_ID", reminderProgramId)
					intent.putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
					stackBuilder.addNextIntent(intent)
					// With request code 0 and FLAG_UPDATE_CURRENT, every reminder notification
					// reuses one PendingIntent and updates its extras. Newer Android versions
					// require FLAG_IMMUTABLE or FLAG_MUTABLE.
					builder.setContentIntent(
						stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
					)
					builder.setAutoCancel(true)
					// Replaces the launcher icon set above with the loaded image.
					builder.setLargeIcon(image)
					val notification = builder.build()

					// With a null tag and the fixed id 1457, each expiration notification replaces
					// the one shown before instead of adding another.
					notificationWatcher.notifier.notificationManager.notify(null, 1457, notification)
				}

				deleteLocalReminder(programId, languageId)
			},
			onError = {
				AppLog.Forest.error("onAlarmReceived: error while getting the reminder and show the notification.")
			}
		)
	}

	/**
	 * Iterates through the reminders of the current language.
	 * Reminders that can still be turned into a notification are scheduled again,
	 * the others are removed.
	 *
	 * With [cancel], the alarms of all reminders are cancelled and the reminders removed.
	 */
	fun reprogramAllProgramAlarms(cancel: Boolean) {
		launchAsyncTryCatch {
			withContext(dispatcherProvider.backgroundDispatcher()) {
				// Without cancel only the current language's reminders are read. With cancel,
				// reminders of every language are read so that all their alarms are cleared.
				val allReminders = if(cancel.not()) {
					reminderDao.getRemindersByLanguage(preferenceFactory.languagePreferencesLive.currentLanguage().languageId)
				} else {
					// All reminders are retrieved in order to cancel all alarms
					reminderDao.getAllReminders()
				}

				allReminders.forEach { entity ->
					if(cancel) {
						// Each cancel-and-delete pair runs on the main dispatcher, one entity at a
						// time.
						withContext(dispatcherProvider.mainDispatcher()) {
							alarmManager.cancelExpirationReminder(entity.programId, entity.languageId)
							reminderDao.deleteReminder(entity)
						}
					} else {
						// A reminder whose broadcastBegin is still ahead of server time gets its
						// alarm scheduled again under its own language. Otherwise its row is
						// deleted on the background dispatcher and no alarm is cancelled.
						val isInFuture = ReminderUtils.isInFuture(
							ReminderUtils,
							entity.broadcastBegin,
							serverTimeProvider.currentServerTimeMillis
						)

						if(isInFuture) {
							withContext(dispatcherProvider.mainDispatcher()) {
								alarmManager.scheduleReminder(entity, entity.languageId)
							}
						} else
							reminderDao.deleteReminder(entity)
					}
				}
			}
		}
	}
}

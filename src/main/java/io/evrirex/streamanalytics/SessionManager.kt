/*
 * Drives the beacon lifecycle of one session: starting timers, checking the CDN, posting beacons,
 * retrying and stopping. setStartOrResumeBeaconTimer schedules a StartOrResumeBeaconAction after
 * the initial delay, and that action calls checkThenSend, which cancels any pending beacon, may
 * send a HEAD request, and then calls sendBeacon. A successful send while playing schedules the
 * next NextBeaconAction through setNextTimer, so beacons chain one timer at a time.
 * transferDataNow forces a final beacon outside that chain. All work runs on the shared
 * BeaconExecutor pool, and the steps share state through session.state, chiefly paused,
 * lastSendTime, pendingFirstBeacon and the two send counters.
 */
package io.evrirex.streamanalytics

import java.io.IOException
import java.util.Calendar
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class SessionManager {
    /**
     * Holds at most one scheduled beacon, because every path that schedules one cancels the
     * previous one first.
     */
    private var beaconTimer: ScheduledFuture<*>? = null
    private var periodicTimer: ScheduledFuture<*>? = null
    /**
     * Stops transferDataNow calls from overlapping; it is cleared before each retry and after the
     * final send.
     */
    private var transferInProgress: Boolean = false

    companion object {
        // checks the CDN with a HEAD request first, unless this is the final beacon or CDN info is disabled
        fun checkThenSend(
            sessionManager: SessionManager,
            session: SessionController,
            isFinalBeat: Boolean,
        ) {
            // Cancelling here stops a timer that has not fired yet from sending a second beacon on
            // top of this one; paused then marks a send in flight, which makes transferDataNow
            // wait.
            sessionManager.beaconTimer?.cancel(false)
            sessionManager.beaconTimer = null
            session.state.paused = true
            BeaconExecutor.executor.apply { session.state.lastSendTime = System.currentTimeMillis() }
            // Final beats, and sessions whose CDN info is already off, skip the HEAD request and
            // post at once on the calling thread.
            if (isFinalBeat || !session.state.ready) {
                sessionManager.sendBeacon(session)
                return
            }
            val recorder = session.recorder
            val config = session.config
            val checker = {
                val connection = Sender.openConnection(
                    "HEAD",
                    BeaconExecutor.appendErn(recorder.ern, config.mediaUrl)
                )
                try {
                // Any status other than 200, or a CDN the recorder rejects, turns CDN info off;
                // disableCdnInfo then queues the beacon itself, so the beacon is still sent and
                // only later calls skip the check.
                if (connection.responseCode == 200) {
                    if (recorder.isCdnAvailable(connection)) {
                        session.sessionManager.sendBeacon(session)
                    } else {
                        Sender.disableCdnInfo(session)
                    }
                } else {
                    Sender.disableCdnInfo(session)
                }
                } finally {
                    // Runs even when reading responseCode throws, so the connection is always
                    // released.
                    connection.disconnect()
                }
            }
            // Failures to connect or to read the HEAD response take the same path as a rejected
            // CDN.
            try {
                checker()
            } catch (e: IOException) {
                Sender.disableCdnInfo(session)
            } catch (e: Exception) {
                Sender.disableCdnInfo(session)
            }
        }
    }

    fun setStartOrResumeBeaconTimer(session: SessionController) {
        // sessionStarted and the recorder timestamp are set even when the runtime-supported case
        // returns early; in that case no beacon timer or periodic check is scheduled.
        BeaconExecutor.executor.apply {
            session.state.sessionStarted = true
            session.recorder.timeStamp = System.currentTimeMillis()
            if (session.state.isRuntimeSupported) return
            beaconTimer?.cancel(false)
            beaconTimer = null

            val start = StartOrResumeBeaconAction(session, this@SessionManager)
            // Only the first beacon uses initialSendDelayInMillis; later ones are chained from
            // sendBeacon through setNextTimer.
            beaconTimer = schedule(
                Runnable { start() },
                NetworkConstants.defaultTiming.initialSendDelayInMillis,
                TimeUnit.MILLISECONDS,
            )
            schedulePeriodicCheck(session)
        }
    }

    /**
     * Posts the session's BeaconEvent as UTF-8 JSON to endpointUrl on the calling thread. A 200
     * clears the failure count and, while playing, schedules the next beacon. A 403 disables the
     * session with no further timer. Anything else, including a null endpointUrl or an I/O error,
     * is recorded as a CRITICAL error and retried until failures pass three.
     */
    fun sendBeacon(session: SessionController) {
        val beaconEvent = BeaconEvent(session)
        val sessionState = session.state
        // While pendingFirstBeacon stays set, sentCount counts sends; once it exceeds
        // maxBeaconCount, this call posts nothing and only reschedules.
        if (sessionState.pendingFirstBeacon &&
            sessionState.sentCount > NetworkConstants.defaultTiming.maxBeaconCount
        ) {
            sessionState.paused = false
            setNextTimer(session)
            return
        }
        if (sessionState.pendingFirstBeacon) {
            // Records the clock second of this send, and setNextTimer aligns default-rate beacons
            // to it.
            sessionState.startSecond = Calendar.getInstance().get(Calendar.SECOND)
        }
        val sessionManager = session.sessionManager
        val recorder = session.recorder
        try {
            sessionState.paused = true
            sessionState.lastSendTime = System.currentTimeMillis()
            val connection = Sender.openConnection("POST", sessionState.endpointUrl!!)
            try {
            connection.setRequestProperty("Content-Type", "application/json; utf-8")
            connection.setDoOutput(true)
            val body = beaconEvent.toJsonObject().toString()
            connection.outputStream.use {
                it.write(body.toByteArray(Charsets.UTF_8))
                it.flush()
            }
            when (connection.responseCode) {
                200 -> {
                    sessionState.paused = false
                    // sentCount grows only across sends made with pendingFirstBeacon set; any
                    // other successful send resets it to 0.
                    if (sessionState.pendingFirstBeacon) {
                        sessionState.sentCount++
                    } else {
                        sessionState.sentCount = 0
                    }
                    // beaconCount counts consecutive failures, so a success clears it.
                    sessionState.beaconCount = 0
                    recorder.clearSentEvents()
                    if (sessionState.playing) {
                        sessionManager.setNextTimer(session)
                    }
                }

                403 -> {
                    sessionState.sessionStarted = false
                    sessionState.playing = false
                    sessionState.disabled = true
                }

                else -> {
                    throw Exception(
                        "unexpected status code " +
                                "${connection.responseCode} ${connection.responseMessage}"
                    )
                }
            }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            recorder.errors.add(
                Error(
                    initialisationTimeStamp = recorder.startTime,
                    errorSeverity = ErrorSeverities.CRITICAL,
                    message = "error sending beacon to analytics.example backend",
                    errorDescription = null,
                )
            )
            sessionState.paused = false
            // For example, the fourth failure in a row makes beaconCount 4, which exceeds 3 and
            // disables the session; each of the first three failures schedules a retry.
            sessionState.beaconCount++
            if (sessionState.beaconCount > 3) {
                sessionState.sessionStarted = false
                sessionState.playing = false
                sessionState.disabled = true
            } else {
                sessionManager.setNextTimer(session)
            }
        }
    }

    /**
     * Replaces any pending beacon with one NextBeaconAction. ern values 1, 2 and 3 use fixed gaps
     * of 5, 10 and 15 seconds; any other ern waits until the clock second matches startSecond
     * again.
     */
    private fun setNextTimer(session: SessionController) {
        beaconTimer?.cancel(false)
        beaconTimer = null
        val next = NextBeaconAction(session, this)
        val task = Runnable { next() }
        val executor = BeaconExecutor.executor
        val ern = session.recorder.ern
        //sync beacon to the second at which the session's beacons started
        val delta = (60 +
                Calendar.getInstance().get(Calendar.SECOND) -
                session.state.startSecond) % 60

        // Example: a startSecond of 10 with the clock at second 25 gives delta 15, so the default
        // case waits 45 s and fires at second 10 of the next minute; at second 10 itself delta is
        // 0 and the wait is a full 60 s.
        val sendEveryXSec = when (ern) {
            1 -> 5
            2 -> 10
            3 -> 15
            else -> 60 - delta
        }
        // The seconds are widened to Long milliseconds before scheduling.
        beaconTimer = executor.schedule(
            task,
            sendEveryXSec * 1000.toLong(),
            TimeUnit.MILLISECONDS
        )
    }

    private fun schedulePeriodicCheck(session: SessionController) {
        // Cancelling first keeps repeated starts from stacking samplers, and with logging off the
        // sampler stays stopped.
        periodicTimer?.cancel(false)//initially always cancel!
        periodicTimer = null
        if (!session.config.enableLogging) return
        // Each run adds a sample of 0 to the value store, until the session is terminated.
        val task = Runnable {
            // The task cancels its own future, and removeOnCancelPolicy then drops it from the
            // pool's queue.
            if (session.state.terminated) {
                periodicTimer?.cancel(false)
                periodicTimer = null
            } else {
                session.recorder.valueStore.values.add(0)
            }
        }
        // The first run comes after 1 s, then each run starts 5 s after the previous one ends.
        periodicTimer = BeaconExecutor.executor.scheduleWithFixedDelay(task, 1000, 5000, TimeUnit.MILLISECONDS)
    }

    /** Cancels the pending beacon and the periodic check, without interrupting a running one. */
    fun cancelTimers() {
        beaconTimer?.cancel(false)
        beaconTimer = null
        periodicTimer?.cancel(false)
        periodicTimer = null
    }

    /**
     * Forces an out-of-band final beacon, for example after a severe error. If the last send was
     * too recent or is still in flight, it retries on the pool after a sleep, and it never runs
     * two transfers at once.
     */
    fun transferDataNow(session: SessionController, severeError: Boolean) {
        if (session.state.terminated) return
        if (transferInProgress) return
        transferInProgress = true
        var timeDifference = 0L
        // -1000 forces the wait branch, so while a send is in flight the sleep becomes the minimum
        // gap plus one second; otherwise the gap is measured from lastSendTime.
        if (session.state.paused) {
            timeDifference = -1000
        } else {
            timeDifference = System.currentTimeMillis() -
                    BeaconExecutor.executor.run { session.state.lastSendTime }
        }
        // check sending in progress
        if (timeDifference < NetworkConstants.defaultTiming.minTimeDiffBetweenBeaconsInMillis) {
            // The sleep covers the rest of the minimum gap and is never under 15 ms; the guard is
            // cleared before the retry so the retry itself can pass it.
            BeaconExecutor.execute {
                // wait a bit and retry
                val waitTime =
                    kotlin.math.max(
                        15L,
                        (NetworkConstants.defaultTiming.minTimeDiffBetweenBeaconsInMillis - timeDifference)
                    )
                Thread.sleep(waitTime)
                transferInProgress = false
                transferDataNow(session, severeError)
            }
            return
        }
        // A severe-error transfer with no recorded errors sends nothing and releases the guard.
        if (severeError && session.recorder.errors.items.isEmpty()) {
            transferInProgress = false
            return
        }
        // Setting this makes sendBeacon record startSecond and count sentCount for this send.
        session.state.pendingFirstBeacon = true
        BeaconExecutor.execute {
            // isFinalBeat skips the HEAD request, so this posts directly on a pool thread, and the
            // guard is released only after the send returns.
            checkThenSend(this, session, isFinalBeat = true)
            transferInProgress = false
        }
    }
}

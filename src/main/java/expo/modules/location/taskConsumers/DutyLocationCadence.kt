package expo.modules.location.taskConsumers

import android.app.PendingIntent
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one duty location task in two states.
 *
 *  - FAST: the caller's request.
 *  - PARKED: a 15–60s high-accuracy request, with a motion sensor (significant motion, else motion
 *    detect) armed as a one-shot wake source. Fresh fixes still feed the rest/wake evidence.
 *
 * Every delivered fix is copied with a [PARKED] extra telling whether the parked request is the
 * applied one.
 */
class DutyLocationCadence(
  private val context: Context,
  private val client: FusedLocationProviderClient,
  private val intent: PendingIntent,
  val traceScope: String,
  private val fast: LocationRequest,
  parkedIntervalMs: Long = DEFAULT_PARKED_INTERVAL_MS
) {
  private val sensors = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
  private val significant = sensors?.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION)
  /**
   * Motion detect is looked up only when significant motion is missing, so at most one wake sensor
   * exists.
   */
  private val motionDetect = if (significant == null) sensors?.getDefaultSensor(Sensor.TYPE_MOTION_DETECT) else null
  /**
   * For example, 5,000 becomes 15,000 and 120,000 becomes 60,000.
   */
  private val parkedInterval = parkedIntervalMs.coerceIn(MIN_PARKED_INTERVAL_MS, MAX_PARKED_INTERVAL_MS)
  /**
   * At least 1ms, so a zero interval still yields the 3s floor below.
   */
  private val fastInterval = fast.intervalMillis.coerceAtLeast(1L)
  private val slow = LocationRequest.Builder(fast)
    .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
    .setIntervalMillis(parkedInterval)
    .setMinUpdateIntervalMillis(parkedInterval)
    .setMaxUpdateDelayMillis(parkedInterval)
    .setMinUpdateDistanceMeters(0f)
    .build()
  /**
   * The first threshold is two fast intervals plus one second, at least 3s; the second is three
   * parked intervals, at least 90s. For example, a 5s fast and 30s parked interval give 11s and
   * 90s.
   */
  private val evidence = DutyRestEvidence(
    maxOf(3_000L, fastInterval * 2L + 1_000L),
    maxOf(90_000L, parkedInterval * 3L)
  )

  private val registeredMs = SystemClock.elapsedRealtime()
  private var changedAt: Long? = null
  private var lastObservedMs = -1L
  private var appliedMode = "unknown"
  private var changeReason = "registering"
  private var blocker: String? = "request_pending"
  private var listener: TriggerEventListener? = null
  private var oneShot: TriggerEventListener? = null
  private var wakeSource: String? = null
  private var lastFixWallMs: Long? = null
  private var retryFast = false
  private var retryCause = "registered"
  private var generation = 0L
  private var parked = false
  private var resting = false
  private var closed = false

  private fun armSignificantMotion(): Boolean {
    val sensor = significant ?: return false
    // Trigger sensors are one-shot by contract.
    val trigger = object : TriggerEventListener() {
      override fun onTrigger(event: TriggerEvent) {
        synchronized(this@DutyLocationCadence) {
          // Comparing against the stored listener drops a trigger from a listener that was since
          // disarmed or replaced.
          if (!closed && listener === this) wake("motion_wake")
        }
      }
    }
    val ok = try {
      sensors?.requestTriggerSensor(trigger, sensor) == true
    } catch (_: SecurityException) {
      false
    }
    // The field is set only when arming succeeded, since disarm relies on it.
    if (ok) listener = trigger
    return ok
  }

  private fun armMotionDetect(): Boolean {
    val sensor = motionDetect ?: return false
    // Motion detect is a one-shot sensor too, so it is requested as a trigger.
    val trigger = object : TriggerEventListener() {
      override fun onTrigger(event: TriggerEvent) {
        synchronized(this@DutyLocationCadence) {
          // The identity check drops a trigger from a disarmed listener.
          if (!closed && oneShot === this) wake("motion_wake")
        }
      }
    }
    val ok = try {
      sensors?.requestTriggerSensor(trigger, sensor) == true
    } catch (_: SecurityException) {
      false
    }
    if (ok) oneShot = trigger
    return ok
  }

  private fun disarm() {
    listener?.let {
      listener = null
      sensors?.cancelTriggerSensor(it, significant)
    }
    oneShot?.let {
      oneShot = null
      sensors?.cancelTriggerSensor(it, motionDetect)
    }
    wakeSource = null
  }

  private fun failed(request: LocationRequest, cause: String, error: Exception) {
    blocker = "request_failed"
    // The reason changes only while no mode has been applied yet.
    if (changedAt == null) changeReason = "request_failed"
    Log.w("DutyLocationCadence", "Location cadence update rejected", error)
    disarm()
    parked = false
    resting = false
    evidence.reset()
    // A rejected parked request falls back to fast; a rejected fast request is retried on the
    // next observed fix.
    if (request === slow) replace(fast, "request_failed")
    // A failure of the initial "registered" request is not retried.
    if (request === fast && cause != "registered") {
      retryFast = true
      retryCause = cause
    }
  }

  private fun replace(request: LocationRequest, cause: String) {
    // Each request gets a new generation, and its callbacks act only while it is still the newest
    // one.
    val sequence = ++generation
    val mode = if (request === slow) "parked" else "fast"
    val traceId = DutyRequestTrace.event(context, traceScope, "register", mode, "requested", cause)
    blocker = "request_pending"
    try {
      // Late results of a superseded generation or of a closed cadence are only traced.
      client.requestLocationUpdates(request, intent)
        .addOnSuccessListener { _ ->
          synchronized(this@DutyLocationCadence) {
            DutyRequestTrace.event(context, traceScope, "register", mode, "applied", cause, traceId)
            if (!closed && generation == sequence) {
              parked = request === slow
              val applied = if (parked) "parked" else "fast"
              // Re-applying the same mode keeps the earlier change time and reason.
              if (applied != appliedMode) {
                appliedMode = applied
                changedAt = System.currentTimeMillis()
                changeReason = cause
              }
              // A later adaptive transition supersedes an old corrective-recovery failure reason.
              blocker = if (cause == "request_failed") "request_failed" else null
            }
          }
        }
        .addOnFailureListener { error ->
          synchronized(this@DutyLocationCadence) {
            DutyRequestTrace.event(context, traceScope, "register", mode, "failed", cause, traceId)
            if (!closed && generation == sequence) failed(request, cause, error)
          }
        }
    } catch (error: SecurityException) {
      // A synchronous rejection belongs to the current generation, so it needs no check.
      DutyRequestTrace.event(context, traceScope, "register", mode, "failed", cause, traceId)
      failed(request, cause, error)
    }
  }

  private fun rest() {
    wakeSource = when {
      armSignificantMotion() -> "significant_motion"
      armMotionDetect() -> "motion_detect"
      else -> "gps_only"
    }
    resting = true
    // resting is set at once, but parked becomes true only when the request is applied.
    replace(slow, "stationary")
  }

  /** Current cadence state, or null when this cadence is closed or no longer the active one. */
  @Synchronized
  private fun snapshot(): Map<String, Any?>? {
    if (closed || active.get() !== this) return null
    return mapOf(
      "mode" to appliedMode,
      "changedAt" to changedAt,
      "reason" to changeReason,
      "fastReason" to (blocker ?: if (appliedMode == "fast") evidence.fastReason() else null),
      "wakeArmed" to (listener != null || oneShot != null),
      "wake" to (if (resting) wakeSource else null),
      "lastFixAt" to lastFixWallMs,
      "fastIntervalMs" to fastInterval,
      "parkedIntervalMs" to parkedInterval
    )
  }

  private fun wake(cause: String) {
    disarm()
    parked = false
    resting = false
    // Moving the high-water mark to now makes fixes taken before the wake fail the freshness
    // check, so the reset evidence starts only from later fixes.
    lastObservedMs = maxOf(lastObservedMs, SystemClock.elapsedRealtime())
    evidence.reset()
    replace(fast, cause)
  }

  @Synchronized
  fun close() {
    closed = true
    // Clear the shared slot only if it still holds this cadence, so a newer cadence stays active.
    // Retry if the slot changed between the read and the swap.
    while (true) {
      val current = active.get()
      if (current !== this || active.compareAndSet(this, null)) break
    }
    disarm()
  }

  @Synchronized
  fun observe(fix: Location): Location {
    if (!closed) {
      DutyRequestTrace.fix(
        context,
        traceScope,
        fix.time,
        if (fix.hasAccuracy()) fix.accuracy else null
      )
    }
    // Freshness is judged on the elapsed-realtime clock, the same clock as registeredMs and now.
    // Wall time is kept only for reporting.
    val fixMs = fix.elapsedRealtimeNanos / 1_000_000L
    val now = SystemClock.elapsedRealtime()
    // Retry a rejected fast request once, on the next delivered fix.
    if (retryFast && !closed) {
      retryFast = false
      replace(fast, retryCause)
    }
    // A fix from before registration, a duplicate or older one, a future one, or one older than
    // 30s is never fresh GPS evidence.
    if (!closed && fixMs >= registeredMs && fixMs > lastObservedMs && fixMs <= now && now - fixMs < 30_000L) {
      lastObservedMs = fixMs
      lastFixWallMs = fix.time
      // Speed accuracy exists from API 26 on. -1 marks any unknown value passed below.
      val speedErrorMps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fix.hasSpeedAccuracy()) {
        fix.speedAccuracyMetersPerSecond.toDouble()
      } else {
        -1.0
      }
      when (
        evidence.observe(
          fixMs,
          fix.latitude,
          fix.longitude,
          if (fix.hasAccuracy()) fix.accuracy.toDouble() else -1.0,
          if (fix.hasSpeed()) fix.speed.toDouble() else -1.0,
          speedErrorMps,
          resting
        )
      ) {
        // REST acts only while moving, and WAKE only while resting.
        DutyRestEvidence.Decision.REST -> if (!resting) rest()
        DutyRestEvidence.Decision.WAKE -> if (resting) wake("gps_wake")
        else -> Unit
      }
    }
    // Both the fix and its extras are copied so the caller's Location is left unchanged.
    val decorated = Location(fix)
    val extras = Bundle(fix.extras ?: Bundle())
    // This reflects the applied request, not a parked request still pending.
    extras.putBoolean(PARKED, parked)
    decorated.extras = extras
    return decorated
  }

  @Synchronized
  fun start() {
    // Publish ownership before any system callback can arrive.
    active.set(this)
    replace(fast, "registered")
  }

  companion object {
    const val MIN_PARKED_INTERVAL_MS = 15_000L
    const val DEFAULT_PARKED_INTERVAL_MS = 30_000L
    const val MAX_PARKED_INTERVAL_MS = 60_000L
    const val PARKED = "jasrDutyParked"
    // The started cadence that has not been closed yet, if any.
    private val active = AtomicReference<DutyLocationCadence?>(null)

    /** Snapshot of the active duty cadence, or null when none is active. */
    fun currentSnapshot(): Map<String, Any?>? = active.get()?.snapshot()
  }
}

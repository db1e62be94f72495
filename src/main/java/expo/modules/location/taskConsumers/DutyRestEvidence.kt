package expo.modules.location.taskConsumers

import android.location.Location

/**
 * Rest and wake evidence of [DutyLocationCadence], fed its fresh fixes in time order. -1 marks an
 * unknown accuracy, speed or speed error.
 *
 *  - A fix no newer than the last one is ignored, and a fix without a known accuracy of at most
 *    [MAX_ACCURACY_M] is skipped.
 *  - A fix moves when its speed, less its known error, is over [MOVING_SPEED_MPS], or when it lies
 *    over [STILL_RADIUS_M] (while resting [WAKE_RADIUS_M]) from the first fix of the still run.
 *  - A moving fix, or one more than [firstMs] after the last used fix, starts the run again at itself.
 *    A run spanning [secondMs] gives REST; while resting, a moving fix gives WAKE.
 */
class DutyRestEvidence(private val firstMs: Long, private val secondMs: Long) {
  enum class Decision { NONE, REST, WAKE }

  private var lastMs = -1L
  private var usedMs = -1L
  private var runMs = -1L
  private var runLat = 0.0
  private var runLon = 0.0
  private var reason = "no_fix"

  fun reset() {
    lastMs = -1L
    usedMs = -1L
    runMs = -1L
    reason = "no_fix"
  }

  /** Why the cadence stays fast: no_fix, inaccurate, moving or collecting (still, not long enough). */
  fun fastReason(): String = reason

  fun observe(
    fixMs: Long,
    lat: Double,
    lon: Double,
    accuracyM: Double,
    speedMps: Double,
    speedErrorMps: Double,
    resting: Boolean
  ): Decision {
    if (fixMs <= lastMs) return Decision.NONE
    lastMs = fixMs
    if (accuracyM < 0.0 || accuracyM > MAX_ACCURACY_M) {
      reason = "inaccurate"
      return Decision.NONE
    }
    val gap = usedMs < 0L || fixMs - usedMs > firstMs
    usedMs = fixMs
    val distance = FloatArray(1)
    if (runMs >= 0L) Location.distanceBetween(runLat, runLon, lat, lon, distance)
    val fast = speedMps >= 0.0 && speedMps - maxOf(speedErrorMps, 0.0) > MOVING_SPEED_MPS
    if (resting) return if (fast || distance[0] > WAKE_RADIUS_M) Decision.WAKE else Decision.NONE
    val moving = fast || distance[0] > STILL_RADIUS_M
    if (gap || moving) {
      runMs = fixMs
      runLat = lat
      runLon = lon
    }
    reason = if (moving) "moving" else "collecting"
    return if (fixMs - runMs >= secondMs) Decision.REST else Decision.NONE
  }

  companion object {
    const val MAX_ACCURACY_M = 30.0
    const val STILL_RADIUS_M = 25.0
    const val WAKE_RADIUS_M = 50.0
    const val MOVING_SPEED_MPS = 1.0
  }
}

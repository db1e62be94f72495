package expo.modules.location.taskConsumers

import android.content.Context
import java.util.UUID

/**
 * Trace of the cadence's location requests and fixes: the last [MAX_LINES] lines of each scope, kept
 * in SharedPreferences so they outlive the process.
 */
object DutyRequestTrace {
  private const val PREFS = "jasr_duty_request_trace"
  private const val MAX_LINES = 50

  /** Records one stage of a request and returns its id; later stages of the request pass it back. */
  @Synchronized
  fun event(
    context: Context,
    scope: String,
    kind: String,
    mode: String,
    stage: String,
    cause: String,
    traceId: String? = null
  ): String {
    val id = traceId ?: UUID.randomUUID().toString()
    append(context, scope, "$id $kind $mode $stage $cause")
    return id
  }

  @Synchronized
  fun fix(context: Context, scope: String, timeMs: Long, accuracy: Float?) {
    append(context, scope, "fix $timeMs ${accuracy ?: "-"}")
  }

  private fun append(context: Context, scope: String, line: String) {
    val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    val lines = (prefs.getString(scope, null)?.split('\n') ?: emptyList()) + "${System.currentTimeMillis()} $line"
    prefs.edit().putString(scope, lines.takeLast(MAX_LINES).joinToString("\n")).apply()
  }
}

/*
 * Runnable that, in mode 0, asks CacheTrimmer to trim through the system ActivityManager, guarded
 * by CrashShield; any other mode does nothing.
 */
package app.memory

import android.app.ActivityManager
import app.safety.CrashShield
import app.dispatch.ContextHolder

class MemoryTrimTask(val mode: Int) : Runnable {
    companion object {
        @JvmField
        val trimTask = MemoryTrimTask(0)

        /**
         * alarmTask uses mode 1, which falls into the empty branch.
         */
        @JvmField
        val alarmTask = MemoryTrimTask(1)
    }

    override fun run() {
        when (mode) {
            0 -> {
                // Skips the trim once CrashShield has flagged CacheTrimmer.
                if (CrashShield.isObjectCrashing(CacheTrimmer::class.java)) {
                    return
                }
                try {
                    val systemService = ContextHolder.getApplicationContext().getSystemService("activity")
                    CacheTrimmer.trim(systemService as ActivityManager)
                } catch (e: Exception) {
                    // Ordinary failures are ignored
                } catch (t: Throwable) {
                    // Only non-Exception throwables, such as Errors, reach CrashShield, tagged
                    // with CacheTrimmer.
                    CrashShield.handleThrowable(t, CacheTrimmer::class.java)
                }
            }
            else -> {
                // This mode has nothing to do
            }
        }
    }
}

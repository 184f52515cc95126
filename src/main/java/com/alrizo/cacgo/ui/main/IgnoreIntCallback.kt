package com.alrizo.cacgo.ui.main

/**
 * Single instance of an `(Int) -> Unit` callback that ignores the value it receives.
 */
object IgnoreIntCallback : (Int) -> Unit {
    /**
     * Holds no state, so adapters can share this single instance safely.
     */
    override fun invoke(p0: Int) = Unit
}

package com.briledor.android.library.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

import java.util.concurrent.atomic.AtomicBoolean

/* ktlint-disable max-line-length */
/**
 * A [BroadcastReceiver] implementation where [android.content.Context.registerReceiver] and [android.content.Context.unregisterReceiver]
 * are called only once (this is done via [java.util.concurrent.atomic.AtomicBoolean.compareAndSet]
 */
/* ktlint-enable max-line-length */
abstract class SafeBroadcastReceiver : BroadcastReceiver() {
    private val registered = AtomicBoolean(false)

    fun register(context: Context) {
        // The flag is flipped before registering, so repeated or concurrent calls register this
        // receiver only once until unregister resets it.
        if (registered.compareAndSet(false, true)) {
            val filter = getRegisterIntentFilter(context)
            context.registerReceiver(this, filter)
        }
    }

    fun unregister(context: Context) {
        // Only the call that flips the flag back unregisters, so extra calls do nothing.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }

    /**
     * Called on each successful register, so the filter may depend on the given context.
     */
    protected abstract fun getRegisterIntentFilter(context: Context): IntentFilter
}

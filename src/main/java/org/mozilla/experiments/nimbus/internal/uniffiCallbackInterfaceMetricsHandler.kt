/*
 * Lets native Rust code call back into a Kotlin metrics handler. Each nested object serves one
 * callback slot: it looks up the registered handler by handle in
 * FfiConverterTypeMetricsHandler.handleMap, lifts the RustBuffer argument into a Kotlin record and
 * calls the matching method. All four methods return Unit, so the out-return pointer is never
 * written. Exceptions from lifting or from the handler are caught and reported through the call
 * status instead of passing up into native code. The objects are bundled into vtable, register
 * hands that table to the library, and uniffiFree drops a handle once Rust releases it.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceMetricsHandler {
    internal object recordEnrollmentStatuses : UniffiCallbackInterfaceMetricsHandlerMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `enrollmentStatusExtras`: RustBuffer.ByValue,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // Rust passes back the handle it holds for the Kotlin handler, and the map resolves
            // that handle to the object.
            val uniffiObj = FfiConverterTypeMetricsHandler.handleMap.get(uniffiHandle)
            // make_call
            val makeCall = { ->
                uniffiObj.recordEnrollmentStatuses(FfiConverterTypeEnrollmentStatusExtraDef.lift(enrollmentStatusExtras))
            }
            // write_return_value
            val writeReturn = { _: kotlin.Unit -> }
            // Lifting sits inside makeCall, so a malformed buffer throws inside the try and is
            // reported like a handler failure. On success the status is left as it was received.
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the message back to Rust
                uniffiCallStatus.code = 2
                // toString gives the exception class name as well as its message, so Rust sees
                // both in the lowered string.
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object recordFeatureActivation : UniffiCallbackInterfaceMetricsHandlerMethod1 {
        override fun callback(
            `uniffiHandle`: Long,
            `event`: RustBuffer.ByValue,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeMetricsHandler.handleMap.get(uniffiHandle)
            // make_call
            val makeCall = { ->
                uniffiObj.recordFeatureActivation(FfiConverterTypeFeatureExposureExtraDef.lift(event))
            }
            // write_return_value
            val writeReturn = { _: kotlin.Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the message back to Rust
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object recordFeatureExposure : UniffiCallbackInterfaceMetricsHandlerMethod2 {
        override fun callback(
            `uniffiHandle`: Long,
            `event`: RustBuffer.ByValue,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeMetricsHandler.handleMap.get(uniffiHandle)
            // make_call
            val makeCall = { ->
                uniffiObj.recordFeatureExposure(FfiConverterTypeFeatureExposureExtraDef.lift(event))
            }
            // write_return_value
            val writeReturn = { _: kotlin.Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the message back to Rust
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Follows the same flow as the three callbacks above. Only the lifted record type and the
     * handler method called are different.
     */
    internal object recordMalformedFeatureConfig : UniffiCallbackInterfaceMetricsHandlerMethod3 {
        override fun callback(
            `uniffiHandle`: Long,
            `event`: RustBuffer.ByValue,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeMetricsHandler.handleMap.get(uniffiHandle)
            // make_call
            val makeCall = { ->
                uniffiObj.recordMalformedFeatureConfig(FfiConverterTypeMalformedFeatureConfigExtraDef.lift(event))
            }
            // write_return_value
            val writeReturn = { _: kotlin.Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the message back to Rust
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Rust calls this when it releases a handler. Removing the map entry means the map no
            // longer keeps the Kotlin object alive.
            FfiConverterTypeMetricsHandler.handleMap.remove(handle)
        }
    }

    /**
     * The callbacks are passed by position, so their order must match the slot order of the native
     * vtable struct: enrollment statuses, activation, exposure, malformed config, then free.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceMetricsHandler.UniffiByValue(
            recordEnrollmentStatuses,
            recordFeatureActivation,
            recordFeatureExposure,
            recordMalformedFeatureConfig,
            uniffiFree,
        )

    /**
     * Rust can only reach the callbacks above after this call has installed the table in the
     * native library.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_nimbus_fn_init_callback_vtable_metricshandler(vtable)
    }
}

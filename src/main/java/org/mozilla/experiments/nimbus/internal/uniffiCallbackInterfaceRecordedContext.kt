/*
 * Lets native Rust code call back into a Kotlin recorded-context object, found by handle in
 * FfiConverterTypeRecordedContext.handleMap. Each nested object serves one vtable slot: it
 * resolves the handle and calls the matching method. getEventQueries and toJson then lower their
 * results into the out-return RustBuffer, while record and setEventQueryValues write nothing. Any
 * Exception thrown by lifting, by the call or by lowering is caught and turned into an error
 * status that carries the exception text. register installs the vtable, and uniffiFree drops a
 * handle's entry once Rust releases the object.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Pointer
import org.json.JSONObject

internal object uniffiCallbackInterfaceRecordedContext {
    internal object getEventQueries : UniffiCallbackInterfaceRecordedContextMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `uniffiOutReturn`: RustBuffer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeRecordedContext.handleMap.get(uniffiHandle)
            // make_call
            val makeCall = { ->
                uniffiObj.getEventQueries()
            }
            // write_return_value
            val writeReturn = { v: Map<String, String> ->
                uniffiOutReturn.setValue(FfiConverterMapStringString.lower(v))
            }
            // Lowering runs inside writeReturn within the try. If the map fails to serialize, the
            // failure is reported as an error and uniffiOutReturn is left unset.
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the message back to Rust
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object record_ : UniffiCallbackInterfaceRecordedContextMethod1 {
        override fun callback(
            `uniffiHandle`: Long,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeRecordedContext.handleMap.get(uniffiHandle)
            // make_call
            val makeCall = { ->
                uniffiObj.record()
            }
            // write_return_value
            val writeReturn = { _: kotlin.Unit -> }
            // record takes no input and returns Unit, so the only thing that reaches Rust is an
            // error status if the call throws.
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the message back to Rust
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object setEventQueryValues : UniffiCallbackInterfaceRecordedContextMethod2 {
        override fun callback(
            `uniffiHandle`: Long,
            `eventQueryValues`: RustBuffer.ByValue,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The argument is lifted into a Map<String, Double> inside makeCall. A buffer that
            // cannot be decoded is therefore caught and reported before setEventQueryValues ever
            // runs.
            val uniffiObj = FfiConverterTypeRecordedContext.handleMap.get(uniffiHandle)
            // make_call
            val makeCall = { ->
                uniffiObj.setEventQueryValues(FfiConverterMapStringDouble.lift(eventQueryValues))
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

    internal object toJson : UniffiCallbackInterfaceRecordedContextMethod3 {
        override fun callback(
            `uniffiHandle`: Long,
            `uniffiOutReturn`: RustBuffer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeRecordedContext.handleMap.get(uniffiHandle)
            // make_call
            val makeCall = { ->
                uniffiObj.toJson()
            }
            // write_return_value
            val writeReturn = { v: JSONObject ->
                uniffiOutReturn.setValue(FfiConverterTypeJsonObject.lower(v))
            }
            // If toJson throws, writeReturn never runs and the out-return buffer stays untouched;
            // only the status reports the failure.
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
            // Called when Rust releases the object. Removing the entry means the map no longer
            // keeps the Kotlin context alive.
            FfiConverterTypeRecordedContext.handleMap.remove(handle)
        }
    }

    /**
     * The callbacks are passed by position, so their order must match the native struct's slots:
     * getEventQueries, record_, setEventQueryValues, toJson, then free.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceRecordedContext.UniffiByValue(
            getEventQueries,
            record_,
            setEventQueryValues,
            toJson,
            uniffiFree,
        )

    /**
     * Installs the table in the native library. Rust can dispatch to these callbacks only after
     * this call.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_nimbus_fn_init_callback_vtable_recordedcontext(vtable)
    }
}

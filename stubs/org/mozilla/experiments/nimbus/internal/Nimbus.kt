// Stand-in for Nimbus's generated Rust bindings (uniffi, not served here): plain types with only
// what src/main/java/org/mozilla/** calls. A buffer carries its value as UTF-8 text (JSON for maps
// and records). Written for this project.
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Pointer
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** A generated feature object that writes itself as JSON. */
interface FMLObjectInterface {
    fun toJSONObject(): JSONObject
}

/**
 * Here the bytes sit in a Kotlin array; the generated RustBuffer is a JNA structure with capacity,
 * length and a pointer to native memory, and its setValue copies all three.
 */
open class RustBuffer(var data: ByteArray = ByteArray(0)) {
    fun setValue(other: RustBuffer) {
        data = other.data
    }

    class ByValue(data: ByteArray = ByteArray(0)) : RustBuffer(data)
}

private fun RustBuffer.text() = String(data, Charsets.UTF_8)
private fun bufferOf(text: String) = RustBuffer.ByValue(text.toByteArray(Charsets.UTF_8))

class UniffiRustCallStatus {
    var code: Byte = 0
    var error_buf = RustBuffer.ByValue()
}

object FfiConverterString {
    fun lower(value: String) = bufferOf(value)
}

object FfiConverterMapStringString {
    fun lower(value: Map<String, String>) = bufferOf(JSONObject(value).toString())
}

object FfiConverterMapStringDouble {
    fun lift(buffer: RustBuffer.ByValue): Map<String, Double> =
        JSONObject(buffer.text()).let { json -> json.keys().asSequence().associateWith { json.getDouble(it) } }
}

object FfiConverterTypeJsonObject {
    fun lower(value: JSONObject) = bufferOf(value.toString())
}

/** The extras of the metrics that Nimbus records, as JSON objects. */
class EnrollmentStatusExtraDef(val json: JSONObject)
class FeatureExposureExtraDef(val json: JSONObject)
class MalformedFeatureConfigExtraDef(val json: JSONObject)

object FfiConverterTypeEnrollmentStatusExtraDef {
    fun lift(buffer: RustBuffer.ByValue) = EnrollmentStatusExtraDef(JSONObject(buffer.text()))
}

object FfiConverterTypeFeatureExposureExtraDef {
    fun lift(buffer: RustBuffer.ByValue) = FeatureExposureExtraDef(JSONObject(buffer.text()))
}

object FfiConverterTypeMalformedFeatureConfigExtraDef {
    fun lift(buffer: RustBuffer.ByValue) = MalformedFeatureConfigExtraDef(JSONObject(buffer.text()))
}

/** The Kotlin objects that native code knows by a handle. */
class UniffiHandleMap<T : Any> {
    /**
     * No insert exists in this stub, so nothing is ever added: get always throws and remove always
     * gives null. The generated map also inserts objects and returns their handles.
     */
    private val objects = ConcurrentHashMap<Long, T>()

    fun get(handle: Long): T = objects[handle] ?: throw IllegalStateException("No object for handle $handle")

    fun remove(handle: Long): T? = objects.remove(handle)
}

interface MetricsHandler {
    fun recordEnrollmentStatuses(enrollmentStatusExtras: EnrollmentStatusExtraDef)
    fun recordFeatureActivation(event: FeatureExposureExtraDef)
    fun recordFeatureExposure(event: FeatureExposureExtraDef)
    fun recordMalformedFeatureConfig(event: MalformedFeatureConfigExtraDef)
}

interface RecordedContext {
    fun getEventQueries(): Map<String, String>
    fun record()
    fun setEventQueryValues(eventQueryValues: Map<String, Double>)
    fun toJson(): JSONObject
}

object FfiConverterTypeMetricsHandler {
    val handleMap = UniffiHandleMap<MetricsHandler>()
}

object FfiConverterTypeRecordedContext {
    val handleMap = UniffiHandleMap<RecordedContext>()
}

interface UniffiCallbackInterfaceFree {
    fun callback(handle: Long)
}

/** The shape of the four MetricsHandler callbacks: a handle, one argument, nothing returned. */
interface UniffiCallbackInterfaceMetricsHandlerMethod {
    fun callback(uniffiHandle: Long, argument: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}
interface UniffiCallbackInterfaceMetricsHandlerMethod0 : UniffiCallbackInterfaceMetricsHandlerMethod
interface UniffiCallbackInterfaceMetricsHandlerMethod1 : UniffiCallbackInterfaceMetricsHandlerMethod
interface UniffiCallbackInterfaceMetricsHandlerMethod2 : UniffiCallbackInterfaceMetricsHandlerMethod
interface UniffiCallbackInterfaceMetricsHandlerMethod3 : UniffiCallbackInterfaceMetricsHandlerMethod

interface UniffiCallbackInterfaceRecordedContextMethod0 {
    fun callback(uniffiHandle: Long, uniffiOutReturn: RustBuffer, uniffiCallStatus: UniffiRustCallStatus)
}
interface UniffiCallbackInterfaceRecordedContextMethod1 {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}
interface UniffiCallbackInterfaceRecordedContextMethod2 {
    fun callback(uniffiHandle: Long, eventQueryValues: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}
interface UniffiCallbackInterfaceRecordedContextMethod3 : UniffiCallbackInterfaceRecordedContextMethod0

/**
 * This is a plain class; the generated table is a JNA structure whose function fields native code
 * reads in declared order.
 */
open class UniffiVTableCallbackInterfaceMetricsHandler(
    val recordEnrollmentStatuses: UniffiCallbackInterfaceMetricsHandlerMethod0,
    val recordFeatureActivation: UniffiCallbackInterfaceMetricsHandlerMethod1,
    val recordFeatureExposure: UniffiCallbackInterfaceMetricsHandlerMethod2,
    val recordMalformedFeatureConfig: UniffiCallbackInterfaceMetricsHandlerMethod3,
    val uniffiFree: UniffiCallbackInterfaceFree,
) {
    class UniffiByValue(
        m0: UniffiCallbackInterfaceMetricsHandlerMethod0,
        m1: UniffiCallbackInterfaceMetricsHandlerMethod1,
        m2: UniffiCallbackInterfaceMetricsHandlerMethod2,
        m3: UniffiCallbackInterfaceMetricsHandlerMethod3,
        free: UniffiCallbackInterfaceFree,
    ) : UniffiVTableCallbackInterfaceMetricsHandler(m0, m1, m2, m3, free)
}

open class UniffiVTableCallbackInterfaceRecordedContext(
    val getEventQueries: UniffiCallbackInterfaceRecordedContextMethod0,
    val record: UniffiCallbackInterfaceRecordedContextMethod1,
    val setEventQueryValues: UniffiCallbackInterfaceRecordedContextMethod2,
    val toJson: UniffiCallbackInterfaceRecordedContextMethod3,
    val uniffiFree: UniffiCallbackInterfaceFree,
) {
    class UniffiByValue(
        m0: UniffiCallbackInterfaceRecordedContextMethod0,
        m1: UniffiCallbackInterfaceRecordedContextMethod1,
        m2: UniffiCallbackInterfaceRecordedContextMethod2,
        m3: UniffiCallbackInterfaceRecordedContextMethod3,
        free: UniffiCallbackInterfaceFree,
    ) : UniffiVTableCallbackInterfaceRecordedContext(m0, m1, m2, m3, free)
}

/** The native library: the callback tables are handed to it. */
interface UniffiLib {
    fun uniffi_nimbus_fn_init_callback_vtable_metricshandler(vtable: UniffiVTableCallbackInterfaceMetricsHandler)
    fun uniffi_nimbus_fn_init_callback_vtable_recordedcontext(vtable: UniffiVTableCallbackInterfaceRecordedContext)
}

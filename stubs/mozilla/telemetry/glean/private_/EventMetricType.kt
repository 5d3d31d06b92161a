// Stand-in for Glean, Mozilla's telemetry service (not served here): plain types with only what
// src/main/java/mozilla/** calls. Written for this project.
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.CommonMetricData

/** The extra keys of an event, with their values. */
interface EventExtras {
    fun toExtraRecord(): Map<String, String>
}

/** An event metric, made from its description and the extra keys it may carry; it keeps neither. */
class EventMetricType<ExtraObject : EventExtras>(meta: CommonMetricData, allowedExtraKeys: List<String>)

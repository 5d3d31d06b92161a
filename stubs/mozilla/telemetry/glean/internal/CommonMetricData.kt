// Stand-in for Glean, Mozilla's telemetry service (not served here): plain types with only what
// src/main/java/mozilla/** calls. Written for this project.
package mozilla.telemetry.glean.internal

data class CommonMetricData(
    val category: String,
    val name: String,
    val sendInPings: List<String>,
    val lifetime: Lifetime,
    val disabled: Boolean
)

enum class Lifetime { PING }

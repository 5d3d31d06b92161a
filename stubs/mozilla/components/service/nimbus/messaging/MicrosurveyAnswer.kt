// Stand-in for Nimbus's generated feature code (not served here): the microsurvey answer that
// MicrosurveyConfig lists, in the same form as MicrosurveyConfig. Written for this project.
package mozilla.components.service.nimbus.messaging

@Suppress("RemoveRedundantQualifierName")
class MicrosurveyAnswer private constructor(
    private val _variables: org.mozilla.experiments.nimbus.Variables,
    private val _defaults: MicrosurveyAnswer.Defaults,
) : org.mozilla.experiments.nimbus.internal.FMLObjectInterface {
    private data class Defaults(
        val text: String,
    )
    constructor(
        _variables: org.mozilla.experiments.nimbus.Variables = org.mozilla.experiments.nimbus.NullVariables.instance,
        text: String = ""
    ) : this(_variables, MicrosurveyAnswer.Defaults(text))

    val text: String by lazy {
        _variables.getString("text") ?: _defaults.text
    }

    companion object {
        internal fun create(variables: org.mozilla.experiments.nimbus.Variables): MicrosurveyAnswer =
            MicrosurveyAnswer(variables)
    }

    override fun toJSONObject(): org.json.JSONObject {
        return org.json.JSONObject(mapOf(
            "text" to text,
        ))
    }
}

/*
 * Exposes microsurvey settings read lazily from a Nimbus Variables source, falling back to
 * defaults passed to the constructor. Each value is resolved on first access and then cached.
 * Merging keeps this config's variables but adopts another config's defaults.
 */
package mozilla.components.service.nimbus.messaging

@Suppress("RemoveRedundantQualifierName")
class MicrosurveyConfig private constructor(
    private val _variables: org.mozilla.experiments.nimbus.Variables,
    private val _prefs: android.content.SharedPreferences? = null,
    private val _defaults: MicrosurveyConfig.Defaults,
) : org.mozilla.experiments.nimbus.internal.FMLObjectInterface {
    /**
     * Fallback values, used for any key the variables do not supply.
     */
    private data class Defaults(
        val answers: List<MicrosurveyAnswer>,
        val icon: Int?,
        val utmContent: String?,
    )
    constructor(
        _variables: org.mozilla.experiments.nimbus.Variables = org.mozilla.experiments.nimbus.NullVariables.instance,
        _prefs: android.content.SharedPreferences? = null,
        answers: List<MicrosurveyAnswer> = listOf(),
        icon: Int? = null,
        utmContent: String? = null
    ) : this(_variables, _prefs, MicrosurveyConfig.Defaults(answers, icon, utmContent))

    // Calculated properties
    val answers: List<MicrosurveyAnswer> by lazy {
        /**
         * A list that is present but empty still wins over the defaults. Entries that
         * MicrosurveyAnswer.create maps to null are dropped.
         */
        _variables.getVariablesList("answers")?.mapNotNull { value ->
            MicrosurveyAnswer.create(value)
        } ?: _defaults.answers
    }
    val icon: org.mozilla.experiments.nimbus.Res<android.graphics.drawable.Drawable>? by lazy {
        // The default is a resource id, which is turned into a drawable handle using the
        // variables' context.
        _variables.getImage("icon") ?: _defaults.icon?.let{ id ->
            org.mozilla.experiments.nimbus.Res.drawable(_variables.getContext(), id)
        }
    }
    val utmContent: String? by lazy {
        _variables.getString("utm-content") ?: _defaults.utmContent
    }

companion object {
        internal fun create(variables: org.mozilla.experiments.nimbus.Variables): MicrosurveyConfig =
            MicrosurveyConfig(variables)

        internal fun mergeWith(overrides: MicrosurveyConfig, defaults: MicrosurveyConfig) =
            overrides._mergeWith(defaults)
        }
        internal fun _mergeWith(defaults: MicrosurveyConfig?) =
                defaults?.let {
                    // Only the argument's defaults are taken, and this config's own defaults are
                    // discarded. A null argument returns this unchanged.
                    MicrosurveyConfig(_variables, _defaults = it._defaults)
                } ?: this
        /**
         * The icon is written by its resourceName, not by its numeric id.
         */
        override fun toJSONObject(): org.json.JSONObject {
            return org.json.JSONObject(mapOf(
            "answers" to answers.map{
                it.toJSONObject()
            },
            "icon" to icon?.resourceName,
            "utm-content" to utmContent,
            ))
        }
}

package mozilla.components.service.nimbus.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType

/**
 * These suppressions apply to the whole object, including its nested extras classes.
 */
@Suppress("ClassName", "EnumNaming", "EnumValuesSoftDeprecate", "MaxLineLength", "ObjectPropertyName", "TooManyFunctions", "LongParameterList", "spotbugs:URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD")
object Microsurvey {
    /**
     * Event recorded when the microsurvey confirmation is shown.
     *
     * This data is sent in the "events" ping.
     *
     * The `microsurvey.confirmation_shown` event.
     */
    @get:JvmName("confirmationShown")
    val confirmationShown: EventMetricType<ConfirmationShownExtra> by lazy {
        // Built lazily, so the metric object is created on first access and then reused.
        // Lifetime.PING keeps recorded values only until the "events" ping is sent.
        EventMetricType<ConfirmationShownExtra>(
            CommonMetricData(
                category = "microsurvey",
                name = "confirmation_shown",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false ),
            listOf(
            "survey_id"
            )
        )
    }

    /**
     * Event recorded when the microsurvey dismiss button is tapped.
     *
     * This data is sent in the "events" ping.
     *
     * The `microsurvey.dismiss_button_tapped` event.
     */
    @get:JvmName("dismissButtonTapped")
    val dismissButtonTapped: EventMetricType<DismissButtonTappedExtra> by lazy {
        // Declares only survey_id, the single key DismissButtonTappedExtra can emit.
        EventMetricType<DismissButtonTappedExtra>(
            CommonMetricData(
                category = "microsurvey",
                name = "dismiss_button_tapped",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false ),
            listOf(
            "survey_id"
            )
        )
    }

    /**
     * Event recorded when the microsurvey privacy notice is tapped.
     *
     * This data is sent in the "events" ping.
     *
     * The `microsurvey.privacy_notice_tapped` event.
     */
    @get:JvmName("privacyNoticeTapped")
    val privacyNoticeTapped: EventMetricType<PrivacyNoticeTappedExtra> by lazy {
        // Declares only survey_id, the single key PrivacyNoticeTappedExtra can emit.
        EventMetricType<PrivacyNoticeTappedExtra>(
            CommonMetricData(
                category = "microsurvey",
                name = "privacy_notice_tapped",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false ),
            listOf(
            "survey_id"
            )
        )
    }

    /**
     * Indicates that the microsurvey was shown
     *
     * This data is sent in the "events" ping.
     *
     * The `microsurvey.shown` event.
     */
    @get:JvmName("shown")
    val shown: EventMetricType<ShownExtra> by lazy {
        // Declares only survey_id, the single key ShownExtra can emit.
        EventMetricType<ShownExtra>(
            CommonMetricData(
                category = "microsurvey",
                name = "shown",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false ),
            listOf(
            "survey_id"
            )
        )
    }

    /**
     * Event recorded when the microsurvey submit button is tapped.
     *
     * This data is sent in the "events" ping.
     *
     * The `microsurvey.submit_button_tapped` event.
     */
    @get:JvmName("submitButtonTapped")
    val submitButtonTapped: EventMetricType<SubmitButtonTappedExtra> by lazy {
        // These allowed extra keys must stay in step with the keys written by
        // SubmitButtonTappedExtra.toExtraRecord, so renaming a key on one side alone leaves the
        // two out of step.
        EventMetricType<SubmitButtonTappedExtra>(
            CommonMetricData(
                category = "microsurvey",
                name = "submit_button_tapped",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false ),
            listOf(
            "survey_id", "user_selection"
            )
        )
    }

    /**
     * Extra keys used by the [Microsurvey.confirmationShown] event.
     */
    data class ConfirmationShownExtra(
        /**
         * The id of the associated microsurvey.
         */
        val surveyId: String? = null
    ) : EventExtras {
        /**
         * A null surveyId yields an empty map, so the event is recorded with no survey_id key at
         * all.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            surveyId?.let { map["survey_id"] = it.toString() }
            return map
        }
    }

    /**
     * Extra keys used by the [Microsurvey.dismissButtonTapped] event.
     */
    data class DismissButtonTappedExtra(
        /**
         * The id of the associated microsurvey.
         */
        val surveyId: String? = null
    ) : EventExtras {
        /**
         * Same rule as the other extras: a missing surveyId is omitted, never sent as an empty
         * string.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            surveyId?.let { map["survey_id"] = it.toString() }
            return map
        }
    }

    /**
     * Extra keys used by the [Microsurvey.privacyNoticeTapped] event.
     */
    data class PrivacyNoticeTappedExtra(
        /**
         * The id of the associated microsurvey.
         */
        val surveyId: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            surveyId?.let { map["survey_id"] = it.toString() }
            return map
        }
    }

    /**
     * Extra keys used by the [Microsurvey.shown] event.
     */
    data class ShownExtra(
        /**
         * The id of the associated microsurvey.
         */
        val surveyId: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            surveyId?.let { map["survey_id"] = it.toString() }
            return map
        }
    }

    /**
     * Extra keys used by the [Microsurvey.submitButtonTapped] event.
     */
    data class SubmitButtonTappedExtra(
        /**
         * The id of the associated microsurvey.
         */
        val surveyId: String? = null,
        /**
         * The option the user selected.
         */
        val userSelection: String? = null
    ) : EventExtras {
        /**
         * A null field leaves its key out of the map rather than storing an empty value. For
         * example, surveyId = "s1" with userSelection = null gives {"survey_id": "s1"}, and both
         * null give an empty map.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            surveyId?.let { map["survey_id"] = it.toString() }
            userSelection?.let { map["user_selection"] = it.toString() }
            return map
        }
    }
}

/*
 * Robolectric tests of survey behaviour: app start must initialise SurveySdk and load the
 * workspace's surveys, and a signed-in user must be shown, answer and finish the NPS survey. The
 * second test resets the SDK, signs in, opens the main screen, catches the SurveyActivity launch,
 * taps score 9 and checks the answer row on Screens.server. With the looper paused, each
 * asynchronous step is awaited through Screens.idleUntil.
 */
package io.nordadex.stadroid.surveys

import app.survey.session.SurveySdk
import com.exbito.app.R
import com.talsano.surveys.SurveyActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SurveyStartTest {
    @Test
    fun appStartFetchesTheWorkspacesSurveys() {
        assertTrue(SurveySdk.initialised)
        // Surveys arrive asynchronously, so the list is awaited before the ids are compared;
        // sorting makes the check independent of arrival order.
        assertTrue(Screens.idleUntil { SurveySdk.instance.surveyStore.getWorkspace().surveys.isNotEmpty() })
        assertEquals(listOf("app-nps", "swap-feedback"), SurveySdk.instance.surveyStore.getWorkspace().surveys.map { it.id }.sorted())
    }

    @Test
    fun signedInUserAnswersTheNpsSurvey() {
        // A fresh process: the SDK that an earlier test's app started (and showed the survey in) is gone.
        SurveySdk.instance = null; SurveySdk.initialised = false; SurveySdk.init(RuntimeEnvironment.getApplication())
        val nps = Screens.server.st.t("surveys").first { it["id"] == "app-nps" }
        // A row that lacks _seen counts as 0, so the later check expects exactly one more view.
        val seen = nps["_seen"] as Int? ?: 0
        Screens.signIn("survey@example.com")
        Screens.openMain()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: android.content.Intent? = null
        // nextStartedActivity hands out each started intent once, so the elvis keeps the first
        // SurveyActivity intent and skips other launches.
        assertTrue("survey shown", Screens.idleUntil { intent = intent ?: app.nextStartedActivity?.takeIf { it.component?.className == SurveyActivity::class.java.name }; intent != null })
        assertTrue("seen", Screens.idleUntil { nps["_seen"] == seen + 1 })
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        val shown = Screens.show(survey, "survey")
        assertTrue(shown, shown.contains("How likely are you to recommend us to a friend?") && (0..10).all { shown.contains("text '$it'") })
        val nine = survey.findViewById<android.widget.TextView>(R.id.talsano_score_9)
        // A positive height shows the button was laid out, not just inflated.
        assertTrue(nine.text.toString() == "9" && nine.height > 0)
        nine.performClick()
        assertTrue("answer stored", Screens.idleUntil { Screens.server.st.t("survey-answers").any { it["surveyId"] == "app-nps" } })
        // The newest row must hold the single answer 9 at full completion.
        val row = Screens.server.st.t("survey-answers").last()
        assertEquals(listOf("9"), row["contents"])
        assertEquals(listOf(100.0), row["completionRates"])
        assertTrue(survey.isFinishing)
    }
}

package io.nordadex.stadroid.surveys

import app.survey.session.SurveySdk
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
        assertTrue(Screens.idleUntil { SurveySdk.instance.surveyStore.getWorkspace().surveys.isNotEmpty() })
        assertEquals(listOf("app-nps", "swap-feedback"), SurveySdk.instance.surveyStore.getWorkspace().surveys.map { it.id }.sorted())
    }
}

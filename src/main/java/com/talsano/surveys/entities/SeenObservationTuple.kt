/*
 * Holds survey ids already seen, plus each survey's last presentation time.
 */
package com.talsano.surveys.entities

import java.util.Date

class SeenObservationTuple(
    @get:JvmName("a") val seenSurveyIds: Set<String>,
    private val lastPresentationTimes: Map<String, Date>,
)

package com.talsano.surveys.entities

import java.util.Date

/**
 * lastUpdatedAt defaults to construction time and may be set null.
 */
class Workspace(
        var lastUpdatedAt: Date? = Date(),
        var surveys: List<Survey>
)

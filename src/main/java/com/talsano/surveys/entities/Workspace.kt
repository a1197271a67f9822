/*
 * Holds a workspace's surveys and a last-update time, defaulting to construction time.
 */
package com.talsano.surveys.entities

import java.util.Date

class Workspace(
        @get:JvmName("a") @set:JvmName("c") var lastUpdatedAt: Date? = Date(),
        @get:JvmName("b") @set:JvmName("d") var surveys: List<Survey>
)

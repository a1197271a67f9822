/*
 * Survey display settings bound from JSON keys through Moshi's @Json names: a recurrence flag and
 * period, a display percentage and a not-engaged flag, all with private setters.
 */
package com.talsano.surveys.entities

import com.squareup.moshi.Json
import java.lang.reflect.Modifier
import java.util.LinkedList

class SurveySettings {

    @Json(name = "recurring")
    var recurring: Boolean = false
        private set

    @Json(name = "recurring_period")
    var recurringPeriod: Int = 0
        private set

    @Json(name = "display_percentage")
    var percentage: Double? = 0.0
        private set

    @Json(name = "display_not_engaged")
    var displayNotEngaged: Boolean? = false
        private set

    // Lists every non-static field as name=value, walking up the class hierarchy.
    override fun toString(): String {
        val list = LinkedList<String>()
        var clazz: Class<*>? = SurveySettings::class.java
        while (clazz != null) {
            val fields = clazz.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
            for (field in fields) {
                // The backing fields are private, so without this get() throws
                // IllegalAccessException.
                field.isAccessible = true
                // A null value prints as "null" because the safe calls yield null inside the
                // template, e.g. "percentage=null".
                list.add("${field.name}=${field.get(this)?.toString()?.trim()}")
            }
            clazz = clazz.superclass
        }
        return "SurveySettings=[${list.joinToString(", ")}]"
    }
}

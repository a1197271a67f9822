package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

import java.util.List;

/** One display condition of a survey: its type, the values it accepts, an attribute name and a delay. */
public final class SurveyCondition {
    public String type;
    public List values;
    public String name;
    @Json(name = "delay")
    public int delay;

    public String a() {
        return type;
    }

    public int b() {
        return delay;
    }
}

package com.talsano.surveys.entities;

/** An NPS point's end labels. */
public final class NpsSurveyAnswer {
    public String leftText;
    public String rightText;
}

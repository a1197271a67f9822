package com.talsano.surveys.entities;

/** One answer of a survey, sent with the survey's completion rate. */
public final class SurveyAnswer {
    public double completionRate;
    public String content;
}

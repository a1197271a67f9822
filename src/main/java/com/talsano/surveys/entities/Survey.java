package com.talsano.surveys.entities;

import java.util.List;

/** A survey of the workspace: its id, display rules and conditions. */
public final class Survey {
    public String id;
    public Double percentage;
    public Boolean displayNotEngaged;
    public SurveySettings settings;
    public List<SurveyCondition> conditions;
    public int answeredCount;
    public List<SurveyNpsSurveyPoint> points;
}

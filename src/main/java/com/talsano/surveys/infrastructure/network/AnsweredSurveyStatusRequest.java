package com.talsano.surveys.infrastructure.network;

import com.talsano.surveys.entities.SurveyAnswer;

import java.util.List;

/** One survey's answers queued for sending (contact id, visitor data, request id, survey id, answers). */
public final class AnsweredSurveyStatusRequest {
    public Long a;
    public VisitorDataRequest b;
    public String d;
    public String e;
    public List<SurveyAnswer> f;
}

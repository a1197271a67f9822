package com.talsano.surveys.infrastructure.network;

import com.talsano.surveys.entities.Survey;

import java.io.IOException;
import java.util.List;

/** The survey server: installed event (returns the workspace's surveys), visitor status, seen status, answers. */
public interface TalsanoApi {
    List<Survey> a() throws HttpException, IOException;

    SendSurveyStatusResponse b(Long visitorId) throws HttpException, IOException;

    void c(String surveyId, boolean isUnseen) throws HttpException, IOException;

    void d(AnsweredSurveyStatusRequest request) throws HttpException, IOException;
}

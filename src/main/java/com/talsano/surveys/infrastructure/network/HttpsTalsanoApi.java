/*
 * Implements the four survey server calls by building a URL from a base held in urls and a path
 * under api/v1/workspaces/{workspaceKey}, then sending it through one ApiClient. Only a and b read
 * the response, and they hand its body to the serializer; c and d send their request and discard
 * the reply.
 */
package com.talsano.surveys.infrastructure.network;

import api.ApiClient;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer;
import survey.config.SurveyUrlProvider;

import java.io.IOException;
import java.util.List;

/** TalsanoApi over HTTPS: survey calls go to the survey base URL, answers to the respondent base URL. */
public final class HttpsTalsanoApi implements TalsanoApi {
    public final SurveyUrlProvider urls;
    public final TalsanoSerializer serializer;
    /**
     * Created per instance rather than passed in, so every call made through this object shares
     * one client.
     */
    public final ApiClient client = new ApiClient();

    public HttpsTalsanoApi(SurveyUrlProvider urls, TalsanoSerializer serializer) {
        this.urls = urls;
        this.serializer = serializer;
    }

    @Override
    public List<Survey> a() throws HttpException, IOException {
        // The installed event sends an empty JSON object as its body, and serializer.h reads the
        // reply as the survey list.
        return serializer.h(client.send("POST", urls.buildUrl(urls.surveyBaseUrl, "api/v1/workspaces/{workspaceKey}/installed"), "{}"));
    }

    @Override
    public SendSurveyStatusResponse b(Long visitorId) throws HttpException, IOException {
        return serializer.statusResponse(client.send("GET", urls.buildUrl(urls.surveyBaseUrl, "api/v1/workspaces/{workspaceKey}/visitors/" + visitorId + "/status"), null));
    }

    @Override
    public void c(String surveyId, boolean isUnseen) throws HttpException, IOException {
        // The body is built by string concatenation, so isUnseen true gives {"unseen":true}.
        client.send("POST", urls.buildUrl(urls.surveyBaseUrl, "api/v1/workspaces/{workspaceKey}/surveys/" + surveyId + "/seen"), "{\"unseen\":" + isUnseen + "}");
    }

    @Override
    public void d(AnsweredSurveyStatusRequest request) throws HttpException, IOException {
        client.send("POST", urls.buildUrl(urls.respondentBaseUrl, "api/v1/workspaces/{workspaceKey}/surveys/" + request.e + "/answers"), serializer.serializeAnsweredRequest(request));
    }
}

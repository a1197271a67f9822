/*
 * Declares the JSON conversions the survey SDK uses for its stored and sent values. Most readers
 * have a writer over the same type: a pairs with serializeUserTraits, b with
 * serializeLastPresentationTimes, k with c, j with serializeWorkspace, and the two attribute
 * methods with each other. Readers declare IOException and writers declare none.
 */
package com.talsano.surveys.infrastructure.serialization;

import app.model.UserAttribute;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.Workspace;
import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest;
import com.talsano.surveys.infrastructure.network.SendSurveyStatusResponse;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Turns the survey SDK's stored values into JSON strings and back. */
public interface TalsanoSerializer {
    List<UserAttribute> a(String json) throws IOException;

    Map<String, Date> b(String json) throws IOException;

    String c(Set<AnsweredSurveyStatusRequest> requests);

    /**
     * The survey list reader has no matching writer.
     */
    List<Survey> h(String json) throws IOException;

    Workspace j(String json) throws IOException;

    Set<AnsweredSurveyStatusRequest> k(String json) throws IOException;

    String serializeUserTraits(List<UserAttribute> traits);

    String serializeAttributes(Map<String, String> attributes);

    Map<String, String> deserializeAttributes(String json) throws IOException;

    String serializeLastPresentationTimes(Map<String, Date> times);

    String serializeWorkspace(Workspace workspace);

    String serializeAnsweredRequest(AnsweredSurveyStatusRequest request);

    SendSurveyStatusResponse statusResponse(String json) throws IOException;
}

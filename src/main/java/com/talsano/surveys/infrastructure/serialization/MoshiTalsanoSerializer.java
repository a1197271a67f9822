/*
 * Implements every TalsanoSerializer conversion with an adapter taken from one shared Moshi
 * instance. The generic collection types are built once as constants because Moshi picks element
 * adapters from the full parameterized type; a raw List.class would lose the element class. Every
 * reader goes through read, and every writer calls toJson directly. Each stored shape uses the
 * same Type for writing and reading; for example, serializeUserTraits and a both use TRAITS.
 */
package com.talsano.surveys.infrastructure.serialization;

import app.model.UserAttribute;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.Workspace;
import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest;
import com.talsano.surveys.infrastructure.network.SendSurveyStatusResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** TalsanoSerializer over Moshi. */
public final class MoshiTalsanoSerializer implements TalsanoSerializer {
    private static final Type TRAITS = Types.newParameterizedType(List.class, UserAttribute.class);
    private static final Type TIMES = Types.newParameterizedType(Map.class, String.class, Date.class);
    /**
     * c and k share this type for a whole set, while serializeAnsweredRequest writes a single
     * request through the class adapter instead.
     */
    private static final Type REQUESTS = Types.newParameterizedType(Set.class, AnsweredSurveyStatusRequest.class);
    private static final Type SURVEYS = Types.newParameterizedType(List.class, Survey.class);
    private static final Type ATTRIBUTES = Types.newParameterizedType(Map.class, String.class, String.class);
    /**
     * The factories and adapters registered on this instance decide how the entity types are read
     * and written.
     */
    public final Moshi moshi;

    public MoshiTalsanoSerializer(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Moshi caches adapters by type, so looking one up on every call does not rebuild it.
     */
    private <T> JsonAdapter<T> adapter(Type type) {
        return moshi.adapter(type);
    }

    /**
     * A null json returns null without calling an adapter, so a missing stored value reads as null
     * instead of failing.
     */
    private <T> T read(Type type, String json) throws IOException {
        return json == null ? null : this.<T>adapter(type).fromJson(json);
    }

    @Override public List<UserAttribute> a(String json) throws IOException { return read(TRAITS, json); }
    @Override public Map<String, Date> b(String json) throws IOException { return read(TIMES, json); }
    /**
     * The JSON array follows the set's iteration order.
     */
    @Override public String c(Set<AnsweredSurveyStatusRequest> requests) { return adapter(REQUESTS).toJson(requests); }
    @Override public List<Survey> h(String json) throws IOException { return read(SURVEYS, json); }
    @Override public Workspace j(String json) throws IOException { return read(Workspace.class, json); }
    @Override public Set<AnsweredSurveyStatusRequest> k(String json) throws IOException { return read(REQUESTS, json); }
    @Override public String serializeUserTraits(List<UserAttribute> traits) { return adapter(TRAITS).toJson(traits); }
    @Override public String serializeAttributes(Map<String, String> attributes) { return adapter(ATTRIBUTES).toJson(attributes); }
    @Override public Map<String, String> deserializeAttributes(String json) throws IOException { return read(ATTRIBUTES, json); }
    @Override public String serializeLastPresentationTimes(Map<String, Date> times) { return adapter(TIMES).toJson(times); }
    @Override public String serializeWorkspace(Workspace workspace) { return adapter(Workspace.class).toJson(workspace); }
    @Override public String serializeAnsweredRequest(AnsweredSurveyStatusRequest request) { return adapter(AnsweredSurveyStatusRequest.class).toJson(request); }
    @Override public SendSurveyStatusResponse statusResponse(String json) throws IOException { return read(SendSurveyStatusResponse.class, json); }
}

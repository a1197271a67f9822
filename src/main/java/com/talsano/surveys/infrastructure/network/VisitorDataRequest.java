package com.talsano.surveys.infrastructure.network;

import java.util.Map;

/** The visitor sent with answers: visitor id, visitor UUID and the user attributes changed since the last send. */
public final class VisitorDataRequest {
    public Long a;
    public String b;
    public Map<String, String> c;
}

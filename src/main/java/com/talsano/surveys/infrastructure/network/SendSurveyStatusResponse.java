package com.talsano.surveys.infrastructure.network;

/** The server's answer to a survey status query. */
public final class SendSurveyStatusResponse {
}

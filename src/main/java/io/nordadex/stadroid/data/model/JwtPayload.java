/*
 * Holds the token's claims and exposes them only through getters; it has no setters. Every field
 * is a reference type, so a claim missing from the token stays null rather than taking a default
 * value.
 */
package io.nordadex.stadroid.data.model;

import androidx.annotation.Keep;
import java.util.List;

/** The claims of the session JWT (its middle segment) that the app reads; UserSettings.getJwtPayload decodes it. */
@Keep
public final class JwtPayload {
    private String memberId;
    private String email;
    private String sessionId;
    private String deviceUid;
    private List<String> roles;
    private Boolean isOnboardingCompleted;
    private Boolean isEvidenceVerified;
    private Long startTime;
    private Long expireTime;

    public String getMemberId() { return memberId; }
    public String getEmail() { return email; }
    public String getSessionId() { return sessionId; }
    public String getDeviceUid() { return deviceUid; }
    public List<String> getRoles() { return roles; }
    /**
     * Returns a boxed Boolean, so callers must expect null when the claim is absent.
     */
    public Boolean isOnboardingCompleted() { return isOnboardingCompleted; }
    public Boolean isEvidenceVerified() { return isEvidenceVerified; }
    public Long getStartTime() { return startTime; }
    public Long getExpireTime() { return expireTime; }
}

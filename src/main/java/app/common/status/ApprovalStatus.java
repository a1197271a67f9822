/*
 * Lists four approval states. Gson reads and writes each one by the lowercase name in its
 * SerializedName annotation, such as "accepted".
 */
package app.common.status;

public enum ApprovalStatus {
    @com.google.gson.annotations.SerializedName("empty")
    EMPTY,
    @com.google.gson.annotations.SerializedName("decision")
    DECISION,
    @com.google.gson.annotations.SerializedName("accepted")
    ACCEPTED,
    @com.google.gson.annotations.SerializedName("rejected")
    REJECTED
}

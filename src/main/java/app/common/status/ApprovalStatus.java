package app.common.status;

/**
 * Approval states, each paired with the lower-case name in its annotation.
 */
public enum ApprovalStatus {
    @cj.b_2("empty")
    EMPTY,
    @cj.b_2("decision")
    DECISION,
    @cj.b_2("accepted")
    ACCEPTED,
    @cj.b_2("rejected")
    REJECTED
}

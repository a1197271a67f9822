package app.profile.data;

import io.nordadex.stadroid.profile.data.model.UserVerificationStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Access to the UserVerificationStatus table. getStatus yields null when the table is empty.
 */
public interface UserVerificationStatusDao {
    Object insert(UserVerificationStatus userVerificationStatus, Continuation<? super Unit> continuation);

    Object getStatus(Continuation<? super UserVerificationStatus> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}

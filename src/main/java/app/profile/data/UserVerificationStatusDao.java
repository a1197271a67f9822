package app.profile.data;

import io.nordadex.stadroid.profile.data.model.UserVerificationStatus;

import nv.m_2;
import rv.d_2;

/**
 * Access to the UserVerificationStatus table. getStatus yields null when the table is empty.
 */
public interface UserVerificationStatusDao {
    Object insert(UserVerificationStatus userVerificationStatus, d_2<? super m_2> continuation);

    Object getStatus(d_2<? super UserVerificationStatus> continuation);

    Object deleteAll(d_2<? super m_2> continuation);
}

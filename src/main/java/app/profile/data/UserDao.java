package app.profile.data;

import io.nordadex.stadroid.profile.data.model.User;

import java.util.List;

import nv.m_2;
import rv.d_2;

/**
 * Data access for the User table. The SQL for each method is in UserDaoImpl.
 */
public interface UserDao {
    Object insert(User user, d_2<? super m_2> continuation);

    Object deleteUsersNotIn(List<String> emails, d_2<? super m_2> continuation);

    Object deleteAll(d_2<? super m_2> continuation);

    Object getUser(d_2<? super User> continuation);
}

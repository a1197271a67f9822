package app.profile.data;

import io.nordadex.stadroid.profile.data.model.User;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the User table. The SQL for each method is in UserDaoImpl.
 */
public interface UserDao {
    Object insert(User user, Continuation<? super Unit> continuation);

    Object deleteUsersNotIn(List<String> emails, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object getUser(Continuation<? super User> continuation);
}

package app.profile.data;

import app.support.q_2;
import app.support.u_2;

/**
 * Supplies the statement that empties the User table. It takes no bind arguments.
 */
public final class UserDeleteAllAdapter extends u_2 {
    public UserDeleteAllAdapter(final q_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "DELETE FROM User";
    }
}

package app.profile.data;

import app.support.q_2;
import app.support.u_2;

/**
 * Empties the UserVerificationStatus table. The lowercase name refers to the same table, because
 * SQLite ignores case in names.
 */
public final class UserVerificationStatusDeleteAllAdapter extends u_2 {
    public UserVerificationStatusDeleteAllAdapter(final q_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "DELETE FROM userverificationstatus";
    }
}

/*
 * Implements RandomSource by forwarding each nextInt call to whatever Random the subclass returns
 * from currentRandom at the time of the call.
 */
package app.random;

import java.util.Random;

public abstract class RandomAdapter extends RandomSource {
    public abstract Random currentRandom();

    @Override
    public final int nextInt() {
        return currentRandom().nextInt();
    }

    @Override
    public final int nextInt(int i) {
        return currentRandom().nextInt(i);
    }
}

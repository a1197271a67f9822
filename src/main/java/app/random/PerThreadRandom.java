package app.random;

import java.util.Random;

import py.b0_2;

public final class PerThreadRandom extends RandomAdapter {

    public final Storage implStorage = new Storage();

    @Override
    public final Random currentRandom() {
        // implStorage is read again on every call, so successive calls may use different Random
        // objects.
        Object random = this.implStorage.get();
        b0_2.g(random, "implStorage.get()");
        return (Random) random;
    }
}

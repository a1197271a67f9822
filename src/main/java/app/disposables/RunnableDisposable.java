/*
 * Disposable that runs a given Runnable once when disposed; a null reference means it has been
 * disposed.
 */
package app.disposables;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    @Override
    public String toString() {
        // Calls get twice, so with a concurrent dispose the flag and the printed value can differ.
        return "RunnableDisposable(disposed=" + (get() == null) + ", " + get() + ")";
    }

    public RunnableDisposable(Runnable value) {
        super(value);
    }

}

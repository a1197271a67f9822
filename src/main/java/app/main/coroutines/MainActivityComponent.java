/*
 * Injection contract that supplies a MainActivity's dependencies through inject.
 */
package app.main.coroutines;

import io.nordadex.stadroid.main.presentation.MainActivity;

public interface MainActivityComponent {
   void inject(MainActivity activity);
}

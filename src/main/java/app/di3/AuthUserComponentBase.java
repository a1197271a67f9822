/*
 * Abstract base for the user-scoped component, marked with AuthUserScope, joining the user
 * component and its entry point.
 */
package app.di3;

import io.nordadex.stadroid.data.di.AuthUserComponent;
import io.nordadex.stadroid.data.di.AuthUserScope;
import io.nordadex.stadroid.data.di.HiltWrapper_UserEntryPoint;

@AuthUserScope
abstract public class AuthUserComponentBase
    implements dagger.hilt.internal.GeneratedComponent, AuthUserComponent,
    HiltWrapper_UserEntryPoint {}

/*
 * Abstract base for a view-level component that also implements one view injector interface.
 */
package app.di3;

import app.telrenex.ui.PnlViewInjector;

abstract public class ChatEntryPointBase
    implements dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewComponent,
        PnlViewInjector {}

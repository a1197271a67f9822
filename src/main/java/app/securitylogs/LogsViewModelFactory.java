/*
 * Builds a SecurityLogPagingSource from the view model's security-log use case plus a type filter
 * and a creation-date filter captured at construction.
 */
package app.securitylogs;

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsViewModel;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogsViewModelFactory extends Lambda<SecurityLogPagingSource> implements Function0<SecurityLogPagingSource> {
    public final String createdAt;
    public final String type;
    public final SecurityLogsViewModel viewModel;

    public LogsViewModelFactory(SecurityLogsViewModel viewModel, String type, String createdAt) {
        super(0);
        this.viewModel = viewModel;
        this.type = type;
        this.createdAt = createdAt;
    }

    @Override
    public final SecurityLogPagingSource invoke() {
        // A new source is created on every invoke; the filter values are final, so a different
        // type or date needs a new factory.
        return new SecurityLogPagingSource(this.viewModel.getGetSecurityLogsUseCase(), this.type, this.createdAt);
    }
}

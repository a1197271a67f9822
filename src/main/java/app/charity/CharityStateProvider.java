/*
 * Factory function that builds a new DonationHistoryPagingSource from the view model's
 * getDonationsUseCase on every invoke, so each caller gets its own source instance.
 */
package app.charity;

import io.nordadex.stadroid.more.charity.presentation.CharityViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CharityStateProvider extends Lambda<DonationHistoryPagingSource> implements Function0<DonationHistoryPagingSource> {

    public final CharityViewModel model;

    @Override
    public DonationHistoryPagingSource invoke() {
        // Nothing is cached between calls.
        return new DonationHistoryPagingSource(this.model.getDonationsUseCase);
    }

    public CharityStateProvider(CharityViewModel charityViewModel) {
        super(0);
        this.model = charityViewModel;
    }
}

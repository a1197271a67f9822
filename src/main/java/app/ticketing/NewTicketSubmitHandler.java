/*
 * Acts as a one-argument callback that passes fragment and AppUrls.faqPath to
 * FragmentKt.openCustomTabFromFragment and returns Unit. Its argument is only cast to Number and
 * discarded, so a non-Number throws ClassCastException before that call.
 */
package app.ticketing;

import app.di3.AppUrls;
import app.ext.FragmentKt;
import kotlin.jvm.functions.Function1;
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NewTicketSubmitHandler extends Lambda implements Function1 {
    public final NewTicketFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        FragmentKt.openCustomTabFromFragment(this.fragment, AppUrls.faqPath);
        return Unit.INSTANCE;
    }

    public NewTicketSubmitHandler(NewTicketFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

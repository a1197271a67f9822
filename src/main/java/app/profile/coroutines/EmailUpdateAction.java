/*
 * Function that receives an email text and switches the personal-information screen from its
 * pending-email look to showing that email. It hides the email state view and the submit link,
 * then shows the email value with the given text.
 */
package app.profile.coroutines;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.profile.presentation.PersonalInformationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailUpdateAction extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Screen whose cached views are changed; its view must exist when invoke runs.
     */
    public final PersonalInformationFragment this$0;

    public EmailUpdateAction(PersonalInformationFragment personalInformationFragment) {
        super(1);
        this.this$0 = personalInformationFragment;
    }

    @Override
    public final Unit invoke(String email) {
        // A null email throws NullPointerException before any view is touched.
        Intrinsics.checkNotNullParameter(email, "it");
        ((StateViewComponent) this.this$0.findViewCached(com.exbito.app.R.id.emailStateView)).hide();
        MaterialTextView submitEmail = (MaterialTextView) this.this$0.findViewCached(com.exbito.app.R.id.submitEmail);
        Intrinsics.checkNotNullExpressionValue(submitEmail, "submitEmail");
        // Set to gone rather than invisible, so the link takes no layout space.
        submitEmail.setVisibility(View.GONE);
        MaterialTextView emailValue = (MaterialTextView) this.this$0.findViewCached(com.exbito.app.R.id.emailValue);
        Intrinsics.checkNotNullExpressionValue(emailValue, "emailValue");
        emailValue.setVisibility(View.VISIBLE);
        ((MaterialTextView) this.this$0.findViewCached(com.exbito.app.R.id.emailValue)).setText(email);
        return Unit.INSTANCE;
    }
}

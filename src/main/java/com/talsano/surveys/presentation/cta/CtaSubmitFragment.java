/*
 * Renders the call-to-action button, labelled by the cta parameters of the SurveyCtaSurveyPoint in
 * the "cta_point" argument. A click first reports a successful CTA answer through the listener.
 * Then, only when those parameters are a ButtonLinkCtaAnswer, it tries to open the link with a
 * view intent. If an installed activity can handle the link, that activity is started after a
 * delay; otherwise a long toast says no app is available.
 */
package com.talsano.surveys.presentation.cta;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.exbito.app.R;
import com.talsano.surveys.entities.ButtonLinkCtaAnswer;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.SubmitFragment;

import app.survey.theme.ButtonRippleDrawable;

import listeners.DatePickerOpenListener;

import tasks.StartActivityRunnable;

public class CtaSubmitFragment extends SubmitFragment
{
    public static final int SUBMIT_ACTION;
    
    static {
        SUBMIT_ACTION = 0;
    }
    
    public CtaSubmitFragment() {
        super();
    }
    
    @Override
    public final void applyColorScheme(final ThemeColorScheme themeColorScheme) {
        // getView() is non-null here because SubmitFragment calls this from onActivityCreated,
        // after onCreateView.
        final TextView textView = (TextView)this.getView().findViewById(R.id.submit_button);
        textView.setTextColor(themeColorScheme.textAccent);
        textView.setBackground(new ButtonRippleDrawable(this.requireContext(), themeColorScheme));
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_submit_cta, viewGroup, false);
        inflate.findViewById(R.id.submit_button).setOnClickListener(new DatePickerOpenListener() {
            @Override
            public final void onClicked() {
                // Only ctaSuccess is set, and the answer is submitted before the link is examined,
                // so success is reported even when no app can open the link.
                final SurveyAnswer surveyAnswer = new SurveyAnswer();
                surveyAnswer.ctaSuccess = true;
                CtaSubmitFragment.this.answerListener.submitAnswer(surveyAnswer);
                final Fragment fragment = CtaSubmitFragment.this;
                final SurveyCtaSurveyPoint surveyCtaSurveyPoint = fragment.getArguments().getParcelable("cta_point");
                if (surveyCtaSurveyPoint.ctaParams instanceof ButtonLinkCtaAnswer) {
                    final ButtonLinkCtaAnswer buttonLinkCtaAnswer = (ButtonLinkCtaAnswer)surveyCtaSurveyPoint.ctaParams;
                    final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(buttonLinkCtaAnswer.link));
                    // resolveActivity returns null when no installed activity matches the intent,
                    // which selects the toast branch.
                    if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                        // The delay is the configured animation duration plus 100 ms, so a
                        // duration of 300 posts the start after 400 ms on the current thread's
                        // looper.
                        final FragmentActivity activity = fragment.getActivity();
                        // Open the link once the fragment transition animation has finished
                        new Handler().postDelayed(new StartActivityRunnable(activity, intent), activity.getResources().getInteger(R.integer.talsano_fragment_anim_duration) + 100);
                    }
                    else {
                        // 1 is Toast.LENGTH_LONG.
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.talsano_error_uri_app_missing), 1).show();
                    }
                }
            }
        });
        return inflate;
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final TextView textView = (TextView)view.findViewById(R.id.submit_button);
        final SurveyCtaSurveyPoint surveyCtaSurveyPoint = this.getArguments().getParcelable("cta_point");
        // ctaParams must be non-null, because its getButtonText supplies the label.
        textView.setText(surveyCtaSurveyPoint.ctaParams.getButtonText());
    }
}

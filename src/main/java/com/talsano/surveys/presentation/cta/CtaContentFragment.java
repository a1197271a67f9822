/*
 * Shows a call-to-action point's description and content as title and subtitle, read from the
 * SurveyCtaSurveyPoint in the "cta_point" argument. It also reshapes the surrounding screen by
 * hiding the top gradient overlay and clearing the scroll container's padding. Coloring happens in
 * the base onViewCreated, which runs first and needs the layout from onCreateView.
 */
package com.talsano.surveys.presentation.cta;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.exbito.app.R;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;

public class CtaContentFragment extends ContentFragment
{
    public static final int CONTENT_ACTION;
    
    static {
        CONTENT_ACTION = 0;
    }
    
    public CtaContentFragment() {
        super();
    }
    
    @Override
    public final void applyColorScheme(final ThemeColorScheme themeColorScheme) {
        final TextView textView = (TextView)this.getView().findViewById(R.id.title);
        final TextView textView2 = (TextView)this.getView().findViewById(R.id.subtitle);
        textView.setTextColor(themeColorScheme.textPrimary);
        textView2.setTextColor(themeColorScheme.textPrimary);
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final TextView textView = (TextView)view.findViewById(R.id.title);
        final TextView textView2 = (TextView)view.findViewById(R.id.subtitle);
        // Both views are found from the root view because they sit outside this fragment's layout;
        // 8 is View.GONE, and both lookups must succeed or the calls on them throw.
        final View viewById = view.getRootView().findViewById(R.id.talsano_scroll_top_gradient_overlay);
        viewById.setVisibility(8);
        final View viewById2 = view.getRootView().findViewById(R.id.talsano_scroll_container);
        viewById2.setPadding(0, 0, 0, 0);
        // The argument must hold this parcelable, otherwise getParcelable yields null and the next
        // line throws.
        final SurveyCtaSurveyPoint surveyCtaSurveyPoint = this.getArguments().getParcelable("cta_point");
        textView.setText(surveyCtaSurveyPoint.description);
        textView2.setText(surveyCtaSurveyPoint.content);
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_content_cta, viewGroup, false);
    }
}

/*
 * Copies the tapped entry of years into the fragment's auto_complete_year field. The position
 * handed in indexes that list directly, so it must line up with the adapter's rows.
 */
package app.onboarding;

import android.view.View;
import android.widget.AdapterView;

import com.exbito.app.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts the clicked year into the year field.
 * @see OnboardingFinnotech1Fragment
 * */

public final class YearItemClickListener implements AdapterView.OnItemClickListener {
    public final OnboardingFinnotech1Fragment fragment;
    /**
     * Each entry is cast to CharSequence when shown, so each must be one; a position outside the
     * list throws.
     */
    public final List years;
    public YearItemClickListener(OnboardingFinnotech1Fragment onboardingFinnotech1Fragment , List lst) {
        this.fragment = onboardingFinnotech1Fragment;
        this.years = lst;
    }

    /**
     * Passing false to setText fills the field without filtering its dropdown on the new text. The
     * Intrinsics checks throw when the fragment or the list is null.
     */
    @Override
    public final void onItemClick(AdapterView parent , View view , int position , long id) {
        OnboardingFinnotech1Fragment fragment = this.fragment;
        List lst = this.years;
        Intrinsics.checkNotNullParameter(fragment , "this$0");
        Intrinsics.checkNotNullParameter(lst , "$persianYear");
        ((MaterialAutoCompleteTextView)fragment.getCachedView(R.id.auto_complete_year)).setText((CharSequence)lst.get(position) , false);
    }
}

/*
 * Copies the tapped entry of persianMonthNames into the fragment's auto_complete_month field. The
 * position handed in indexes that list directly, so it must line up with the adapter's rows.
 */
package app.onboarding;

import android.view.View;
import android.widget.AdapterView;

import com.exbito.app.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts the clicked month into the month field.
 * @see OnboardingFinnotech1Fragment
 * */

public final class MonthItemClickListener implements AdapterView.OnItemClickListener {
    public final OnboardingFinnotech1Fragment fragment;
    /**
     * The clicked position indexes this list, so each entry must be a CharSequence, and a position
     * outside the list throws.
     */
    public final ArrayList persianMonthNames;
    public MonthItemClickListener(OnboardingFinnotech1Fragment fragment , ArrayList arrayList) {
        this.fragment = fragment;
        this.persianMonthNames = arrayList;
    }

    /**
     * Passing false to setText fills the field without filtering its dropdown on the new text. The
     * Intrinsics checks throw when the fragment or the list is null.
     */
    @Override
    public final void onItemClick(AdapterView parent , View view , int position , long id) {
        OnboardingFinnotech1Fragment fragment = this.fragment;
        ArrayList arrayList = this.persianMonthNames;
        Intrinsics.checkNotNullParameter(fragment , "this$0");
        Intrinsics.checkNotNullParameter(arrayList , "$persianMonthNames");
        ((MaterialAutoCompleteTextView)fragment.getCachedView(R.id.auto_complete_month)).setText((CharSequence)arrayList.get(position) , false);
    }
}

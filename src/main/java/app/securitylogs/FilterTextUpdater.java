/*
 * Runs when a log type is picked: it saves the choice through a coroutine, then refreshes the
 * fragment's filter row from the view model's filterState pair. The filter icon gets a badge when
 * a specific type is active and loses it when no type is set or the type's label equals the
 * show-all text. The filter text shows the current label and is marked selected.
 */
package app.securitylogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class FilterTextUpdater extends Lambda implements Function1 {
    public final SecurityLogsFragment fragment;

   public FilterTextUpdater(SecurityLogsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        String logType = (String) it;
        // The chosen type is saved through a coroutine on the fragment's scope, and the views
        // below read filterState, not logType.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> SetOnClickTypeCoroutineKt.SetOnClickTypeCoroutine(this.fragment, logType, cont));
        SecurityLogsFragment fragment = this.fragment;
        // The filter icon carries a badge only while a specific log type is selected
        if (((Pair) fragment.getViewModel().filterState.getValue()).component1() == null || Intrinsics.areEqual(fragment.getLogTypeLabel((String) ((Pair) fragment.getViewModel().filterState.getValue()).component1()), fragment.getString(R.string.show_all))) {
            // getView returns null before the view exists or after it is destroyed; in that case
            // null is passed on to the badge helpers unchanged.
            View view = fragment.getView();
            fragment.detachSpinnerBadge(view == null ? null : (ImageView) view.findViewById(R.id.log_type_filter_icon));
        } else {
            View view = fragment.getView();
            fragment.attachSpinnerBadge(view == null ? null : (ImageView) view.findViewById(R.id.log_type_filter_icon));
        }
        View view2 = fragment.getView();
        TextView textView = view2 == null ? null : (MaterialTextView) view2.findViewById(R.id.log_type_filter_text);
        // Each view lookup is null-checked on its own, so a missing view skips only that one
        // update.
        if (textView != null) {
            textView.setText(fragment.getLogTypeLabel((String) ((Pair) fragment.getViewModel().filterState.getValue()).component1()));
        }
        View rootView = fragment.getView();
        TextView textView3 = rootView == null ? null : (MaterialTextView) rootView.findViewById(R.id.log_type_filter_text);
        if (textView3 != null) {
            // The text is marked selected on every call, whether or not a type is set.
            textView3.setSelected(true);
        }
        return Unit.INSTANCE;
    }
}

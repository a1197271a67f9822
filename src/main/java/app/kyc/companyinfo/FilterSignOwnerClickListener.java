package app.kyc.companyinfo;

import android.content.DialogInterface;
import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.legalentitie.CompanyRegisteredInfoStep;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import java.util.ArrayList;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Replaces a signature owner: it first drops the entry that matches the given pair, then adds a new
 * owner from the dialog's fields at the given position.
 */
public final class FilterSignOwnerClickListener implements DialogInterface.OnClickListener {
    public final View dialogView;
    public final Pair item;
    public final int position;
    public final CompanyRegisteredInfoStep step;

    public FilterSignOwnerClickListener(CompanyRegisteredInfoStep companyRegisteredInfoStep, Pair pair, View view, int i) {
        this.step = companyRegisteredInfoStep;
        this.item = pair;
        this.dialogView = view;
        this.position = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CompanyRegisteredInfoStep companyRegisteredInfoStep = this.step;
        Pair pair = this.item;
        View view = this.dialogView;
        int ownerPosition = this.position;
        int initialIndex = CompanyRegisteredInfoStep.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(companyRegisteredInfoStep, "this$0");
        Intrinsics.checkNotNullParameter(pair, "$item");
        String first = (String) pair.component1();
        String second = (String) pair.component2();
        MutableStateFlow signatureOwners = companyRegisteredInfoStep.getViewModel().signatureOwners;
        ArrayList newOwners = new ArrayList();
        // A for-each over a null value throws NullPointerException, so the owner list must already
        // be set.
        Iterable currentOwners = (Iterable) companyRegisteredInfoStep.getViewModel().signatureOwners.getValue();
        ArrayList remaining = new ArrayList();
        // Keep every owner except the first one that matches the removed item
        boolean removed = false;
        for (Object obj : currentOwners) {
            Pair owner = (Pair) obj;
            // Only the first owner that matches on both the first and the second value is dropped,
            // so one edit removes a single entry.
            if (!removed && Intrinsics.areEqual(owner.component1(), first) && Intrinsics.areEqual(owner.component2(), second)) {
                removed = true;
            } else {
                remaining.add(obj);
            }
        }
        newOwners.addAll(remaining);
        // A new list is published rather than the current value being changed in place.
        signatureOwners.setValue(newOwners);
        TextInputLayout nationalCodeLayout = (TextInputLayout) view.findViewById(R.id.edit_nat_code_of_sign_owner);
        Intrinsics.checkNotNullExpressionValue(nationalCodeLayout, "dialogView.edit_nat_code_of_sign_owner");
        TextInputLayout fullNameLayout = (TextInputLayout) view.findViewById(R.id.edit_full_name_of_sign_owner);
        Intrinsics.checkNotNullExpressionValue(fullNameLayout, "dialogView.edit_full_name_of_sign_owner");
        // This runs after the filtered list is stored, so the new owner is added to a list that no
        // longer holds the old entry.
        companyRegisteredInfoStep.addSignatureOwner(nationalCodeLayout, fullNameLayout, ownerPosition);
    }
}

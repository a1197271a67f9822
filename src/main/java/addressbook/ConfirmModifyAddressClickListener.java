/*
 * Click handler for a confirm dialog. It starts a coroutine in the shared view model's scope that
 * runs ModifyAddressLambda with the given address model, then dismisses the dialog.
 */
package addressbook;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment;
import io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel;
import io.nordadex.stadroid.profile.data.model.ModifyAddressModel;

import kotlinx.coroutines.BuildersKt;

public final class ConfirmModifyAddressClickListener implements View.OnClickListener {
   public final MyAddressBookFragment fragment;
   public final ModifyAddressModel addressModel;
   public final AlertDialog dialog;

   public ConfirmModifyAddressClickListener(MyAddressBookFragment fragment, ModifyAddressModel addressModel, AlertDialog dialog) {
      this.fragment = fragment;
      this.addressModel = addressModel;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      MyAddressBookFragment fragment = this.fragment;
      ModifyAddressModel addressModel = this.addressModel;
      AlertDialog dialog = this.dialog;
      MyAddressBookSharedViewModel viewModel = fragment.getViewModel();
      // The job runs in viewModelScope, not in the fragment's scope, so it lasts as long as the
      // view model and outlives the dialog. launch returns at once, so dismiss runs before the
      // modification finishes.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ModifyAddressLambda(viewModel, addressModel, null));
      dialog.dismiss();
   }
}

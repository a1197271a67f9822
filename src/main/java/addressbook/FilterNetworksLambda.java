/*
 * Runs when a cryptocurrency is chosen or cleared on the add-address screen. It stores the symbol
 * as the view model's lastQuery, narrows cachedNetworks to that symbol's networks, and puts them
 * into viewModel.addresses. It then switches the form between two states. With no symbol, the
 * prompt shows and the currency and network sections are hidden. With a symbol, the currency name
 * and icon show and the network section opens with its select prompt. The address, name and tag
 * fields are hidden and cleared, and the selected network is reset.
 */
package addressbook;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.ui3.CoinUtilsKt;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment;
import io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class FilterNetworksLambda extends Lambda implements Function1 {
   /**
    * The fragment whose view model and cached views this lambda reads and changes.
    */
   public final AddCryptocurrencyAddressFragment this$0;
   /**
    * Root view used to look up the currency name label and the icon. Other views are fetched
    * through getCachedView.
    */
   public final View $rootView;

   public FilterNetworksLambda(AddCryptocurrencyAddressFragment $this, View view) {
      super(1);
      this.this$0 = $this;
      this.$rootView = view;
   }

   @Override
   public final Object invoke(Object item) {
      // The item must be a String or null. Null means no currency is selected.
      String symbol = (String) item;
      AddCryptocurrencyAddressFragment fragment = this.this$0;
      MyAddressBookSharedViewModel viewModel = fragment.getViewModel();
      // lastQuery is set first because the filter and every later step compare against it.
      viewModel.lastQuery = symbol;
      Collection<?> networks = viewModel.cachedNetworks;
      // If cachedNetworks is null or empty, viewModel.addresses keeps its previous value.
      if (networks != null && !networks.isEmpty()) {
         Iterable<?> source = viewModel.cachedNetworks;
         ArrayList filtered;
         if (source != null) {
            // Keep only the networks of the selected currency.
            filtered = new ArrayList<>();
            for (Object network : source) {
               // areEqual is null-safe. With lastQuery "BTC", only networks whose symbol is "BTC"
               // are kept.
               if (Intrinsics.areEqual(((CryptocurrencyNetwork) network).getCryptocurrencySymbol(), viewModel.lastQuery)) {
                  filtered.add(network);
               }
            }
         } else {
            filtered = null;
         }
         // The filtered list replaces addresses even when it is empty.
         viewModel.addresses = filtered;
      }

      View rootView = this.$rootView;
      // A null symbol resets the form: the prompt text shows and the currency, selected group and
      // network section are hidden.
      if (fragment.getViewModel().lastQuery == null) {
         TextView currencyName = (TextView) fragment.getCachedView(R.id.label_currency_name);
         if (currencyName != null) {
            currencyName.setText(fragment.getString(R.string.select_crypto_type));
         }
         Group unselectedGroup = (Group) fragment.getCachedView(R.id.group_currency_unselected);
         unselectedGroup.setVisibility(View.VISIBLE);
         View currencyLabel = (TextView) fragment.getCachedView(R.id.label_currency);
         currencyLabel.setVisibility(View.GONE);
         Group selectedGroup = (Group) fragment.getCachedView(R.id.group_currency_selected);
         selectedGroup.setVisibility(View.GONE);
         View networkLayout = (ConstraintLayout) fragment.getCachedView(R.id.layout_network);
         networkLayout.setVisibility(View.GONE);
      } else {
         Group unselectedGroup = (Group) fragment.getCachedView(R.id.group_currency_unselected);
         unselectedGroup.setVisibility(View.GONE);
         View currencyLabel = (TextView) fragment.getCachedView(R.id.label_currency);
         currencyLabel.setVisibility(View.VISIBLE);
         Group selectedGroup = (Group) fragment.getCachedView(R.id.group_currency_selected);
         selectedGroup.setVisibility(View.VISIBLE);
         View networkLayout = (ConstraintLayout) fragment.getCachedView(R.id.layout_network);
         networkLayout.setVisibility(View.VISIBLE);
         // In this branch the name label is found through rootView, while the prompt branch uses
         // getCachedView.
         TextView currencyName = (TextView) rootView.findViewById(R.id.label_currency_name);
         if (currencyName != null) {
            String selectedSymbol = fragment.getViewModel().lastQuery;
            String text;
            // selectedSymbol is non-null in this branch, so the template gets the coin name as its
            // first argument and the symbol as its second.
            if (selectedSymbol != null) {
               String name = CoinUtilsKt.getCoinName(selectedSymbol, fragment.getContext());
               String template = fragment.getString(R.string.cryptocurrency_name_with_symbol_place_holder);
               text = String.format(template, name, fragment.getViewModel().lastQuery);
            } else {
               text = fragment.getViewModel().lastQuery;
               if (text == null) {
                  text = fragment.getString(R.string.cryptocurrency_type);
               }
            }
            currencyName.setText(text);
         }
         ImageView currencyImage = (ImageView) rootView.findViewById(R.id.image_currency);
         CoinUtilsKt.loadCurrencyIcon(currencyImage, fragment.getViewModel().lastQuery);
         View selectNetworkLabel = (TextView) fragment.getCachedView(R.id.label_select_network_type);
         selectNetworkLabel.setVisibility(View.VISIBLE);
         ((TextView) fragment.getCachedView(R.id.label_select_network_type))
                 .setText(fragment.getString(R.string.select_network_type));
         View selectedNetworkLabel = (TextView) fragment.getCachedView(R.id.label_selected_network);
         selectedNetworkLabel.setVisibility(View.GONE);
         View networkLabel = (TextView) fragment.getCachedView(R.id.label_network);
         networkLabel.setVisibility(View.GONE);
         View tagInput = (TextInputLayout) fragment.getCachedView(R.id.input_tag);
         tagInput.setVisibility(View.GONE);
         View addressInput = (TextInputLayout) fragment.getCachedView(R.id.input_address);
         addressInput.setVisibility(View.GONE);
         // Clearing the text also fires any TextWatchers attached to these fields.
         EditText addressEdit = ((TextInputLayout) fragment.getCachedView(R.id.input_address)).getEditText();
         if (addressEdit != null) {
            Editable text = addressEdit.getText();
            if (text != null) {
               text.clear();
            }
         }
         View addressNameInput = (TextInputLayout) fragment.getCachedView(R.id.input_address_name);
         addressNameInput.setVisibility(View.GONE);
         EditText addressNameEdit = ((TextInputLayout) fragment.getCachedView(R.id.input_address_name)).getEditText();
         if (addressNameEdit != null) {
            Editable text = addressNameEdit.getText();
            if (text != null) {
               text.clear();
            }
         }
         View tagInputAgain = (TextInputLayout) fragment.getCachedView(R.id.input_tag);
         tagInputAgain.setVisibility(View.GONE);
         EditText tagEdit = ((TextInputLayout) fragment.getCachedView(R.id.input_tag)).getEditText();
         if (tagEdit != null) {
            Editable text = tagEdit.getText();
            if (text != null) {
               text.clear();
            }
         }
         MyAddressBookSharedViewModel currentViewModel = fragment.getViewModel();
         // The selected network is dropped and isUpdatingLiveData set to false, so no network from
         // the previous currency stays chosen.
         currentViewModel.selectedNetwork = null;
         currentViewModel.isUpdatingLiveData.setValue(Boolean.FALSE);
      }
      // Unit is the return value Function1 requires.
      return Unit.INSTANCE;
   }
}

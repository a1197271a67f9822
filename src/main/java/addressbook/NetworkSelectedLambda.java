/*
 * Runs when a network is picked on the add-address screen. It stores the network as the view
 * model's selectedNetwork, sets isUpdatingLiveData to true, and shows the network's localized
 * chain name in place of the select prompt. It then shows the address input, the name input and
 * the add button. The tag input is shown only for networks that support tagged transactions.
 */
package addressbook;

import android.view.View;
import android.widget.TextView;

import chain.ChainNames;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment;
import io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NetworkSelectedLambda extends Lambda implements Function1 {
   public final AddCryptocurrencyAddressFragment this$0;

   public NetworkSelectedLambda(AddCryptocurrencyAddressFragment $this) {
      super(1);
      this.this$0 = $this;
   }

   @Override
   public final Object invoke(Object item) {
      CryptocurrencyNetwork it = (CryptocurrencyNetwork) item;
      MyAddressBookSharedViewModel viewModel = this.this$0.getViewModel();
      viewModel.selectedNetwork = it;
      viewModel.isUpdatingLiveData.setValue(Boolean.TRUE);
      TextView selectedNetworkLabel = (TextView)this.this$0.getCachedView(R.id.label_selected_network);
      // The network is read back from the view model, which now holds it. A null item, or a
      // network without a chain, gives the label null text, which displays as empty.
      CryptocurrencyNetwork selectedNetwork = this.this$0.getViewModel().selectedNetwork;
      String chain;
      String chainName;
      // ChainNames gives a string resource id for the chain, and the fragment's getString resolves
      // it in the current locale.
      if (selectedNetwork != null && (chain = selectedNetwork.getChain()) != null) {
         chainName = this.this$0.getString(ChainNames.localizeChainResource(chain));
      } else {
         chainName = null;
      }

      selectedNetworkLabel.setText((CharSequence)chainName);
      View selectedNetworkView = (TextView)this.this$0.getCachedView(R.id.label_selected_network);
      selectedNetworkView.setVisibility(View.VISIBLE);
      View selectNetworkLabel = (TextView)this.this$0.getCachedView(R.id.label_select_network_type);
      selectNetworkLabel.setVisibility(View.GONE);
      View networkLabel = (TextView)this.this$0.getCachedView(R.id.label_network);
      networkLabel.setVisibility(View.VISIBLE);
      View addressInput = (TextInputLayout)this.this$0.getCachedView(R.id.input_address);
      addressInput.setVisibility(View.VISIBLE);
      View addressNameInput = (TextInputLayout)this.this$0.getCachedView(R.id.input_address_name);
      addressNameInput.setVisibility(View.VISIBLE);
      View addButton = (MaterialButton)this.this$0.getCachedView(R.id.button_add_new_address);
      addButton.setVisibility(View.VISIBLE);
      View tagInput = (TextInputLayout)this.this$0.getCachedView(R.id.input_tag);
      CryptocurrencyNetwork network = this.this$0.getViewModel().selectedNetwork;
      // A null network counts as untagged. A network whose getSupportTaggedTransaction is true
      // shows input_tag, and any other hides it.
      boolean supportsTag = network != null ? network.getSupportTaggedTransaction() : false;
      tagInput.setVisibility(!supportsTag ? View.GONE : View.VISIBLE);
      return Unit.INSTANCE;
   }
}

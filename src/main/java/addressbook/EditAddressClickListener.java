/*
 * Edit-button handler for an address row. It passes the bound address, AddressAction.Edit and the
 * row's position to the adapter's listener.
 */
package addressbook;

import android.view.View;

import app.common.status.AddressAction;

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress;

import kotlin.jvm.functions.Function3;

public final class EditAddressClickListener implements View.OnClickListener {
   public final AddressListAdapter adapter;
   public final CryptocurrencyAddress address;
   public final AddressListAdapter.AddressViewHolder holder;

   public EditAddressClickListener(AddressListAdapter adapter, CryptocurrencyAddress address, AddressListAdapter.AddressViewHolder holder) {
      this.adapter = adapter;
      this.address = address;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      AddressListAdapter adapter = this.adapter;
      CryptocurrencyAddress address = this.address;
      AddressListAdapter.AddressViewHolder holder = this.holder;
      // The listener is read when the click happens, so one set after binding still receives the
      // event. If none is set, the click does nothing.
      Function3 listener = adapter.listener;
      if (listener != null) {
         // The position is taken at click time, so it reflects moves since binding. It can be
         // RecyclerView.NO_POSITION (-1) if the row has been removed.
         listener.invoke(address, AddressAction.Edit, holder.getAbsoluteAdapterPosition());
      }

   }
}

/*
 * Shows cryptocurrency addresses in a RecyclerView, with one row for each entry in
 * displayedAddresses. onCreateViewHolder inflates a row. The AddressViewHolder hides the edit and
 * delete controls if hideActions is set when the row is created. onBindViewHolder fills in the
 * name, the shortened address, the tag, the localized network name and the coin icon, then
 * attaches click listeners for edit, delete, copy and whole-row taps. The edit listener reports
 * back through listener with the address and its row position. Callers therefore set listener,
 * fill displayedAddresses, and set hideActions before any rows are created.
 */
package addressbook;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.status.AddressAction;

import chain.ChainNames;

import app.ui.observers.ActionClickListener;

import app.ui2.SwitchClickListener;

import app.ui3.CoinUtilsKt;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import trade.TradeItemClickListener;

public final class AddressListAdapter extends RecyclerView.Adapter {
   public boolean hideActions;
   /**
    * Callback that receives the address, the action and the row's absolute adapter position. The
    * edit click skips the call while this is null.
    */
   public Function3<? super CryptocurrencyAddress, ? super AddressAction, ? super Integer, Unit> listener;
   public final Context context;
   /**
    * Resources from a copy of the context's configuration with the locale forced to English, built
    * once in the constructor.
    */
   public Resources resources;
   /**
    * Rows that are shown. getItemCount and onBindViewHolder read only this list.
    */
   public List<CryptocurrencyAddress> displayedAddresses;
   public List<CryptocurrencyAddress> addresses;

   public AddressListAdapter(Context context) {
      this.context = context;
      // Copying the configuration leaves the context's own resources unchanged, so only the
      // derived context gets the English locale.
      Configuration config = new Configuration(context.getResources().getConfiguration());
      config.setLocale(Locale.ENGLISH);
      this.resources = context.createConfigurationContext(config).getResources();
      this.displayedAddresses = new ArrayList<>();
      this.addresses = new ArrayList<>();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      AddressViewHolder addressHolder = (AddressViewHolder)holder;
      // With an empty list nothing is bound. Otherwise position is assumed to be within displayedAddresses.
      if (!this.displayedAddresses.isEmpty()) {
         CryptocurrencyAddress address = this.displayedAddresses.get(position);
         ((TextView)addressHolder.rowView.findViewById(R.id.text_address_name)).setText(address.getName());
         ((TextView)addressHolder.rowView.findViewById(R.id.text_address)).setText(CoinUtilsKt.shortenText(address.getAddress()));
         View tagText = (TextView)addressHolder.rowView.findViewById(R.id.text_tag);
         String tag = address.getTag();
         // Tag text and tag label are both hidden when the tag is null or empty.
         tagText.setVisibility(tag != null && tag.length() != 0 ? View.VISIBLE : View.GONE);
         View tagLabel = (TextView)addressHolder.rowView.findViewById(R.id.label_tag);
         String labelTag = address.getTag();
         tagLabel.setVisibility(labelTag != null && labelTag.length() != 0 ? View.VISIBLE : View.GONE);
         ((TextView)addressHolder.rowView.findViewById(R.id.text_tag)).setText(address.getTag());
         TextView networkText = (TextView)addressHolder.rowView.findViewById(R.id.text_network);
         // ChainNames maps the chain to a string resource id. That id is resolved through the
         // row's own context, not through the English resources field.
         int chainNameRes = ChainNames.localizeChainResource(address.getChain());
         networkText.setText(addressHolder.rowView.getContext().getString(chainNameRes));
         ImageView coinImage = (ImageView)addressHolder.rowView.findViewById(R.id.image_coin);
         CoinUtilsKt.loadCurrencyIcon(coinImage, address.getCryptocurrencySymbol());
         View editButton = (ImageButton)addressHolder.rowView.findViewById(R.id.button_edit_address);
         // Listeners are created on every bind so each one holds the address now shown. The holder
         // is passed so the edit position is read when the click happens, not at bind time.
         editButton.setOnClickListener(new EditAddressClickListener(this, address, addressHolder));
         View deleteImage = (ImageView)addressHolder.rowView.findViewById(R.id.image_delete);
         deleteImage.setOnClickListener(new ActionClickListener(this, address, addressHolder, 1));
         View copyButton = (ImageButton)addressHolder.rowView.findViewById(R.id.copy_address);
         // The copy button is null-checked, so a row layout without it still binds without error.
         if (copyButton != null) {
            copyButton.setOnClickListener(new SwitchClickListener(address, addressHolder, 8));
         }

         // A tap on the whole row has its own listener, separate from the edit, delete and copy
         // controls.
         addressHolder.rowView.setOnClickListener(new TradeItemClickListener(this, address, addressHolder, 1));
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row to the parent itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_address_book_row, parent, false);
      return new AddressViewHolder(view);
   }

   @Override
   public final int getItemCount() {
      // Counts displayedAddresses, not addresses, so whatever list is displayed sets the number of
      // rows.
      return this.displayedAddresses.size();
   }

   /**
    * An inner class, so the constructor can read the adapter's hideActions.
    */
   public final class AddressViewHolder extends RecyclerView.ViewHolder {
      public static final int VIEW_TYPE = 0;
      public final View rowView;

      public AddressViewHolder(View rowView) {
         super(rowView);
         this.rowView = rowView;
         // hideActions is read only when a holder is created, so later changes do not affect
         // existing rows. INVISIBLE keeps the buttons' space.
         if (AddressListAdapter.this.hideActions) {
            View editButton = (ImageButton)rowView.findViewById(R.id.button_edit_address);
            editButton.setVisibility(View.INVISIBLE);
            View deleteImage = (ImageView)rowView.findViewById(R.id.image_delete);
            deleteImage.setVisibility(View.INVISIBLE);
         }

      }
   }
}

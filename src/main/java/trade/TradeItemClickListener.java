/*
 * Click listener whose three untyped fields mean different things per kind. Kind 0 reads them as a
 * trade fragment, a list adapter and an anchor view, and opens a non-modal popup list anchored to
 * the clicked view; its item taps go to TradeCurrencyItemClickListener. Any other kind reads them
 * as an address adapter, an address and its view holder, and forwards the tap to the adapter's
 * listener as an ADDRESS action.
 */
package trade;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.exbito.app.R;

import app.common.status.AddressAction;
import addressbook.AddressListAdapter;
import kotlin.jvm.functions.Function3;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress;
import dimens.DimensionsKt;
public final class TradeItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final Object extra;
    /**
     * Decides how owner, payload and extra are cast; objects of the wrong types throw
     * ClassCastException on click.
     */
    public final int kind;

    public TradeItemClickListener(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TradeFragment host = (TradeFragment) owner;
                android.widget.ListAdapter adapter = (android.widget.ListAdapter) payload;
                View anchor = (View) extra;
                ListPopupWindow listPopupWindow = new ListPopupWindow(host.requireContext(), null, R.attr.listPopupWindowStyle, 0);
                // The popup anchors to the clicked view, while extra is handed on as the view used
                // for the layout-mode change in the item listener.
                listPopupWindow.setAnchorView(view);
                listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
                listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
                // The list content is sized as 200 dp converted to pixels, while the window itself
                // wraps its content.
                listPopupWindow.setContentWidth(DimensionsKt.dpToPx(host, 200));
                listPopupWindow.setModal(false);
                listPopupWindow.setAdapter(adapter);
                listPopupWindow.setOnItemClickListener(new TradeCurrencyItemClickListener(host, anchor, listPopupWindow));
                listPopupWindow.show();
                return;
            }
            default: {
                AddressListAdapter addressAdapter = (AddressListAdapter) owner;
                CryptocurrencyAddress cryptocurrencyAddress = (CryptocurrencyAddress) payload;
                AddressListAdapter.AddressViewHolder holder = (AddressListAdapter.AddressViewHolder) extra;
                Function3 itemListener = addressAdapter.listener;
                // With no listener the tap is ignored; the position is read at click time, so it
                // reflects moves since the holder was bound.
                if (itemListener != null) {
                    itemListener.invoke(cryptocurrencyAddress, AddressAction.ADDRESS, holder.getAbsoluteAdapterPosition());
                }
                return;
            }
        }
    }
}

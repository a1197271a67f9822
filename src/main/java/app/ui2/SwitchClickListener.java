/*
 * A single OnClickListener that dispatches on a numeric kind to one of many click behaviours. Each
 * behaviour casts the stored target and payload to the types that kind expects. The kinds cover a
 * snackbar action, address-form submission during verification, row callbacks for several list
 * adapters, a dialog action, a trade volume tooltip, a referral QR dialog, and opening a
 * withdrawal link. Any kind without its own case runs the withdrawal branch. A kind paired with
 * the wrong objects fails with ClassCastException at click time. The Intrinsics checks throw
 * NullPointerException, naming the parameter, when a required object is null.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.kyc.presentation.EvidenceIrAddresseFragment;
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt;
import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.Withdraw;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import app.telrenex.ui.TelreNexAdapter;
import app.market.list.MarketListAdapter;
import app.giftcard.list.GiftCardReceiptAdapter;
import app.giftcard.coroutines.CurrencyBalanceAdapter;
import addressbook.AddressListAdapter;
import app.banking.ui.BankCardAdapter;
import app.banking.ui.StringUtilsKt;
import app.banking.ui.DigitWatcher;
import app.deposit.ui.BankListAdapter;
import app.ext.FragmentKt;
import app.referral2.SaveQrCodeClickListener;
import app.charity.DialogClickListener;
import app.ui3.CoinUtilsKt;
import app.ui3.DialogUtilsKt;
import app.ui3.TradeUtilsKt;
import app.widget.SnackbarHelper;
import barcode.QrDataKt;
import app.market.QrCodeEncoder;
import android.content.DialogInterface;
import app.util.AndroidUtils;
import views.ViewUtils;
import views.ViewInflater;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 11 have their own case, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * The first object of the pair; its type depends on kind. For example, it is the snackbar to
     * dismiss for kind 0 and the action to run for kind 4.
     */
    public final Object target;
    /**
     * The second object of the pair. For example, it is the listener to run for kind 0 and the
     * dialog to dismiss for kind 4.
     */
    public final Object payload;

    /**
     * Kind is the last argument here, though it is the first field, so callers pass target,
     * payload and then kind.
     */
    public SwitchClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Snackbar action: run the listener, then dismiss the snackbar (public dismiss(); the action event code is internal)
                ((View.OnClickListener)payload).onClick(view);
                ((Snackbar)target).dismiss(); break;

            // Address step of verification. In review mode, the full address is joined into one
            // line and sent; otherwise only the postal code is sent. Each path sends only after
            // validateFields passes with the matching flag.
            case 1: {
                EvidenceIrAddresseFragment fragment = (EvidenceIrAddresseFragment) target;
                View rootView = (View) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(rootView, "$view");
                if (fragment.reviewMode) {
                    EditText provinceText = ((TextInputLayout) rootView.findViewById(R.id.province)).getEditText();
                    Editable province = provinceText != null ? provinceText.getText() : null;
                    EditText cityText = ((TextInputLayout) rootView.findViewById(R.id.city)).getEditText();
                    Editable city = cityText != null ? cityText.getText() : null;
                    EditText residenceText = ((TextInputLayout) rootView.findViewById(R.id.residence_address)).getEditText();
                    Editable residence = residenceText != null ? residenceText.getText() : null;
                    EditText postalCodeText = ((TextInputLayout) rootView.findViewById(R.id.postal_code)).getEditText();
                    // String.valueOf turns a missing edit text into the text "null", and the
                    // concatenation below does the same for the other null parts. Parts "A", "B",
                    // "C" and "123" give "A B C 123".
                    String postalCode = String.valueOf(postalCodeText != null ? postalCodeText.getText() : null);
                    String address = province + " " + city + " " + residence + " " + postalCode;
                    if (fragment.validateFields(rootView, true)) {
                        // The joined address is the first argument and the second is null, the
                        // reverse of the non-review call below.
                        fragment.getViewModel().submitAddress(address, null);
                        MaterialButton nextButton = (MaterialButton) rootView.findViewById(R.id.button_next);
                        Intrinsics.checkNotNullExpressionValue(nextButton, "view.button_next");
                        // The next button shows loading only once a submit has actually been made.
                        ViewUtils.showLoading(nextButton);
                    }
                } else if (fragment.validateFields(rootView, false)) {
                    EditText postalCodeText = ((TextInputLayout) rootView.findViewById(R.id.postal_code)).getEditText();
                    // A tag keyed by the postal_code id marks that a DigitWatcher is already
                    // attached, so repeated clicks never stack more watchers on the same field.
                    if (postalCodeText != null && postalCodeText.getTag(R.id.postal_code) == null) {
                        postalCodeText.addTextChangedListener(new DigitWatcher(postalCodeText));
                        postalCodeText.setTag(R.id.postal_code, Boolean.TRUE);
                    }

                    VerificationViewModel viewModel = fragment.getViewModel();
                    EditText postalCodeInput = ((TextInputLayout) rootView.findViewById(R.id.postal_code)).getEditText();
                    // Only the postal code goes out on this path, as the second argument, with the
                    // address slot null.
                    viewModel.submitAddress(null,
                            String.valueOf(postalCodeInput != null ? postalCodeInput.getText() : null));
                } break;
            }
            // The module title at the holder's absolute adapter position goes to the callback, but
            // only when a callback is set. The holder is rebound either way.
            case 2: {
                TelreNexAdapter adapter = (TelreNexAdapter) target;
                TelreNexAdapter.HeaderViewHolder holder = (TelreNexAdapter.HeaderViewHolder) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Function1 onModuleClick = adapter.onModuleClick;
                if (onModuleClick != null) {
                    onModuleClick.invoke(adapter.moduleTitles.get(holder.getAbsoluteAdapterPosition()));
                }

                holder.bind(); break;
            }
            // Checkbox toggle on a market row. Checking adds the market name to the checkedItems
            // list while that list holds fewer names than selectedIndex, which serves as the
            // limit. Otherwise the box is unchecked again and a message naming the limit is shown.
            // Unchecking removes the name.
            case 3: {
                MarketListAdapter.MarketRowHolder holder = (MarketListAdapter.MarketRowHolder) target;
                MarketListAdapter adapter = (MarketListAdapter) payload;

                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                int pos = holder.getBindingAdapterPosition();
                // Positions outside the sorted list, NO_POSITION (-1) included, make the click do
                // nothing.
                if (pos >= 0 && pos < adapter.marketSortedList.size()) {
                    if (holder.binding.checkBox.isChecked()) {
                        // With a limit of 3 and 2 names checked, 2 < 3, so the name is added. With
                        // 3 already checked, the check is undone. A selectedIndex of -1 always
                        // takes the reject path.
                        if (adapter.selectedIndex != -1) {
                            Object list = adapter.checkedItems.getValue();
                            Intrinsics.checkNotNull(list);
                            if (((List) list).size() < adapter.selectedIndex) {
                                Object selected = adapter.checkedItems.getValue();
                                Intrinsics.checkNotNull(selected);
                                ((List) selected).add(adapter.marketSortedList.get(pos).getMarket().getName());
                                MutableLiveData checkedItems = adapter.checkedItems;
                                // The same list object is mutated in place and then reposted, so
                                // observers hear of the change. postValue delivers it on the main
                                // thread later, not at once.
                                checkedItems.postValue(checkedItems.getValue());
                                // Leaves the switch so the reject path below is skipped.
                                break;
                            }
                        }

                        holder.binding.checkBox.setChecked(false);
                        ConstraintLayout rootLayout = holder.binding.rootLayout;
                        Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.rootView");
                        String string = holder.binding.getRoot().getContext().getString(R.string.max_select_item);
                        Intrinsics.checkNotNullExpressionValue(string, "binding.root.context.get\u2026R.string.max_select_item)");
                        // Puts the limit into the max_select_item format string; Arrays.copyOf
                        // only builds the varargs array.
                        String message = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(adapter.selectedIndex)}, 1));
                        Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
                        SnackbarHelper.showMessage(rootLayout, message);
                    } else {
                        Object list = adapter.checkedItems.getValue();
                        Intrinsics.checkNotNull(list);
                        ((List) list).remove(adapter.marketSortedList.get(pos).getMarket().getName());
                        MutableLiveData checkedItems = adapter.checkedItems;
                        checkedItems.postValue(checkedItems.getValue());
                    }
                }
                break;
            }
            // The action runs before the dialog is dismissed, so it still sees the dialog open.
            case 4: {
                Function0 action = (Function0) target;
                DialogInterface dialog = (DialogInterface) payload;
                action.invoke();
                dialog.dismiss(); break;
            }
            // Builds a two-line minimum and maximum volume message for the selected market and
            // currency. It shows the message as a tooltip on the quote volume label through the
            // parent TradeFragment.
            case 5: {
                HorizontalTradeFragment fragment = (HorizontalTradeFragment) target;
                View rootView = (View) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(rootView, "$view");
                try {
                    // The currency is read here only for the coin name; the amount formatting
                    // below reads selectedCurrency again each time.
                    Currency currency = (Currency) fragment.getViewModel().selectedCurrency.getValue();
                    String symbol;
                    String coinName;
                    if (currency != null && (symbol = currency.getSymbol()) != null) {
                        coinName = CoinUtilsKt.getCoinName(symbol, fragment.requireContext());
                    } else {
                        coinName = null;
                    }

                    String minLabel = fragment.getString(R.string.min_vol);
                    Intrinsics.checkNotNullExpressionValue(minLabel, "getString(R.string.min_vol)");
                    String maxLabel = fragment.getString(R.string.max_vol);
                    Intrinsics.checkNotNullExpressionValue(maxLabel, "getString(R.string.max_vol)");
                    Market market = (Market) fragment.getViewModel().selectedMarket.getValue();
                    BigDecimal quoteMin;
                    String minVolume;
                    if (market != null && (quoteMin = market.getQuoteMin()) != null) {
                        // Amounts are formatted for the selected currency and then stripped of
                        // trailing zeros. A missing market or quoteMin leaves minVolume null,
                        // which prints as "null" in the message.
                        minVolume = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMin, (Currency) fragment.getViewModel().selectedCurrency.getValue()));
                    } else {
                        minVolume = null;
                    }

                    Market currentMarket = (Market) fragment.getViewModel().selectedMarket.getValue();
                    BigDecimal quoteMax;
                    String maxVolume;
                    if (currentMarket != null && (quoteMax = currentMarket.getQuoteMax()) != null) {
                        maxVolume = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMax, (Currency) fragment.getViewModel().selectedCurrency.getValue()));
                    } else {
                        maxVolume = null;
                    }

                    // With labels "Min" and "Max", volumes 10 and 5000 and coin name "X", the
                    // message is "Min 10 X \nMax 5000 X", split over two lines by the newline.
                    String message = minLabel + " " + minVolume + " " + coinName + " \n" + maxLabel + " " + maxVolume + " " + coinName;
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // 8388611 is Gravity.START and 8388613 is Gravity.END; right-to-left layouts
                    // get START.
                    int gravity = ViewUtils.isRtl(context) ? 8388611 : 8388613;

                    TradeFragment tradeFragment = null;
                    Fragment parentFragment = fragment.getParentFragment();
                    // The tooltip is shown only when this fragment sits inside a TradeFragment;
                    // under any other parent, the click has no visible effect.
                    if (parentFragment instanceof TradeFragment) {
                        tradeFragment = (TradeFragment) parentFragment;
                    }

                    if (tradeFragment != null) {
                        tradeFragment.showVerificationTooltip((MaterialTextView) rootView.findViewById(R.id.label_quote_vol), message, gravity);
                    }
                } catch (Exception e) {
                    // Failures while building the tooltip are ignored
                }
                break;
            }
            // Clicks are ignored when no callback is set or the holder is unbound at NO_POSITION.
            // Otherwise, the receipt at the binding position in the current list goes to the
            // callback.
            case 6: {
                GiftCardReceiptAdapter adapter = (GiftCardReceiptAdapter) target;
                RecyclerView.ViewHolder holder = (GiftCardReceiptAdapter.ReceiptViewHolder) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Function1 onItemClick = adapter.onItemClick;
                if (onItemClick != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    GiftCardReceipt receipt = (GiftCardReceipt) adapter.getCurrentList().get(holder.getBindingAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(receipt, "getItem(bindingAdapterPosition)");
                    onItemClick.invoke(receipt);
                } break;
            }
            case 7: {
                CurrencyBalanceAdapter adapter = (CurrencyBalanceAdapter) target;
                RecyclerView.ViewHolder holder = (CurrencyBalanceAdapter.BalanceViewHolder) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Function1 balanceClickListener = adapter.balanceClickListener;
                // The click is ignored when no callback is set or the row is unbound. The item
                // comes from the differ's current list at the binding position.
                if (balanceClickListener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    Object item = adapter.getCurrentList().get(holder.getBindingAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(item, "currentList[bindingAdapterPosition]");
                    balanceClickListener.invoke(item);
                } break;
            }
            // Copies the row's address to the clipboard under the label "address" and confirms
            // with a snackbar on the row. A null, empty or whitespace-only address does nothing.
            case 8: {
                CryptocurrencyAddress item = (CryptocurrencyAddress) target;
                AddressListAdapter.AddressViewHolder holder = (AddressListAdapter.AddressViewHolder) payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                String address = item.getAddress();
                boolean blank;
                if (address != null && !StringsKt.isBlank(address)) {
                    blank = false;
                } else {
                    blank = true;
                }

                if (!blank) {
                    Context context = holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    AndroidUtils.copyToClipboard(context, "address", address);
                    View itemView = holder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    SnackbarHelper.showMessageRes(itemView, R.string.copied_to_clipboard);
                } break;
            }
            // The card captured for this row goes to the more-options callback only when one is
            // set.
            case 9: {
                BankCardAdapter adapter = (BankCardAdapter) target;
                BankCard card = (BankCard) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Function1 onMoreClickListener = adapter.onMoreClickListener;
                if (onMoreClickListener != null) {
                    onMoreClickListener.invoke(card);
                } break;
            }
            // Shows a dialog with the referral link encoded as a QR image above the link text. It
            // has buttons to save the image and to share.
            case 10: {
                ReferralFragment fragment = (ReferralFragment) target;
                String referralLink = (String) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(referralLink, "$referralLink");
                String title = fragment.getString(R.string.your_personal_invitation_code);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.your_personal_invitation_code)");
                LinearLayout container = new LinearLayout(fragment.requireContext());
                // The QR image sits above the link text.
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                container.setOrientation(LinearLayout.VERTICAL);
                container.setGravity(Gravity.CENTER);
                TextView linkView = new TextView(fragment.requireContext());
                // -2 is WRAP_CONTENT for both width and height.
                linkView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                linkView.setText(referralLink);
                QrCodeEncoder generator = QrCodeEncoder.INSTANCE;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The bitmap is built once and shared by the image view and the save-button
                // listener, so the saved image matches the one shown.
                Bitmap qrBitmap = generator.encode(QrDataKt.buildQrData(context, referralLink)).getBitmap();
                ImageView qrView = new ImageView(fragment.requireContext());
                // -1 is MATCH_PARENT; adjustViewBounds below keeps the QR image's aspect ratio
                // within that space.
                qrView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                Context leftContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(leftContext, "requireContext()");
                // 45 dp side padding and 16 dp top padding inset the QR image, and the bottom
                // padding stays 0.
                int left = ViewInflater.dpToPx(leftContext, 45);
                Context topContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(topContext, "requireContext()");
                int top = ViewInflater.dpToPx(topContext, 16);
                Context rightContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(rightContext, "requireContext()");
                qrView.setPadding(left, top, ViewInflater.dpToPx(rightContext, 45), 0);
                qrView.setAdjustViewBounds(true);
                qrView.setImageBitmap(qrBitmap);
                container.addView(qrView);
                container.addView(linkView);
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0).setTitle(title)
                        .setView(container).setNegativeButton(R.string.save_in_gallery, new SaveQrCodeClickListener(qrBitmap, fragment))
                        .setPositiveButton(R.string.send_to_firends, new DialogClickListener(fragment, 1));
                Intrinsics.checkNotNullExpressionValue(builder, "MaterialAlertDialogBuild\u2026formClick()\n            }");
                AlertDialog dialog = builder.show();
                // The buttons are styled after show, because AlertDialog.getButton returns them
                // only once the dialog has been created.
                DialogUtilsKt.styleDialogButtons(dialog);
                // -2 is BUTTON_NEGATIVE (the save button) and -1 is BUTTON_POSITIVE (the share
                // button); each gets a start-side icon.
                dialog.getButton(-2).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_round_save_24, 0, 0, 0);
                dialog.getButton(-1).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);
                break;
            }
            // The bank number captured for this row goes to the account callback only when one is
            // set.
            case 11: {
                BankListAdapter adapter = (BankListAdapter) target;
                Object bankNumber = payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(bankNumber, "$bankNumber");
                Function1 onAccountClick = adapter.onAccountClick;
                if (onAccountClick != null) {
                    onAccountClick.invoke(bankNumber);
                } break;
            }
            // Any kind above 11, or below 0, lands here. A withdrawal with a link opens it in a
            // custom tab from the fragment; without one, a not-available message is shown on the
            // fragment's view.
            default: {
                Withdraw withdraw = (Withdraw) target;
                TransactionDetailFragment fragment = (TransactionDetailFragment) payload;
                Intrinsics.checkNotNullParameter(withdraw, "$withdraw");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (withdraw.getLink() != null) {
                    String link = withdraw.getLink();
                    // The link is read again after the null check, and this second value is what
                    // gets checked and opened.
                    Intrinsics.checkNotNull(link);
                    FragmentKt.openCustomTabFromFragment(fragment, link);
                } else {
                    View fragmentView = fragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(fragmentView, "requireView()");
                    SnackbarHelper.showMessage(fragmentView, fragment.getString(R.string.not_available));
                }
            }
        }
    }
}

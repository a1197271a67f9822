/*
 * Reformats an amount in an EditText as the user types. afterTextChanged detaches the watcher and
 * converts the text to Latin digits. It adds a leading zero, trims fraction digits to the
 * currency's scale and drops a second point. It then regroups the text with the shared
 * AmountFormatter, restores the cursor and reattaches.
 */
package app.ui4;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.StringTokenizer;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.banking.ui.StringUtilsKt;

public final class AmountFormatWatcher implements TextWatcher {
    public Currency currency;

    /**
     * The formatter keeps no fields, so one instance serves every watcher.
     */
    public static final AmountFormatter formatter = new AmountFormatter();
    public EditText editText;

    public AmountFormatWatcher(EditText editText, Currency currency) {
        this.editText = editText;
        this.currency = currency;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        try {
            //this will prevent from infinite loop
            editText.removeTextChangedListener(this);

            int cursorComplement;

            // Cursor and length are read before any edit, so the cursor can later shift by however
            // many characters the rewrite adds or removes.
            int cursorPosition = editText.getSelectionStart();
            int charCount = editText.getText().length();

            // Number formatting
            String custom = StringUtilsKt.toLatinDigits(editText.getText().toString());
            if (!custom.isEmpty()) {

                // Typing ".5" becomes "0.5" in both the field and the working copy, which keeps
                // their indexes aligned for the trimming below.
                if (StringsKt.startsWith(custom, ".", false)) {
                    s.insert(0, "0");
                    custom = "0" + custom;
                }

                if (currency != null){
                    String smallestUnit = CollectionsKt.getOrNull(StringsKt.split(custom, new String[]{"."}, false, 0), 1);
                    // Example: with a smallest-unit scale of 2, "12.3456" has the fraction "3456";
                    // start is 3 and end is 5, so the field and the copy both become "12.34".
                    if (smallestUnit != null && smallestUnit.length() > Math.abs(currency.getSmallestUnitScale())){
                        int start = StringsKt.indexOf(custom, ".", 0, false) + 1;
                        int end =  start + Math.abs(currency.getSmallestUnitScale());
                        s.replace(end, custom.length(), "");
                        custom = custom.substring(0, end);
                    }

                    // Drop a second decimal point
                    int firstIndex = StringsKt.indexOf(custom, '.', 0, false);
                    int lastIndex = StringsKt.indexOf(custom, '.', firstIndex + 1, false);
                    // For "1.2.3", firstIndex is 1 and lastIndex is 3, so the field becomes
                    // "1.23"; with one point or none, lastIndex is -1 and nothing changes.
                    if (lastIndex > 0) {
                        s.replace(lastIndex, lastIndex + 1, "");
                    }
                }

                // The field is read again so the edits made through s are included, and commas
                // from the previous pass are stripped before regrouping.
                String amount = editText.getText().toString();
                String origAmount = new Regex(",").replace(amount, "");
                editText.setText(formatter.format(origAmount));
                // move cursor pointer
                cursorComplement = editText.getText().length() - charCount + cursorPosition;

                // Example: "1234" with the cursor at 4 becomes "1,234", so the cursor goes to 5 -
                // 4 + 4 = 5; a negative result skips setSelection.
                if (cursorComplement>=0){
                    editText.setSelection(cursorComplement);
                }
            }

            editText.addTextChangedListener(this);
        }catch (Exception e){
            //this will prevent from infinite loop
            editText.addTextChangedListener(this);
        }
    }

    /**
     * Groups the integer part of an amount by thousands with commas.
     */
    public static final class AmountFormatter {
        /**
         * Worked example: "1234567.89" splits into "1234567" and "89", the loop puts a comma
         * before every fourth digit from the right, and the result is "1,234,567.89".
         */
        public final String format(String str) {

            String amountBeforeDecimal = "";
            String amountAfterDecimal = "";

            if(str.length() == 0)
                return "";

            StringTokenizer lst = new StringTokenizer(str, ".");

            // Only the first two tokens are used, and StringTokenizer skips empty tokens, so "12."
            // yields the single token "12." and takes the else branch.
            if( lst.countTokens() > 1 ) {
                amountBeforeDecimal = lst.nextToken();
                amountAfterDecimal = lst.nextToken();
            } else {
                amountBeforeDecimal = str;
            }

            int amountLength = amountBeforeDecimal.length();

            String formattedNumber = "";
            int c = 0;

            amountLength--;
            // A trailing point, as in "12.", is moved to the end of the result and left out of the
            // grouping, which gives "12.".
            if( amountBeforeDecimal.charAt(amountLength) == '.') {
                formattedNumber += ".";
                amountLength--;
            }

            while (amountLength >= 0) {
                if (c == 3) {
                    formattedNumber = ',' + formattedNumber;
                    c = 0;
                }
                formattedNumber = amountBeforeDecimal.charAt(amountLength) + formattedNumber;
                c++;
                amountLength--;
            }

            if(amountAfterDecimal.length() > 0)
                formattedNumber += '.' + amountAfterDecimal;

            return formattedNumber;
        }
    }
}

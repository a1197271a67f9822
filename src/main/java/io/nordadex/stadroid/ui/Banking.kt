/*
 * Reads the bank list from a raw JSON resource and looks up a bank icon from an IBAN or card
 * number. Digits are converted to Latin first, and when several entries match, the last one wins.
 */
package io.nordadex.stadroid.ui

import android.content.Context
import com.exbito.app.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import errors.unjustifiedSilence
import textutil.toLatinDigits

/**
 * Puts a dash before every fourth character after the first, so "12345678" becomes "1234-5678".
 */
fun groupByFour(input: String): String = buildString {
    input.forEachIndexed { index, c ->
        if(index != 0 && index % 4 == 0)
            append("-")
        append(c)
    }
}


fun readBanks(context: Context): List<BankIIN> {
    val gson = Gson()
    val inputStream = context.resources.openRawResource(R.raw.banks)
    val bufferedReader = inputStream.bufferedReader()
    val list = object : TypeToken<List<BankIIN>>() {}.type
    // use closes the reader after parsing; the TypeToken keeps the List element type that erasure
    // would drop.
    return bufferedReader.use { gson.fromJson<List<BankIIN>>(it, list) }
}

fun String.findIconByIban(iinList: List<BankIIN>): String? = unjustifiedSilence {
    val iban = toLatinDigits(trim())
    if (iban.count() < 7)
        return@unjustifiedSilence null

    // Skips the country code and check digits, so "XX12345" gives "345"; this is matched as a
    // substring of each entry's ibanNBC.
    val iin = iban.substring(4, 7)

    iinList.lastOrNull {
        it.ibanNBC.contains(iin)
    }?.icon
}

fun String.findIconByPan(iinList: List<BankIIN>): String? = unjustifiedSilence {
    val pan = toLatinDigits(trim())
        .replace(" ", "")
        .replace("-", "")
        .replace("_", "")

    if (pan.count() < 6)
        return@unjustifiedSilence null

    // The first six digits must equal one of the entry's panIIN strings exactly.
    val iin = pan.substring(0, 6)

    iinList.lastOrNull {
        it.panIIN.contains(iin)
    }?.icon
}

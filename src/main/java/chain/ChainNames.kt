@file:JvmName("ChainNames")
package chain

import com.exbito.app.R

/** The string resource naming a network chain (R.string.chain_<chain>); a chain with none reads "not detected". */
fun String?.localizeChainResource(): Int =
    runCatching { R.string::class.java.getField("chain_" + this!!.lowercase()).getInt(null) }.getOrDefault(R.string.not_detected)

package app.market.depth

import android.content.Context
import java.math.BigDecimal

/** A depth interval as the pickers show it: the "show all" text for 0 (no grouping), else the step, e.g. "0.01". */
fun String.toReadableDistance(context: Context, showAllText: String): String =
    BigDecimal(this).let { if (it.signum() == 0) showAllText else it.stripTrailingZeros().toPlainString() }

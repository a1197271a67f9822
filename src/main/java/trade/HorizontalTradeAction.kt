package trade

/** An action of the horizontal trade screen that the shared click listener (i_2, kind 18) runs. */
fun interface HorizontalTradeAction { fun perform() }

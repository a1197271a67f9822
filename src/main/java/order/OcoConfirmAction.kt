package order

/** An OCO order's confirmation: app.listeners.ClickHandler's action 3 runs it on click. */
fun interface OcoConfirmAction {
    fun confirm()
}

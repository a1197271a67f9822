package io.nordadex.stadroid.ui

/** The banking screens' two-argument forms of [String.findIconByPan] and [String.findIconByIban]. */
fun findIconByPan(pan: String, iinList: List<BankIIN>): String? = pan.findIconByPan(iinList)
fun findIconByIban(iban: String, iinList: List<BankIIN>): String? = iban.findIconByIban(iinList)

/*
 * Builds paged bank-account data sources for one fiat symbol and publishes each new source through
 * LiveData.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.MutableLiveData

import androidx.paging.DataSource

class BankAccountDataSourceFactory(
    val fiatSymbol: String
) : DataSource.Factory<Int, BankAccount>() {
    val sourceLiveData = MutableLiveData<PageKeyedBankIdDataSource>()

    @Suppress("UNCHECKED_CAST")
    override fun create(): DataSource<Int, BankAccount> {
        val source = PageKeyedBankIdDataSource(BankIdType.ACCOUNT, fiatSymbol)
        // postValue lets create run off the main thread, and observers get the source later.
        sourceLiveData.postValue(source)
        return source as DataSource<Int, BankAccount>
    }
}

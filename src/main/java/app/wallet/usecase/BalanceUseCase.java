/*
 * Exposes balance overviews as LiveData, reached through the repository's local data source and
 * its balance overview DAO.
 */
package app.wallet.usecase;

import androidx.lifecycle.LiveData;

import app.wallet.repository.WalletRepository;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceUseCase {
    public final WalletRepository repository;

    public BalanceUseCase(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Every stored overview, as returned by the DAO's getAll.
     */
    public final LiveData<List<BalanceOverview>> observeBalanceOverviews() {
        return repository.localDataSource.dataSource.getBalanceOverviewDao().getAll();
    }

    /**
     * The single overview matching assetName; a null name is rejected before the DAO is reached.
     */
    public final LiveData<BalanceOverview> observeBalanceOverview(String assetName) {
        Intrinsics.checkNotNullParameter(assetName, "assetName");
        return repository.localDataSource.dataSource.getBalanceOverviewDao().getByAssetName(assetName);
    }
}

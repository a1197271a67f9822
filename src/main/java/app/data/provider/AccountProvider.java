package app.data.provider;

/**
 * Holds the shared MarketRepository; it exposes no operations of its own.
 */
public final class AccountProvider {
    public final app.market.repository.MarketRepository repository;

    public AccountProvider(@org.jetbrains.annotations.NotNull()
    app.market.repository.MarketRepository repository) {
        super();
        this.repository = repository;
    }
}

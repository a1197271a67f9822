/*
 * Holds a single non-null SessionCleaner passed at construction and exposes it as a final public
 * field.
 */
package app.market.holder;

import app.session5.SessionCleaner;

import kotlin.jvm.internal.Intrinsics;

public final class MarketRepositoryHolder
{
	public final SessionCleaner repository;
	public MarketRepositoryHolder(SessionCleaner repository)
	{
		Intrinsics.checkNotNullParameter(repository, "repository");
		this.repository = repository;
	}
}

package charity;

import io.nordadex.stadroid.data.ParseApiResult;

import nv.m_2;

import py.x_2;

import rv.d_2;

import charity.remote.SessionClearer;

public final class SessionLocalDataSource extends ParseApiResult {
	public final x_2 ioDispatcher;
	public final SessionClearer remoteDataSource;

	public SessionLocalDataSource(x_2 ioDispatcher, SessionClearer remoteDataSource) {
		this.ioDispatcher = ioDispatcher;
		this.remoteDataSource = remoteDataSource;
	}

	/**
	 * Returns its result directly, so callers never suspend here.
	 */
	@Override
	public final Object clearSession(d_2<? super m_2> continuation) {
		return m_2.a;
	}
}

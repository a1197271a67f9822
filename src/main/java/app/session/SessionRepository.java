package app.session;

import io.nordadex.stadroid.data.ParseApiResult;

import app.session6.ParseSessionRepository;

import nv.m_2;

import py.b0_2;
import py.x_2;

public final class SessionRepository extends ParseApiResult {

  public final x_2 ioDispatcher;
  public final ParseSessionRepository remoteDataSource;

  public SessionRepository(x_2 ioDispatcher, ParseSessionRepository remoteDataSource) {
    super();
    b0_2.h(ioDispatcher, "ioDispatcher");
    b0_2.h(remoteDataSource, "remoteDataSource");
    this.ioDispatcher = ioDispatcher;
    this.remoteDataSource = remoteDataSource;
  }

  /**
   * Does no work: returns m_2.a at once without using the dispatcher or the remote source.
   */
  @Override
  public final Object clearSession(rv.d_2<? super m_2> completion) {
    return m_2.a;
  }
}

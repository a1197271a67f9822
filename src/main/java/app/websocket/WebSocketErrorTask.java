/*
 * A Runnable that holds an owner object and a Throwable, and when run casts the Throwable to
 * Exception and passes it, labelled "websocket error", to method i of the owner's this$0
 * transport.
 */
package app.websocket;

import engineio.transport.t_2;

import app.websocket.e;
import cp.e$a;

import java.util.logging.Logger;

public final class WebSocketErrorTask implements Runnable {
    @Override
    public final void run() {
        t_2 transport = owner.this$0;
        Exception exception = (Exception) error;
        Logger logger = e.p;
        transport.i("websocket error", exception);
    }

    public WebSocketErrorTask(e$a owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    public final e$a owner;
    public final Throwable error;
}

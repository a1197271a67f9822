/*
 * Base for engine.io client transports. Subclasses supply doOpen, doClose and doWrite, while close
 * and send queue work on EventThread and check readyState there before calling them. The
 * constructor copies connection settings from an Options object but leaves readyState unset. Until
 * a subclass assigns it, close does nothing and send fails.
 */
package engineio.transport;

import io.socket.engineio.client.EngineIOException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xy.j0;
import io.socket.thread.EventThread;

public abstract class Transport extends io.socket.emitter.Emitter {

    public enum ReadyState {
        OPENING,
        OPEN,
        CLOSED,
        PAUSED;

        @Override
        public String toString() {
            // Lowercases the constant name, so OPEN prints as "open".
            return super.toString().toLowerCase();
        }
    }

    public String name;
    public String protocol;
    public String hostname;
    public int port;
    public Map<String, String> query;
    public boolean secure;
    public boolean timestampRequests;
    public String path;
    public okhttp3.WebSocket.Factory sslContext;
    public okhttp3.Call.Factory hostnameVerifier;
    public Map<String, List<String>> extraHeaders;

    public ReadyState readyState;
    public boolean writable;

    public Transport(Options opts) {
        this.hostname = opts.hostname;
        this.protocol = opts.protocol;
        this.port = opts.port;
        this.secure = opts.secure;
        this.query = opts.query;
        this.path = opts.path;
        this.timestampRequests = opts.timestampRequests;
        this.sslContext = opts.sslContext;
        this.hostnameVerifier = opts.hostnameVerifier;
        this.extraHeaders = opts.extraHeaders;
    }

    public static class Options {
        public String hostname;
        public String protocol;
        /**
         * -1 marks port and timeout as unset. The Transport constructor copies port but not
         * timeout.
         */
        public int port = -1;
        public boolean secure;
        public boolean timestampRequests;
        public HashMap query;
        public okhttp3.WebSocket.Factory sslContext;
        public okhttp3.Call.Factory hostnameVerifier;
        public int timeout = -1;
        public Map<String, List<String>> extraHeaders;
        public String path;
    }

    public abstract void doOpen();

    public abstract void doClose();

    public abstract void doWrite(io.socket.engineio.parser.Packet[] packets);

    public final void onClose() {
        // The state becomes CLOSED before a is called with "close", so code reached from that call
        // already sees the closed state.
        this.readyState = ReadyState.CLOSED;
        a("close");
    }

    public final void onPacket(io.socket.engineio.parser.Packet packet) {
        a("packet", packet);
    }

    public final Transport onError(String cause, Exception error) {
        a("error", new EngineIOException(cause, error));
        return this;
    }

    public final Transport close() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // Only an OPENING or OPEN transport is closed, and onClose then sets CLOSED. A
                // second close queued later therefore finds CLOSED and skips doClose.
                if (readyState == ReadyState.OPENING || readyState == ReadyState.OPEN) {
                    doClose();
                    onClose();
                }
            }
        });

        return this;
    }

    public final void send(io.socket.engineio.parser.Packet[] packets) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // The state is checked when the task runs on the event thread, not when send is
                // called. The exception is therefore raised on that thread rather than to send's
                // caller.
                if (readyState != ReadyState.OPEN) {
                    throw new RuntimeException("Transport not open");
                }
                doWrite(packets);
            }
        });
    }
}

/*
 * Holds a packet's type, ids, namespace and payload; id defaults to -1, as does type without an
 * argument.
 */
package app.json;

public final class Packet<T> {
    public int type;
    public int id = -1;
    public int ackId;
    public String namespace;
    public T data;
    public Packet() {
        type = -1;
    }
    public Packet(int type) {
        this.type = type;
    }
    public Packet(int type, T data) {
        this.type = type;
        this.data = data;
    }
}

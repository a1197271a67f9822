// Stands in for the Crisp SDK's entity kinds (hosted chat, not served): the in-tree AppUtils.buildId
// prefixes an id with a kind's value.
package im.crisp.client.internal.model;

public final class Entity {
    public static final class Type {
        private final String value;

        public Type(String value) { this.value = value; }

        public String getValue() { return value; }
    }
}

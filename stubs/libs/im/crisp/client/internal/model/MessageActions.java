// Stands in for the Crisp SDK's message actions (hosted chat, not served): the listener an identity picker row reports to.
package im.crisp.client.internal.model;

public final class MessageActions {
    public interface ActionListener {
    }
}

// Stands in for the Crisp SDK's field message content (hosted chat, not served); the in-tree adapter only hands it to its row.
package im.crisp.client.internal.content;

public final class FieldContent {
}

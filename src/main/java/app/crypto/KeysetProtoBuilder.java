/*
 * Builds a keyset info message from a keyset message: the primary key id, then one info entry per
 * key, in the keyset's key order. Each value is read from the source message and written with a
 * static setter on the builder's message, and the same builder call comes before every write. The
 * copy includes no key material.
 */
package app.crypto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import keysetproto.KeysetInfoMessage;
import keysetproto.KeysetMessage;
import trade.OrderSide;
import keysetproto.OutputPrefix;

import java.nio.charset.Charset;

public final class KeysetProtoBuilder {
    public static final int DEFAULT_VERSION = 0;

    static {
        // The returned charset is discarded, so the lookup itself is the only thing that runs when
        // the class loads.
        Charset.forName("UTF-8");
    }

    // Copies the primary key id and, per key, its type URL, status, output prefix and id (no key material).
    public static KeysetInfoMessage toKeyset(KeysetMessage keyset) {
        GeneratedMessageLite.Builder builder = KeysetInfoMessage.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        builder.m();
        KeysetInfoMessage.setPrimaryKeyId((KeysetInfoMessage) builder.e_3, primaryKeyId);
        // An empty key list yields an info message that carries only the primary key id.
        for (KeysetMessage.KeyMessage key : keyset.getKeyList()) {
            GeneratedMessageLite.Builder keyInfoBuilder = KeysetInfoMessage.KeyInfoMessage.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            keyInfoBuilder.m();
            KeysetInfoMessage.KeyInfoMessage.setTypeUrl((KeysetInfoMessage.KeyInfoMessage) keyInfoBuilder.e_3, typeUrl);
            OrderSide status = key.getStatus();
            keyInfoBuilder.m();
            KeysetInfoMessage.KeyInfoMessage.setStatus((KeysetInfoMessage.KeyInfoMessage) keyInfoBuilder.e_3, status);
            OutputPrefix outputPrefixType = key.getOutputPrefixType();
            keyInfoBuilder.m();
            KeysetInfoMessage.KeyInfoMessage.setOutputPrefixType((KeysetInfoMessage.KeyInfoMessage) keyInfoBuilder.e_3, outputPrefixType);
            int keyId = key.getKeyId();
            keyInfoBuilder.m();
            KeysetInfoMessage.KeyInfoMessage.setKeyId((KeysetInfoMessage.KeyInfoMessage) keyInfoBuilder.e_3, keyId);
            // Each key's info builder is finished before its entry is appended, so every key gets
            // its own entry; the outer builder is finished only after the loop.
            KeysetInfoMessage.KeyInfoMessage keyInfo = (KeysetInfoMessage.KeyInfoMessage) keyInfoBuilder.j();
            builder.m();
            KeysetInfoMessage.addKeyInfo((KeysetInfoMessage) builder.e_3, keyInfo);
        }
        return (KeysetInfoMessage) builder.j();
    }
}

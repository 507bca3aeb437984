package parser;

import android.util.Pair;

import com.squareup.wire.Message;

import java.io.IOException;

/**
 * Decodes a command's body into its request id and message, so a response can be matched to the
 * request that waits for it.
 */
public interface MessageParser<T extends Message> {
    Pair<String, T> parse(byte[] data) throws IOException;
}

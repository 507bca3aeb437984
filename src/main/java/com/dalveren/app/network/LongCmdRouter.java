/*
 * Dispatches long-command payloads to registered ResponseProcessor instances, chosen by the
 * payload's first two bytes. register fills a ProcessorRegistry keyed "serviceId_commandType", and
 * parse and handle both call findProcessor on the raw bytes before delegating. When no processor
 * matches, parse returns an "UNKNOWN" pair holding the helper's unknown response, while handle
 * does nothing.
 */
package com.dalveren.app.network;

import android.util.Pair;

import com.dalveren.app.network.processors.extended.RequestProcessorHelper;
import com.dalveren.app.network.processors.extended.ResponseProcessor;
import com.dalveren.protocol.action.Command;
import com.squareup.wire.Message;

import processor.BaseProcessor;

import java.io.IOException;
import java.util.HashMap;

public class LongCmdRouter extends BaseProcessor implements parser.MessageParser<Message> {

    public final ProcessorRegistry registry = new ProcessorRegistry();

    public LongCmdRouter() {
    }

    /**
     * A processor with the same service id and command type as an earlier one replaces it, because
     * the registry stores it in a HashMap under that key.
     */
    public void register(ResponseProcessor<? extends Message> processor) {
        registry.add(processor);
    }

    @Override
    public int getCommandId() {
        return Command.CMD_LONG_CMD.getValue();
    }

    @Override
    public Pair<String, Message> parse(byte[] bytes) throws IOException {
        ResponseProcessor<? extends Message> processor = findProcessor(bytes);
        if (processor == null) {
            return new Pair<>("UNKNOWN", RequestProcessorHelper.getUnknownResp());
        } else {
            // Unchecked cast: the processor's parsed pair is exposed as a plain Message pair,
            // whatever its own message type.
            return (Pair<String, Message>) processor.parseData(bytes);
        }
    }

    @Override
    public void handle(byte[] bytes, int i) throws IOException {
        ResponseProcessor<? extends Message> processor = findProcessor(bytes);
        if (processor == null) {
            return;
        }
        processor.handleData(bytes);
    }

    // The first two bytes carry the service id and the command type
    public final ResponseProcessor<? extends Message> findProcessor(byte[] bytes) {
        // A null payload or one shorter than three bytes yields null. Masking with 255 reads each
        // byte as unsigned, so bytes 0x85 and 0x02 give serviceId 133 (not -123) and the key
        // "133_2".
        if (bytes != null && bytes.length >= 3) {
            int serviceId = bytes[0] & 255;
            int commandType = bytes[1] & 255;
            return registry.lookup(serviceId, commandType);
        } else {
            return null;
        }
    }

    public static class ProcessorRegistry {
        public final HashMap<String, ResponseProcessor<? extends Message>> processors;

        public ProcessorRegistry() {
            processors = new HashMap<>();
        }

        public ResponseProcessor<? extends Message> lookup(int serviceId, int commandType) {
            String key = ProcessorRegistry.buildKey(serviceId, commandType);
            return processors.get(key);
        }

        public void add(ResponseProcessor<? extends Message> processor) {
            String key = ProcessorRegistry.keyOf(processor);
            processors.put(key, processor);
        }

        public static String buildKey(int serviceId, int commandType) {
            // The underscore keeps pairs apart, so (1, 23) gives "1_23" and (12, 3) gives "12_3".
            return "" + serviceId + "_" + commandType;
        }

        public static String keyOf(ResponseProcessor<? extends Message> processor) {
            return buildKey(processor.getServiceId(), processor.getCommandType());
        }
    }
}

/*
 * Wraps a single int64 order_id as an immutable Wire protobuf message. The nested Builder gathers
 * the value, build() passes it to the private constructor, and equality and a cached hash depend
 * on order_id alone.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgCustomerServiceEntrance extends Message {

    public static final Long DEFAULT_ORDER_ID = 0L;
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long order_id;

    private ChatMsgCustomerServiceEntrance(Builder builder) {
        this(builder.order_id);
        setBuilder(builder);
    }

    public ChatMsgCustomerServiceEntrance(Long order_id) {
        this.order_id = order_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgCustomerServiceEntrance)) {
            return false;
        }
        ChatMsgCustomerServiceEntrance other = (ChatMsgCustomerServiceEntrance) obj;
        return equals(order_id, other.order_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Long.hashCode folds the high and low 32 bits, so order_id 5 hashes to 5 and is
            // cached. An order_id of 0, or null, yields 0, which is never cached and is recomputed
            // on each call.
            result = order_id != null ? order_id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgCustomerServiceEntrance> {

        public Long order_id;

        public Builder() {
        }

        /**
         * A null message leaves order_id null after the base constructor runs.
         */
        public Builder(ChatMsgCustomerServiceEntrance message) {
            super(message);
            if (message == null) {
                return;
            }
            this.order_id = message.order_id;
        }

        public Builder order_id(Long order_id) {
            this.order_id = order_id;
            return this;
        }

        @Override
        public ChatMsgCustomerServiceEntrance build() {
            return new ChatMsgCustomerServiceEntrance(this);
        }
    }

}

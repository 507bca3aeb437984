/*
 * Carries a request identifier and an IntegrationLink as a Wire protobuf message under tags 1 and
 * 2. Callers fill the mutable Builder through chained setters and call build(), which runs the
 * private constructor that copies both fields and then hands the builder to the Message base. The
 * public constructor sets the same fields without that step. Instances are immutable, and equals
 * and hashCode cover exactly these two fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetIntegrationLinkRequest extends Message {

    public static final String DEFAULT_REQUESTID = "";
    private static final long serialVersionUID = 0;
    @ProtoField(
        tag = 1,
        type = Message.Datatype.STRING
    )
    public final String requestid;
    @ProtoField(tag = 2)
    public final IntegrationLink link;

    /**
     * Field copying goes through the public constructor so both paths assign the fields the same
     * way; setBuilder runs only on the builder path.
     */
    private SetIntegrationLinkRequest(SetIntegrationLinkRequest.Builder builder) {
        this(builder.requestid, builder.link);
        setBuilder(builder);
    }

    public SetIntegrationLinkRequest(String requestid, IntegrationLink link) {
        this.requestid = requestid;
        this.link = link;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SetIntegrationLinkRequest)) {
            return false;
        } else {
            SetIntegrationLinkRequest o = (SetIntegrationLinkRequest) obj;
            return this.equals(this.requestid, o.requestid) && this.equals(this.link, o.link) ? true : false;
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose real hash is 0, such as one with both fields null, recomputes it on
        // every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.requestid != null ? this.requestid.hashCode() : 0;
            result = result * 37 + (this.link != null ? this.link.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetIntegrationLinkRequest> {

        public String requestid;
        public IntegrationLink link;

        public Builder() {
        }

        public Builder(SetIntegrationLinkRequest message) {
            super(message);
            if (message != null) {
                this.requestid = message.requestid;
                this.link = message.link;
            }

        }

        public SetIntegrationLinkRequest.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public SetIntegrationLinkRequest.Builder link(IntegrationLink link) {
            this.link = link;
            return this;
        }

        public SetIntegrationLinkRequest build() {
            return new SetIntegrationLinkRequest(this);
        }
    }
}

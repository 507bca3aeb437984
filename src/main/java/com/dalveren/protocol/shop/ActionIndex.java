/*
 * Immutable Wire protobuf message of twelve numeric fields, three INT64 and nine INT32, each null
 * when unset. Callers fill the nested Builder through chained setters or by copying an existing
 * message. build() then runs the private constructor, which passes all twelve builder fields in
 * tag order to the public constructor and then hands the builder to the Message base. equals
 * compares every field with null-safe checks, and hashCode folds the same fields in the same order
 * into a cached value, so the two stay consistent.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ActionIndex extends Message
{

    /**
     * Fixed version for Java serialization; keeping it unchanged lets instances serialized earlier
     * still be read after compatible edits to the class.
     */
    private static final long serialVersionUID = 0L;
    /**
     * All defaults are zero, but the constructors here never fall back to them, so a field left
     * unset stays null and any reader must either handle null or apply these constants itself.
     */
    public static final Long DEFAULT_ACTION_ID = Long.valueOf(0L);
    public static final Long DEFAULT_USERID = Long.valueOf(0L);
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_TASKID = Integer.valueOf(0);
    public static final Integer DEFAULT_CREATETIME = Integer.valueOf(0);
    public static final Integer DEFAULT_STATUS = Integer.valueOf(0);
    public static final Integer DEFAULT_ACTION_CATE = Integer.valueOf(0);
    public static final Long DEFAULT_GROUPID = Long.valueOf(0L);
    public static final Integer DEFAULT_GROUPED_COUNT = Integer.valueOf(0);
    public static final Integer DEFAULT_APP_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_PLATFORM_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_UNREAD_STATUS = Integer.valueOf(0);
    /**
     * Tags 1 to 12 are the field numbers written on the wire; renumbering a field or changing its
     * datatype, such as INT32 to INT64, breaks reading of messages already encoded.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long action_id;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long userid;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer taskid;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer createtime;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer status;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer action_cate;
    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long groupid;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer grouped_count;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer app_type;
    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer platform_type;
    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer unread_status;

    /**
     * Assigns arguments as given, with no validation. Several Integer parameters sit side by side,
     * so swapping two of them still compiles; the Builder's named setters avoid that, and its
     * private constructor depends on this exact parameter order.
     */
    public ActionIndex(Long action_id, Long userid, Integer type, Integer taskid, Integer createtime, Integer status, Integer action_cate, 
            Long groupid, Integer grouped_count, Integer app_type, Integer platform_type, Integer unread_status)
    {
        this.action_id = action_id;
        this.userid = userid;
        this.type = type;
        this.taskid = taskid;
        this.createtime = createtime;
        this.status = status;
        this.action_cate = action_cate;
        this.groupid = groupid;
        this.grouped_count = grouped_count;
        this.app_type = app_type;
        this.platform_type = platform_type;
        this.unread_status = unread_status;
    }

    /**
     * Returns early on identity; otherwise the other object must be an ActionIndex with all twelve
     * fields matching. The inherited null-safe helper treats two nulls as equal, and the checks
     * run in tag order and stop at the first difference.
     */
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof ActionIndex))
        {
            return false;
        } else
        {
            obj = (ActionIndex)obj;
            return equals(action_id, ((ActionIndex) (obj)).action_id) && equals(userid, ((ActionIndex) (obj)).userid) && equals(type, ((ActionIndex) (obj)).type) && equals(taskid, ((ActionIndex) (obj)).taskid) && equals(createtime, ((ActionIndex) (obj)).createtime) && equals(status, ((ActionIndex) (obj)).status) && equals(action_cate, ((ActionIndex) (obj)).action_cate) && equals(groupid, ((ActionIndex) (obj)).groupid) && equals(grouped_count, ((ActionIndex) (obj)).grouped_count) && equals(app_type, ((ActionIndex) (obj)).app_type) && equals(platform_type, ((ActionIndex) (obj)).platform_type) && equals(unread_status, ((ActionIndex) (obj)).unread_status);
        }
    }

    /**
     * Returns the cached value when the inherited hashCode field is non-zero; otherwise it
     * computes, stores and returns the hash. A hash of exactly 0 cannot be told apart from "not
     * cached", so such a message is recomputed on each call.
     */
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            int actionIdHash;
            int useridHash;
            int typeHash;
            int taskidHash;
            int createtimeHash;
            int statusHash;
            int actionCateHash;
            int groupidHash;
            int groupedCountHash;
            int appTypeHash;
            int platformTypeHash;
            int unreadStatusHash;
            // Each null field contributes 0, the same as a field holding 0, so those two cases
            // collide in the hash even though equals still tells them apart.
            if (action_id != null)
            {
                actionIdHash = action_id.hashCode();
            } else
            {
                actionIdHash = 0;
            }
            if (userid != null)
            {
                useridHash = userid.hashCode();
            } else
            {
                useridHash = 0;
            }
            if (type != null)
            {
                typeHash = type.hashCode();
            } else
            {
                typeHash = 0;
            }
            if (taskid != null)
            {
                taskidHash = taskid.hashCode();
            } else
            {
                taskidHash = 0;
            }
            if (createtime != null)
            {
                createtimeHash = createtime.hashCode();
            } else
            {
                createtimeHash = 0;
            }
            if (status != null)
            {
                statusHash = status.hashCode();
            } else
            {
                statusHash = 0;
            }
            if (action_cate != null)
            {
                actionCateHash = action_cate.hashCode();
            } else
            {
                actionCateHash = 0;
            }
            if (groupid != null)
            {
                groupidHash = groupid.hashCode();
            } else
            {
                groupidHash = 0;
            }
            if (grouped_count != null)
            {
                groupedCountHash = grouped_count.hashCode();
            } else
            {
                groupedCountHash = 0;
            }
            if (app_type != null)
            {
                appTypeHash = app_type.hashCode();
            } else
            {
                appTypeHash = 0;
            }
            if (platform_type != null)
            {
                platformTypeHash = platform_type.hashCode();
            } else
            {
                platformTypeHash = 0;
            }
            if (unread_status != null)
            {
                unreadStatusHash = unread_status.hashCode();
            } else
            {
                unreadStatusHash = 0;
            }
            // Folds the twelve hashes in tag order with multiplier 37; int arithmetic wraps on
            // overflow, which a hash tolerates. Example: if only platform_type 1 and unread_status
            // 2 are set, every earlier term is 0 and the result is 1*37+2 = 39.
            hashCode = ((((((((((actionIdHash * 37 + useridHash) * 37 + typeHash) * 37 + taskidHash) * 37 + createtimeHash) * 37 + statusHash) * 37 + actionCateHash) * 37 + groupidHash) * 37 + groupedCountHash) * 37 + appTypeHash) * 37 + platformTypeHash) * 37 + unreadStatusHash;
            result = hashCode;
        }
        return result;
    }

    /**
     * Private, so build() is the only path from builder state to a message; setBuilder then lets
     * the Message base take what the builder carries, such as unknown fields kept from decoding.
     */
    private ActionIndex(ActionIndex.Builder builder)
    {
        this(builder.action_id, builder.userid, builder.type, builder.taskid, builder.createtime, builder.status, builder.action_cate, builder.groupid, builder.grouped_count, builder.app_type, builder.platform_type, builder.unread_status);
        setBuilder(builder);
    }


    /**
     * Mutable holder whose public fields can be set directly or through setters that each return
     * this for chaining. Nothing is checked before build(), so any field may be null in the
     * result.
     */
    public static final class Builder extends Message.Builder<ActionIndex>
    {

        public Long action_id;
        public Long userid;
        public Integer type;
        public Integer taskid;
        public Integer createtime;
        public Integer status;
        public Integer action_cate;
        public Long groupid;
        public Integer grouped_count;
        public Integer app_type;
        public Integer platform_type;
        public Integer unread_status;

        public Builder action_cate(Integer action_cate)
        {
            this.action_cate = action_cate;
            return this;
        }

        public Builder action_id(Long action_id)
        {
            this.action_id = action_id;
            return this;
        }

        /**
         * Each call creates a new message from the builder's current values, so the builder can be
         * changed and built again without affecting messages already built.
         */
        @Override
        public ActionIndex build()
        {
            return new ActionIndex(this);
        }

        public Builder app_type(Integer app_type)
        {
            this.app_type = app_type;
            return this;
        }

        public Builder createtime(Integer createtime)
        {
            this.createtime = createtime;
            return this;
        }

        public Builder grouped_count(Integer grouped_count)
        {
            this.grouped_count = grouped_count;
            return this;
        }

        public Builder groupid(Long groupid)
        {
            this.groupid = groupid;
            return this;
        }

        public Builder platform_type(Integer platform_type)
        {
            this.platform_type = platform_type;
            return this;
        }

        public Builder status(Integer status)
        {
            this.status = status;
            return this;
        }

        public Builder taskid(Integer taskid)
        {
            this.taskid = taskid;
            return this;
        }

        public Builder type(Integer type)
        {
            this.type = type;
            return this;
        }

        public Builder unread_status(Integer unread_status)
        {
            this.unread_status = unread_status;
            return this;
        }

        public Builder userid(Long userid)
        {
            this.userid = userid;
            return this;
        }

        public Builder()
        {
        }

        /**
         * Starts from an existing message so a few fields can be changed before building again.
         * super receives the message first, and a null argument leaves all twelve fields null, as
         * the empty constructor does.
         */
        public Builder(ActionIndex actionindex)
        {
            super(actionindex);
            if (actionindex == null)
            {
                return;
            } else
            {
                action_id = actionindex.action_id;
                userid = actionindex.userid;
                type = actionindex.type;
                taskid = actionindex.taskid;
                createtime = actionindex.createtime;
                status = actionindex.status;
                action_cate = actionindex.action_cate;
                groupid = actionindex.groupid;
                grouped_count = actionindex.grouped_count;
                app_type = actionindex.app_type;
                platform_type = actionindex.platform_type;
                unread_status = actionindex.unread_status;
                return;
            }
        }
    }


}

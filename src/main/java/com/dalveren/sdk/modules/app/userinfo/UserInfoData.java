/*
 * Holds a user's profile fields as public values; the nested Builder collects them and build()
 * passes it to the private constructor, which copies each field onto a new instance. Only userId
 * has a fluent setter, so other builder fields are set by direct assignment before build().
 */
package com.dalveren.sdk.modules.app.userinfo;

public class UserInfoData {
    public String username;
    public long userId;
    public long shopId;
    public String avatarUrl;
    public String nickname;
    public String email;
    public String phone;
    public String country;
    public boolean verified;
    public int level;
    public String sessionToken;
    public boolean active;

    private UserInfoData(Builder builder) {
        username = builder.username;
        userId = builder.userId;
        shopId = builder.shopId;
        avatarUrl = builder.avatarUrl;
        nickname = builder.nickname;
        email = builder.email;
        phone = builder.phone;
        country = builder.country;
        verified = builder.verified;
        level = builder.level;
        sessionToken = builder.sessionToken;
        active = builder.active;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Unset fields keep Java defaults: null strings, 0 for ids and level, false for the booleans;
     * e.g. new Builder().setUserId(42).build() yields userId 42 and shopId 0.
     */
    public static final class Builder {
        public String username;
        public long userId;
        public long shopId;
        public String avatarUrl;
        public String nickname;
        public String email;
        public String phone;
        public String country;
        public boolean verified;
        public int level;
        public String sessionToken;
        public boolean active;

        public Builder() {
        }

        public UserInfoData build() {
            return new UserInfoData(this);
        }

        public Builder setUserId(long val) {
            userId = val;
            return this;
        }
    }
}

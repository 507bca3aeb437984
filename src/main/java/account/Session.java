/*
 * Holds a session's token, user id, shop id and username under the JSON keys shopee_token, userid,
 * shopid and username, and exposes them through plain getters. Instances come from the nested
 * Builder, which is filled by chained setters or by direct writes to its public fields. build()
 * hands the builder to the constructor, which copies every value through the builder's static
 * accessors.
 */
package account;

import api.model.BaseResponse2;
import com.google.gson.annotations.SerializedName;

public class Session extends BaseResponse2 {
    @SerializedName("shopee_token")
    private final String shopeeToken;
    @SerializedName("userid")
    private final String userId;
    @SerializedName("shopid")
    private final String shopId;
    @SerializedName("username")
    private final String username;

    /**
     * The values are copied at construction, so reusing or changing the builder afterwards leaves
     * this session unchanged; unset builder fields arrive as null.
     */
    public Session(Builder builder) {
        this.shopeeToken = Builder.getShopeeToken(builder);
        this.userId = Builder.getUserId(builder);
        this.shopId = Builder.getShopId(builder);
        this.username = Builder.getUsername(builder);
    }
    public String getShopId() {
        return shopId;
    }

    public String getShopeeToken() {
        return shopeeToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public static final class Builder {
        public String shopeeToken;
        public String userId;
        public String shopId;
        public String username;

        public static String getShopeeToken(Builder builder) {
            return builder.shopeeToken;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        public static String getShopId(Builder builder) {
            return builder.shopId;
        }

        public static String getUsername(Builder builder) {
            return builder.username;
        }

        public Session build() {
            return new Session(this);
        }

        /**
         * Each setter returns the same builder so calls chain, as in new
         * Builder().setUserId(id).setUsername(name).build(); shopId has no setter and is filled by
         * writing the public field.
         */
        public Builder setShopeeToken(String shopeeToken) {
            this.shopeeToken = shopeeToken;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }
    }

}

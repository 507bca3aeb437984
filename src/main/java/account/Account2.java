/*
 * Holds an account record whose five fields map to the JSON keys named in each @SerializedName,
 * and is created only through the nested Builder. Callers write the builder's public fields
 * directly; build() then passes the builder to the constructor, which copies each value out
 * through the builder's static accessors.
 */
package account;

import api.model.BaseResponse2;
import com.google.gson.annotations.SerializedName;

public class Account2 extends BaseResponse2 {
    @SerializedName("userid")
    private final String userId;
    @SerializedName("accountType")
    private final int accountType;
    @SerializedName("username")
    private final String username;
    @SerializedName("shopee_token")
    private final String shopeeToken;
    @SerializedName("shopid")
    private final String shopId;

    /**
     * The values are copied once, so later changes to the same builder don't reach this object;
     * any builder field never assigned arrives as null, or as 0 for accountType.
     */
    public Account2(Builder builder) {
        this.userId = Builder.getUserId(builder);
        this.accountType = Builder.getAccountType(builder);
        this.username = Builder.getUsername(builder);
        this.shopeeToken = Builder.getShopeeToken(builder);
        this.shopId = Builder.getShopId(builder);
    }

    /**
     * The builder has no setters, so values go straight into its public fields; the static getters
     * exist so the outer constructor can read them.
     */
    public static final class Builder {
        public int accountType;
        public String userId;
        public String username;
        public String shopId;
        public String shopeeToken;

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        public static int getAccountType(Builder builder) {
            return builder.accountType;
        }

        public static String getUsername(Builder builder) {
            return builder.username;
        }

        public static String getShopeeToken(Builder builder) {
            return builder.shopeeToken;
        }

        public static String getShopId(Builder builder) {
            return builder.shopId;
        }

        public Account2 build() {
            return new Account2(this);
        }
    }
}

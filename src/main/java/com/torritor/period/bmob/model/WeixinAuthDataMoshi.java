/*
 * Immutable holder for a Weixin access token, expiry value and openid, compared by value. Null
 * strings fail in the constructor with a NullPointerException naming the field. Because of that
 * check, hashCode and toString read the strings without guarding; expires_in is stored as given,
 * with no range check.
 */
package com.torritor.period.bmob.model;

import java.util.Objects;

public final class WeixinAuthDataMoshi {
    private final String access_token;
    private final long expires_in;
    private final String openid;

    /**
     * Both strings go through Objects.requireNonNull before any field is set.
     */
    public WeixinAuthDataMoshi(String access_token, long expires_in, String openid) {
        Objects.requireNonNull(access_token, "access_token");
        Objects.requireNonNull(openid, "openid");
        this.access_token = access_token;
        this.expires_in = expires_in;
        this.openid = openid;
    }

    public final String getAccessToken() {
        return access_token;
    }

    public final long getExpiresIn() {
        return expires_in;
    }

    public final String getOpenid() {
        return openid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeixinAuthDataMoshi)) {
            return false;
        }
        WeixinAuthDataMoshi that = (WeixinAuthDataMoshi) other;
        return Objects.equals(access_token, that.access_token)
                && expires_in == that.expires_in
                && Objects.equals(openid, that.openid);
    }

    @Override
    public int hashCode() {
        // Same scheme as the other auth holder: string hashes mixed with a factor of 31. The long
        // is folded as (int)(x ^ (x >>> 32)), so a value of 3600 fits in the low half and
        // contributes 3600. The strings need no null check, since the constructor rejected nulls.
        int result = access_token.hashCode() * 31;
        result = (result + (int) (expires_in ^ (expires_in >>> 32))) * 31;
        return result + openid.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("WeixinAuthDataMoshi(access_token=").append(access_token)
                .append(", expires_in=").append(expires_in)
                .append(", openid=").append(openid).append(')').toString();
    }
}

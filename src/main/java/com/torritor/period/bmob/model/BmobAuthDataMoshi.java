/*
 * Holds up to two login bindings, weixin and qq, and turns each into its plain auth-data object on
 * demand. Either field may be null, meaning that binding is absent; the matching to... method then
 * returns null instead of building an object. equals, hashCode and toString all cover both fields
 * and accept nulls.
 */
package com.torritor.period.bmob.model;

import java.util.Objects;

public final class BmobAuthDataMoshi {
    private final WeixinAuthDataMoshi weixin;
    private final GoogleAuthDataMoshi qq;

    public BmobAuthDataMoshi(WeixinAuthDataMoshi weixin, GoogleAuthDataMoshi qq) {
        this.weixin = weixin;
        this.qq = qq;
    }

    public final GoogleAuthData toGoogleAuthData() {
        if (qq != null) {
            return new GoogleAuthData(qq.getAccessToken(), qq.getExpiresIn(), qq.getOpenid());
        }
        return null;
    }

    public final WeixinAuthDataMoshi getWeixin() {
        return weixin;
    }

    public final WeixinAuthData toWeixinAuthData() {
        if (weixin != null) {
            return new WeixinAuthData(weixin.getAccessToken(),
                    weixin.getExpiresIn(),
                    weixin.getOpenid());
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BmobAuthDataMoshi)) {
            return false;
        }
        BmobAuthDataMoshi that = (BmobAuthDataMoshi) other;
        return Objects.equals(weixin, that.weixin) && Objects.equals(qq, that.qq);
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so two instances with both fields null hash to 0, which agrees
        // with equals, where two nulls are equal.
        int result = (weixin == null ? 0 : weixin.hashCode()) * 31;
        return result + (qq == null ? 0 : qq.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("BmobAuthDataMoshi(weixin=").append(weixin)
                .append(", qq=").append(qq)
                .append(')').toString();
    }
}

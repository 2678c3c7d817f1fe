package com.torritor.period.bmob.model;

// Always serialized with a null value, which clears the binding.
@AlwaysSerializeNulls
public final class UnbindWeixinAuthDataMoshi {
    /**
     * The field is final and initialized to null, so every instance holds null here.
     */
    private final WeixinAuthData weixin = null;

    public UnbindWeixinAuthDataMoshi(WeixinAuthData weixin) {
    }
}

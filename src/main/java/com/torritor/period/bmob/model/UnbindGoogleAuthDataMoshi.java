package com.torritor.period.bmob.model;

// Always serialized with a null value, which clears the binding.
@AlwaysSerializeNulls
public final class UnbindGoogleAuthDataMoshi {
    /**
     * The field is final and initialized to null, so every instance holds null here.
     */
    private final GoogleAuthData qq = null;

    public UnbindGoogleAuthDataMoshi(GoogleAuthData qq) {
    }
}

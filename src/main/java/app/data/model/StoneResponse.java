/*
 * Gson-mapped error payload that carries an optional message and code, read from the error_message
 * and error_code JSON keys. Equality, hashing and the text form cover both fields plus a data slot
 * that is always null.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StoneResponse {

    @SerializedName("error_message")
    public final String errorMessage = null;

    @SerializedName("error_code")
    public final Integer errorCode = null;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoneResponse)) return false;

        if (!Intrinsics.areEqual(errorMessage, ((StoneResponse) other).errorMessage)) return false;
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        if (!Intrinsics.areEqual(errorCode, ((StoneResponse) other).errorCode)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Either field may be null and then hashes to 0.
        int result = (errorMessage == null ? 0 : errorMessage.hashCode());
        // data is always null
        result = 31 * result + 0;
        result = 31 * result + (errorCode == null ? 0 : errorCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The data part is always printed as the literal null.
        return new StringBuilder("StoneResponse(errorMessage=").append((Object) errorMessage).append(", data=").append((Object) null).append(", errorCode=").append(errorCode).append(')').toString();
    }
}

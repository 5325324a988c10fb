/*
 * Holds a bearer token for HTTP requests. An empty or null token means guest. The public
 * constructor refuses empty tokens and points callers to the shared GUEST. Unparcelling maps an
 * empty token back to GUEST. resetToken, used after a refresh, replaces the token without checking
 * it.
 */
package io.privobex.android.sdk.authentication.identity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalderio.android.httptask.auth.TokenContainer;

public class Identity implements TokenContainer, Parcelable {

    public String token;

    public static final Identity GUEST = new Identity();

    public Identity() {
    }

    public Identity(@NonNull String token) {
        // The token is assigned before the check. A rejected Identity is never returned because
        // the constructor throws.
        this.token = token;

        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Please use Identity.GUEST instead.");
        }
    }

    public boolean isGuest() {
        return TextUtils.isEmpty(token);
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Accepts any value, including empty. An empty value makes isGuest return true.
     */
    public void resetToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

    public static final Creator<Identity> CREATOR = new Creator<Identity>() {
        @Override
        public Identity createFromParcel(Parcel in) {
            String token = in.readString();
            // An empty or null token returns the shared GUEST instance, not a new object.
            return TextUtils.isEmpty(token) ? Identity.GUEST : new Identity(token);
        }

        @Override
        public Identity[] newArray(int size) {
            return new Identity[size];
        }
    };

    @Override
    public String toString() {
        return "Identity{" +
                "token='" + token + '\'' +
                '}';
    }
}

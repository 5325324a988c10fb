/*
 * Used as an OkHttp Authenticator: when a response asks for authentication, it refreshes the
 * identity's token with a synchronous call and retries the request with the new credentials. A
 * refresh is attempted only while Credential holds an app key. The retry is abandoned after one
 * attempt. A successful refresh changes the shared Identity, so later requests built from it carry
 * the new token.
 */
package io.privobex.android.sdk.authentication.identity;

import android.text.TextUtils;

import com.jalderio.android.httptask.AuthorizationHandler;
import com.jalderio.android.httptask.auth.HttpDefaultAuth;

import io.privobex.android.sdk.authentication.credential.Credential;
import io.privobex.android.sdk.authentication.internal.AppApiEndpoint;
import io.privobex.android.sdk.authentication.internal.Utils;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;

public class TokenAuthenticator implements Authenticator {
    public final String host;
    public final Identity identity;

    public TokenAuthenticator(String host, Identity identity) {
        this.host = host;
        this.identity = identity;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // The first challenge has count 1 and triggers a refresh. If the retried request is
        // challenged again, the count is 2 and null stops OkHttp from retrying.
        if (responseCount(response) >= 2) {
            // Give up.
            return null;
        }

        boolean refreshed = refreshToken(host, identity);
        if (!refreshed) {
            return null;
        }

        Request.Builder requestBuilder = response.request().newBuilder();
        AuthorizationHandler.addCredentials(new HttpDefaultAuth(identity), requestBuilder);

        return requestBuilder.build();
    }

    /**
     * Counts this response plus each earlier one in its priorResponse chain, so an original
     * response followed by one retry gives 2.
     */
    private int responseCount(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }

    private boolean refreshToken(String appUrl, Identity identity) {
        // With no key from a successful Credential.validate, no refresh is attempted and the
        // challenge is returned to the caller.
        if (TextUtils.isEmpty(Credential.getKey())) {
            return false;
        }

        AppApiEndpoint appApiEndpoint = Utils.createAppRetrofit(appUrl).create(AppApiEndpoint.class);
        // The refresh request sends the current, rejected token.
        Call<AppApiEndpoint.TokenResponse> call = appApiEndpoint.refreshToken(identity.getToken());
        try {
            // This blocks the OkHttp thread that is handling the challenge until the refresh
            // finishes.
            retrofit2.Response<AppApiEndpoint.TokenResponse> response = call.execute();
            if (response.isSuccessful()) {
                String token = response.body().token;

                // An empty refreshed token counts as failure, so the identity keeps its old token
                // and the request is not retried.
                if (!TextUtils.isEmpty(token)) {
                    identity.resetToken(token);
                    return true;
                }
            }
        } catch (Exception e) {
            // ignore silently
            return false;
        }

        return false;
    }
}

/*
 * Retrofit sends each call as a form-encoded POST and reads the response JSON into the nested
 * classes, whose public field names match the JSON keys.
 */
package io.privobex.android.sdk.authentication.internal;

import proguard.annotation.KeepClassMembers;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The SDK licence server: validates the app and refreshes a member's token.
 */
public interface AppApiEndpoint {

    @FormUrlEncoded
    @POST("/api/v1/apps/validate")
    Call<AccountResult> validate(@Field("app_id") String appId, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("/api/v1/apps/refresh_token")
    Call<TokenResponse> refreshToken(@Field("token") String token);

    /**
     * Members are kept through shrinking so that the JSON converter can still match the fields by
     * name.
     */
    @KeepClassMembers
    class AccountResult {
        public String account_id;
        public String token;
    }

    @KeepClassMembers
    class TokenResponse {
        public String token;
    }
}

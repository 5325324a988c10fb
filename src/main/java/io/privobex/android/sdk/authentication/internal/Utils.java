package io.privobex.android.sdk.authentication.internal;

import android.os.Handler;
import android.os.Looper;

import com.jalderio.android.httptask.AuthorizationHandler;
import com.jalderio.android.httptask.auth.HttpDefaultAuth;
import com.jalderio.android.httptask.jaldeRioHttpUtils;

import io.privobex.android.sdk.authentication.identity.Identity;
import io.privobex.android.sdk.authentication.identity.TokenAuthenticator;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the Retrofit clients of the licence server and of the member APIs, on the shared client.
 */
public class Utils {

    public static Retrofit createAppRetrofit(String host) {
        return retrofit(host, jaldeRioHttpUtils.getOkHttpClient());
    }

    /**
     * Every request carries the identity's token; a 401 asks the licence server at authHost for a
     * new one (TokenAuthenticator).
     */
    public static Retrofit createMemberRetrofit(String host, String authHost, final Identity identity,
                                                Interceptor[] interceptors) {
        OkHttpClient.Builder builder = jaldeRioHttpUtils.getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    okhttp3.Request.Builder request = chain.request().newBuilder();
                    AuthorizationHandler.addCredentials(new HttpDefaultAuth(identity), request);
                    return chain.proceed(request.build());
                })
                .authenticator(new TokenAuthenticator(authHost, identity));
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return retrofit(host, builder.build());
    }

    /**
     * Callbacks run on the main thread, where the callers observe LiveData and touch the session.
     */
    private static Retrofit retrofit(String host, OkHttpClient client) {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl("https://" + host + "/")
                .client(client)
                .callbackExecutor(main::post)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();
    }
}

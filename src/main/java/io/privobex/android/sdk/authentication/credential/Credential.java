/*
 * Holds the SDK's app credential in static fields and fills them in by checking the app with the
 * account server. validate returns early if already authorized, fails without a context or after
 * an earlier rejection, and otherwise reads the manifest app id and signing-certificate hash. It
 * then sends both asynchronously, and ValidateCallback completes an intermediate task. A
 * continuation copies the returned token and account id into the statics or records a rejection.
 * Instances carry no fields of their own and exist only to move the static state through a Parcel.
 */
package io.privobex.android.sdk.authentication.credential;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.privobex.android.sdk.authentication.internal.AppApiEndpoint;
import io.privobex.android.sdk.authentication.internal.Utils;

import okio.ByteString;

import retrofit2.Call;

import util.AppContextHolder;

public final class Credential implements Parcelable {

    /**
     * All state is static, so every Credential instance and every caller in the process share
     * these values. setContext must be called before validate can do any work.
     */
    public static Context appContext;
    public static String token;
    public static boolean authorized;
    /**
     * Set when the server answered 4xx. While set, validate fails at once with
     * WrongInformationException. Nothing in this class clears it except unparcelling.
     */
    public static boolean invalidated;
    public static String accountId;

    /**
     * Unparcelling overwrites the static fields, so it replaces the process-wide state. The read
     * order must match writeToParcel.
     */
    private Credential(Parcel in) {
        token = in.readString();
        authorized = in.readByte() != 0;
        accountId = in.readString();
        invalidated = in.readByte() != 0;
    }

    public Credential() {
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in);
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    public static Context getContext() {
        return appContext;
    }

    public static void setContext(Context appContext) {
        Credential.appContext = appContext;
    }

    /**
     * Returns a task that succeeds once the credential is authorized. The checks run in order:
     * already authorized, missing context (IllegalStateException), previously rejected. Only after
     * these is a network request made.
     */
    public static Task<Void> validate() {
        TaskCompletionSource<Void> validationResult = new TaskCompletionSource<>();
        if (authorized) {
            validationResult.setResult(null);
            return validationResult.getTask();
        }

        final Context context = getContext();
        if (context == null) {
            //noinspection ThrowableInstanceNeverThrown
            validationResult.setException(new IllegalStateException());
            return validationResult.getTask();
        }

        if (invalidated) {
            Exception exception = new CredentialFailException.WrongInformationException();
            Log.e("Privobex\u00a0Credential", exception.toString());
            validationResult.setException(exception);
            return validationResult.getTask();
        }

        // Stays at its initial value if the package lookup fails or the metadata has no String
        // entry under the key.
        String appId = "";

        AppContextHolder contextHolder = new AppContextHolder(context);
        TaskCompletionSource<AppApiEndpoint.AccountResult> validation = new TaskCompletionSource<>();
        final Context applicationContext = getContext();
        // The validation request always goes to this fixed host, unlike TokenAuthenticator, which
        // is given its host.
        AppApiEndpoint appApiEndpoint = Utils.createAppRetrofit("app.privobex.net").create(AppApiEndpoint.class);
        if (applicationContext != null) {
            try {
                ApplicationInfo ai = applicationContext.getPackageManager().getApplicationInfo(
                        applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    Bundle bundle = ai.metaData;
                    if (bundle != null) {
                        Object value = bundle.get("io.privobex.sdk.ApplicationId");
                        // An Integer value is rejected with an IllegalArgumentException. It is not
                        // caught here, so validate throws synchronously instead of returning a
                        // failed task.
                        if (value instanceof String) {
                            appId = (String) value;
                        } else if (value instanceof Integer) {
                            throw new IllegalArgumentException("App Ids cannot be directly placed in the manifest." +
                                    "They must be placed in the string resource file.");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // appId stays empty
            }
        }

        String signatureStr = "";
        Signature[] signatures = {};
        try {
            signatures = applicationContext.getPackageManager().getPackageInfo(
                    applicationContext.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only the last signature's hash is kept. With two signing certificates, the SHA-1 hex of
        // the second one is sent.
        for (Signature signature : signatures) {
            signatureStr = ByteString.of(signature.toByteArray()).sha1().hex();
        }
        // The second argument has the form "<40-char lowercase SHA-1 hex>@<package name>".
        Call<AppApiEndpoint.AccountResult> accountResultCall = appApiEndpoint.validate(appId, String.format("%s@%s",
                signatureStr, applicationContext.getPackageName()));
        // The call runs asynchronously. The callback completes the validation task with the
        // account result or a CredentialFailException.
        accountResultCall.enqueue(new ValidateCallback(contextHolder, validation));

        // Turns the account result into the public Void task. On success it stores the account id
        // and token and sets authorized, so later validate calls return immediately.
        return validation.getTask().continueWithTask(new Continuation<AppApiEndpoint.AccountResult, Task<Void>>() {
            @Override
            public Task<Void> then(@NonNull Task<AppApiEndpoint.AccountResult> task) throws Exception {
                TaskCompletionSource<Void> validationResult = new TaskCompletionSource<>();
                if (task.isSuccessful()) {
                    AppApiEndpoint.AccountResult result = task.getResult();
                    accountId = result.account_id;
                    token = result.token;
                    authorized = true;
                    validationResult.setResult(null);
                } else if (task.getException() != null) {
                    Log.e("Privobex\u00a0Credential", task.getException().toString());
                    validationResult.setException(task.getException());

                    // Only the 4xx rejection blocks future attempts. Network and server errors
                    // leave invalidated false, so validate can be retried.
                    if (task.getException() instanceof CredentialFailException.WrongInformationException) {
                        invalidated = true;
                    }
                }

                return validationResult.getTask();
            }
        });
    }

    public static boolean isAuthorized() {
        return authorized;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static String getKey() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor: token, authorized,
        // accountId, invalidated.
        dest.writeString(token);
        dest.writeByte((byte) (authorized ? 1 : 0));
        dest.writeString(accountId);
        dest.writeByte((byte) (invalidated ? 1 : 0));
    }
}

package io.privobex.android.sdk.authentication.credential;

/**
 * Why the licence check failed.
 */
public class CredentialFailException extends Exception {

    public CredentialFailException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The licence server rejected the app id or the signature. */
    public static class WrongInformationException extends CredentialFailException {
        public WrongInformationException() {
            super("The application id or signature was rejected", null);
        }
    }

    /** The licence server answered with an error status. */
    public static class ServerException extends CredentialFailException {
        public final int code;

        public ServerException(int code) {
            super("Licence server error " + code, null);
            this.code = code;
        }
    }

    /** The licence server could not be reached. */
    public static class NetworkException extends CredentialFailException {
        public NetworkException(Throwable cause) {
            super("Licence server unreachable", cause);
        }
    }
}

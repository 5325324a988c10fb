package io.privobex.android.sdk.media;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Locale;

/**
 * Exceptions to handle HTTP errors when call APIs.
 *
 */
public interface MediaException {

    /**
     * Invalid Request. Please check your API Request URL, Headers and payload.
     */
    class UnprocessableEntityException extends Exception {}

    /**
     * Requested resource cannot be found, please check your API Request
     * parameters and make sure the requested resource exists.
     */
    class NotFoundException extends Exception {}

    /**
     * Permission denied, please check your token has permission to access API.
     */
    class PermissionDeniedException extends Exception {}

    /**
     * Invalid Authentication credentials, please check your access token.
     */
    class UnauthorizedException extends GeneralSecurityException {}

    /**
     * Invalid CMS data format.
     */
    class DataDeserializationException extends Exception {

        /**
         * Constructs a new {@link DataDeserializationException} with the specified
         * cause.
         *
         * @param cause an underlying error that causes the exception.
         */
        public DataDeserializationException(Throwable cause) {
            // The cause is kept as getCause(), and the message becomes cause.toString(). start()
            // wraps a URISyntaxException from the socket URL in this exception.
            super(cause);
        }
    }

    /**
     * The streaming socket server connection failed.
     */
    class SocketConnectionException extends Exception {

        /**
         * Constructs a new {@link SocketConnectionException} with the specified
         * cause.
         *
         * @param cause an underlying error that causes the exception.
         */
        public SocketConnectionException(Throwable cause) {
            // The no-argument constructor leaves both the cause and the message null.
            super(cause);
        }

        /**
         * Constructs a new {@link SocketConnectionException}.
         */
        public SocketConnectionException() {
        }
    }

    /**
     * Server internal error.
     */
    class InternalException extends Exception {

        /**
         * Constructs a new {@link InternalException} with the specified
         * HTTP status code.
         *
         * @param httpStatusCode the HTTP status code of the response.
         */
        public InternalException(int httpStatusCode) {
            // Locale.ENGLISH keeps the digits ASCII whatever the default locale is. For example,
            // 500 gives "HTTP status code: 500".
            super(String.format(Locale.ENGLISH, "HTTP status code: %d", httpStatusCode));
        }

        /**
         * Constructs a new {@link InternalException}.
         */
        public InternalException() {
        }
    }

    /**
     * Server unavailable, please retry it later.
     */
    class UnavailableException extends Exception {}

    /**
     * Unknown server error.
     */
    class ServerException extends Exception {

        /**
         * Constructs a new {@link ServerException} with the specified
         * HTTP status code.
         *
         * @param httpStatusCode the HTTP status code of the response.
         */
        public ServerException(int httpStatusCode) {
            // Uses the same message format as InternalException. Callers must check the type to
            // tell the two apart.
            super(String.format(Locale.ENGLISH, "HTTP status code: %d", httpStatusCode));
        }
    }

    /**
     * Access limit is reached.
     */
    class TooManyRequestException extends Exception {}

    /**
     * Network failed due to a connection problem.
     */
    class NetworkException extends IOException {

        public NetworkException(Throwable cause) {
            // This is an IOException, so a catch of IOException also catches it. It is always
            // built from a cause.
            super(cause);
        }
    }

    /**
     * User has canceled the request.
     */
    class CancelledException extends Exception {}

    /**
     * The request contradicts the current state.
     */
    class RequestRejectedException extends Exception {

        /**
         * Constructs a new {@link RequestRejectedException} with the specified
         * reason.
         *
         * @param reason a description about why the request is rejected.
         */
        public RequestRejectedException(String reason) {
            // The reason becomes getMessage(). start() uses this exception when called while not
            // IDLE.
            super(reason);
        }
    }

    /**
     * The live event id is invalid.
     */
    class InvalidLiveIdException extends IllegalArgumentException {

        /**
         * Constructs a new {@code InvalidLiveIdException} with the current stack
         * trace and the specified detail message.
         *
         * @param detailMessage
         *            the detail message for this exception.
         */
        public InvalidLiveIdException(String detailMessage) {
            // Unchecked, because it extends IllegalArgumentException. start() returns it in a
            // failed Task instead of throwing it.
            super(detailMessage);
        }
    }
}

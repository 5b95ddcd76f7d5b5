/*
 * Retry predicate that maps an error to a Boolean task. For a PartnerApiException the flag is
 * whatever hasErrorContent reports for the parse-exception code. Every other error yields true.
 */
package app.connection.test;

import bolts.Task;

import vpn.exceptions.VpnException;

import com.anchorfree.sdk.exceptions.PartnerApiException;

public final class ErrorMapper implements RetryRepository.RetryPredicate {

    public static final ErrorMapper INSTANCE = new ErrorMapper();

    @Override
    public Task mapError(int retryCount, Throwable error) {
        Exception exception = VpnException.cast(error);
        VpnException vpnException = VpnException.cast(exception);
        if (vpnException instanceof PartnerApiException) {
            PartnerApiException apiException = (PartnerApiException) vpnException;
            boolean isRetryable = SessionContext.hasErrorContent(apiException, PartnerApiException.CODE_PARSE_EXCEPTION);
            return Task.forResult(isRetryable);
        } else {
            return Task.forResult(Boolean.TRUE);
        }
    }
}

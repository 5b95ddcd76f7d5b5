/*
 * Checks CredentialsValidator.then on completed tasks. A task holding credentials passes through
 * the same object. A task holding null fails with CorruptedConfigException. A task holding an
 * error rethrows that same exception.
 */
package app.connection.test;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.connection.vpn.api.response.SessionInfo;
import bolts.Task;
import vpn.exceptions.CorruptedConfigException;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;

/** The hydra credentials steps: the credentials check and the stored-file removal. */
@RunWith(AppProcessRunner.class)
public class HydraCredentialsStepsTest {

    /**
     * Returns what then throws; fail("passed") makes an accepted task fail the test, and the
     * return null only satisfies the compiler.
     */
    private static Exception failureOf(Task task) {
        try {
            CredentialsValidator.INSTANCE.then(task);
        } catch (Exception e) {
            return e;
        }
        fail("passed");
        return null;
    }

    @Test
    public void validatorPassesCredentialsAndFailsOnNoneOrAnError() throws Exception {
        SessionInfo credentials = new SessionInfo();
        IOException error = new IOException("no answer");

        assertSame(credentials, CredentialsValidator.INSTANCE.then(Task.forResult(credentials)));
        assertTrue(failureOf(Task.forResult(null)) instanceof CorruptedConfigException);
        // assertSame shows the task's error is rethrown as is, not wrapped in another exception.
        assertSame(error, failureOf(Task.forError(error)));
    }
}

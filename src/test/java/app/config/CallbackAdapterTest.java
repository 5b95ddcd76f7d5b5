/*
 * Feeds finished bolts tasks to CallbackAdapter.then and checks where they land in a recording
 * CompletionCallback: a result goes to onSuccess and an error to onError, each as the same object.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import app.client.core.callback.CompletionCallback;
import app.client.core.route.result.ResultValue;
import bolts.Task;
import vpn.exceptions.VpnException;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** A finished credentials task reaches the callback as its answer or its error. */
@RunWith(AppProcessRunner.class)
public class CallbackAdapterTest {
    /**
     * Both callbacks append here, so the order of entries shows which call was made first.
     */
    private final List<Object> answers = new ArrayList<>();
    private final CompletionCallback callback = new CompletionCallback() {
        @Override
        public void onSuccess(app.core.transport.provider.credentials.ResultValue value) {
            answers.add(value);
        }

        @Override
        public void onError(VpnException error) {
            answers.add(error);
        }
    };

    @Test
    public void answerGoesToOnSuccessAndFailureToOnError() {
        // The value's contents do not matter; the test checks only that this exact object is
        // passed through.
        ResultValue value = new ResultValue("{}", "{}", "{}", "{}", new Bundle(), new Bundle(), "");
        VpnException error = VpnException.withMessage("no credentials");

        new CallbackAdapter(callback).then(Task.forResult(value));
        // A task built with forError carries the VpnException itself, and onError must get that
        // same instance.
        new CallbackAdapter(callback).then(Task.forError(error));

        assertEquals(2, answers.size());
        assertSame(value, answers.get(0));
        assertSame(error, answers.get(1));
    }
}

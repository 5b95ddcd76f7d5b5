/*
 * The listener is a mutable field that CallbackBridge reads whenever a result arrives, so it can
 * be replaced or set to null after registration.
 */
package app.ads.callback;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Registers a result contract with a caller and sends its results to the listener.
 */
public class RequestBinding<Input, Result> {

    public final ActivityResultLauncher<Input> launcher;
    public RequestBinding.ResultListener<Result> listener;

    public RequestBinding(ActivityResultCaller caller, ActivityResultContract<Input, Result> resultContract, ResultListener<Result> listener) {
        this.listener = listener;
        // AndroidX requires registration before the caller is started, so build this early, such
        // as during creation; the listener is set first.
        this.launcher = caller.registerForActivityResult(resultContract, new CallbackBridge(this));
    }

    public interface ResultListener<T> {
    }
}

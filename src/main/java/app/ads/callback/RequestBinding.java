package app.ads.callback;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Joins a task to a dispatcher and sends its results to the listener.
 */
public class RequestBinding<Input, Result> {

    public final ActivityResultLauncher<Input> handle;
    public RequestBinding.ResultListener<Result> listener;

    public RequestBinding(ActivityResultCaller dispatcher, ActivityResultContract<Input, Result> task, ResultListener<Result> listener) {
        this.listener = listener;
        // The bridge holds this binding, so setting the listener later still takes effect.
        this.handle = dispatcher.registerForActivityResult(task, new CallbackBridge(this));
    }

    public interface ResultListener<T> {
    }
}

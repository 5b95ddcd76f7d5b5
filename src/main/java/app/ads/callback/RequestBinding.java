package app.ads.callback;

/**
 * Joins a task to a dispatcher and sends its results to the listener.
 */
public class RequestBinding<Input, Result> {

    public final aUx.aux.AUK.aUM_2<Input> handle;
    public RequestBinding.ResultListener<Result> listener;

    public RequestBinding(aUx.aux.AUK.AuN_2 dispatcher, aUx.aux.AUK.coU.aux<Input, Result> task, ResultListener<Result> listener) {
        this.listener = listener;
        // The bridge holds this binding, so setting the listener later still takes effect.
        this.handle = dispatcher.coU(task, new CallbackBridge(this));
    }

    public interface ResultListener<T> {
    }
}

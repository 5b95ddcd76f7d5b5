/*
 * Bolts continuation that reduces a task's list of booleans to one value, returning FALSE as soon
 * as any element is FALSE and TRUE otherwise.
 */
package app.connection.test;

import bolts.Task;
import bolts.Continuation;

import java.util.List;

public final class AllTrueCheck implements Continuation {

    public static final AllTrueCheck INSTANCE = new AllTrueCheck();

    @Override
    public final Object then(Task task) {
        List<Boolean> results = (List<Boolean>) task.getResult();
        Boolean result;
        for (int i = 0; results != null && i < results.size(); i++) {
            Boolean bool = results.get(i);
            // Null elements are skipped, so a null list, an empty list or one of only TRUE and
            // nulls yields TRUE; for example [TRUE, null, FALSE] returns FALSE at index 2.
            if (bool != null && !bool) {
                result = Boolean.FALSE;
                return result;
            }
        }
        result = Boolean.TRUE;
        return result;
    }
}

/*
 * A shared, stateless continuation that ignores the task it is given and always yields
 * Boolean.TRUE.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

public final class AlwaysTrueTask implements Continuation {

    public static final AlwaysTrueTask INSTANCE = new AlwaysTrueTask();

    @Override
    public Object then(@NonNull Task connectTask) {
        return Boolean.TRUE;
    }
}

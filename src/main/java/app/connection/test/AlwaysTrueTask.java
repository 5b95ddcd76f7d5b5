package app.connection.test;

import AUZ.aUx.aux.COMK;
import AUZ.aUx.aux.ComN;

import androidx.annotation.NonNull;

/**
 * Returns TRUE regardless of the task, failed ones included.
 */
public final class AlwaysTrueTask implements COMK {

    public static final AlwaysTrueTask INSTANCE = new AlwaysTrueTask();

    @Override
    public Object aux(@NonNull ComN connectTask) {
        return Boolean.TRUE;
    }
}

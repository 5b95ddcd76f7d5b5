/*
 * Checks that RemoveOnFailureCallback leaves pending keys alone on success and, on failure,
 * removes its key from both the owner's and the cache's pending sets. It also checks that
 * Transition prints its two supplied values as a JSON object.
 */
package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppProcessRunner.class)
public class UploadModelsTest {

    @Test
    public void failedUploadDropsItsKeyFromOwnerAndCache() {
        ProbeUploader owner = new ProbeUploader();
        ProbeUploadCallback cache = new ProbeUploadCallback();
        owner.pendingKeys.addAll(Arrays.asList("k", "j"));
        cache.pendingKeys.add("k");
        RemoveOnFailureCallback callback = new RemoveOnFailureCallback(owner, "k", cache);

        callback.onSuccess("ok");
        // Success removes nothing; both keys stay pending.
        assertEquals(new HashSet<>(Arrays.asList("k", "j")), owner.pendingKeys);

        callback.onFailure("timeout");
        // Copied into a HashSet so the comparison does not depend on the owner's collection type.
        assertEquals(Collections.singleton("j"), new HashSet<>(owner.pendingKeys));
        assertTrue(cache.pendingKeys.isEmpty());
    }

    @Test
    public void transitionIsWrittenAsFromAndTo() {
        // The number from the first supplier is written bare; the string from the second is
        // quoted.
        assertEquals("{\"from\":1,\"to\":\"b\"}", new Transition(() -> 1, () -> "b").toString());
    }
}

/*
 * VPN exception that carries string key-value extras beside its cause, taken either from a given
 * map or copied out of an Android Bundle.
 */
package vpn.exceptions;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ExtrasException
        extends VpnException
{
	public final Map<String, String> extras;
	
    public ExtrasException(Map<String, String> map, Throwable throwable)
    {
        super(throwable);
		extras = map;
    }
	
    public ExtrasException(Bundle bundle, Throwable throwable)
    {
        super(throwable);
		extras = new HashMap<>();
        // Each value is turned into text with String.valueOf, and keys whose value is null are
        // skipped, so the map holds only non-null strings.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                extras.put(key, String.valueOf(value));
            }
        }
    }
}

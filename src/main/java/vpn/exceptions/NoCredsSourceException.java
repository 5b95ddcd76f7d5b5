/*
 * Exception carrying a source string; its tracker name is the class-name prefix followed directly
 * by that source.
 */
package vpn.exceptions;

import util.text.MessageFormatter;

public class NoCredsSourceException
        extends VpnException
{
	public final String source;
    
    public String toTrackerName() {
        return MessageFormatter.builder("NoCredsSourceException:")
                .append(source)
				.toString();
    }
	
    public NoCredsSourceException(String message, String source) {
        super(message);
        this.source = source;
    }
}

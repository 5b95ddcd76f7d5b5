/*
 * Exception built from a message; its tracker name is the class-name prefix followed directly by
 * that message.
 */
package vpn.exceptions;

import util.text.MessageFormatter;

public class WrongStateException
        extends VpnException
{

    public WrongStateException(String message)
    {
        super(message);
    }

    public String toTrackerName()
    {
        return MessageFormatter.builder("WrongStateException:")
                .append(getMessage())
                .toString();
    }
}

package vpn.exceptions;

import util.text.MessageFormatter;

public class WrongStateException
        extends VpnException
{

    public WrongStateException(String s)
    {
        super(s);
    }

    /**
     * The tracker name includes the message, so each different state text is tracked separately.
     */
    public String toTrackerName()
    {
        return MessageFormatter.builder("WrongStateException:")
                .append(getMessage())
                .toString();
    }
}

/*
 * Wraps any throwable; its tracker name is the cause's message when both the cause and its message
 * are non-null, otherwise the inherited tracker name.
 */
package vpn.exceptions;

public class WrappedException
        extends VpnException
{

    public WrappedException(Throwable throwable)
    {
        super(throwable);
    }

    public String toTrackerName()
    {
        Throwable throwable = getCause();
        String causeMessage = null;
        if(throwable != null)
            causeMessage = throwable.getMessage();
        if(causeMessage != null)
            return causeMessage;
        else
            return super.toTrackerName();
    }
}

package vpn.exceptions;

public class WrappedException
        extends VpnException
{

    public WrappedException(Throwable throwable)
    {
        super(throwable);
    }

    /**
     * Uses the cause's message and falls back to the parent's name when the cause or its message
     * is null.
     */
    public String toTrackerName()
    {
        Throwable throwable = getCause();
        String s = null;
        if(throwable != null)
            s = throwable.getMessage();
        if(s != null)
            return s;
        else
            return super.toTrackerName();
    }
}

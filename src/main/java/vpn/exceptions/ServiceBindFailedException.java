package vpn.exceptions;

public class ServiceBindFailedException extends Converter {
    public ServiceBindFailedException() {
        super("Can not bind remote service");
    }

    /**
     * Fixed tracker name, the same as the class name.
     */
    @Override
    public String toTrackerName() {
        return "ServiceBindFailedException";
    }
}

package app.model;

import AUZ.AUF.auX.cOB1.AUZ_2;

public class Bundle2 {
    @AUZ_2("id")
    private long id;
    @AUZ_2("name")
    private String name;
    @AUZ_2("devices_limit")
    private long devicesLimit;
    @AUZ_2("sessions_limit")
    private long sessionsLimit;

    @Override
    public String toString() {
        // The printed label is "Bundle", not "Bundle2", so logs show the shorter name.
        return "Bundle{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", devicesLimit=" + devicesLimit +
                ", sessionsLimit=" + sessionsLimit +
                '}';
    }
}

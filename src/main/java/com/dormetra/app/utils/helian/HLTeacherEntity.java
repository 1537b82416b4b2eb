/*
 * Row model for TeacherAdapter: a host's service name and a flag that shows the join mark.
 */
package com.dormetra.app.utils.helian;

public class HLTeacherEntity {
    public String serverName;
    public boolean isConnected;

    public HLTeacherEntity(String serverName, boolean isConnected) {
        this.serverName = serverName;
        this.isConnected = isConnected;
    }
}

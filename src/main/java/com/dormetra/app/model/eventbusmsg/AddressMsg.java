/*
 * Holds an address id with optional region and contact strings; each constructor decides how many
 * of them are filled at once, and the rest stay null.
 */
package com.dormetra.app.model.eventbusmsg;

public class AddressMsg {
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String otherInfo;
    public int address_id;

    /**
     * Leaves name, phone and otherInfo null; those three are filled only through their setters or
     * by assigning the public fields.
     */
    public AddressMsg(int address_id, String province, String city, String area) {
        this.address_id = address_id;
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Sets only address_id; province, city and area have no setters, so with this form they stay
     * null unless a caller assigns the public fields directly.
     */
    public AddressMsg(int address_id) {
        this.address_id = address_id;
    }
}

/*
 * Holds one institution's name, id, address and two coordinate pairs, latitude/longitude and
 * latitude_gd/longitude_gd, as public fields with plain getters and setters. Nothing in the class
 * relates the two pairs to each other, and each value is stored and returned exactly as given.
 */
package com.dormetra.app.model;

public class OrganizationEntity {

    public String company_address;
    public int institution_id;
    public String institution_name;
    /**
     * Double fields default to 0.0 when never set, which cannot be told apart from a real
     * coordinate of zero.
     */
    public double latitude;
    public double latitude_gd;
    public double longitude;
    public double longitude_gd;

    public String getCompany_address() {
        return company_address;
    }

    public int getInstitution_id() {
        return institution_id;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLatitude_gd() {
        return latitude_gd;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLongitude_gd() {
        return longitude_gd;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public void setInstitution_id(int institution_id) {
        this.institution_id = institution_id;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitude_gd(double latitude_gd) {
        this.latitude_gd = latitude_gd;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLongitude_gd(double longitude_gd) {
        this.longitude_gd = longitude_gd;
    }
}

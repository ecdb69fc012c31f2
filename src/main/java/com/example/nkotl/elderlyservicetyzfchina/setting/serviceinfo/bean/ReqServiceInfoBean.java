package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean;

import java.io.Serializable;

/**
 * The service recipient: sent as the serviceCustomer JSON of app/customerInfo_save.do and read
 * from serviceCustomers[0]. city is the picked province, street the city, region the area.
 */
public class ReqServiceInfoBean implements Serializable {
    /**
     * The field names become the JSON keys, so renaming one changes the request and the parsing.
     */
    private String name;
    private String phone;
    private String address;
    private String city;
    private String street;
    /**
     * The setters do no checks. Any field may stay null and goes out as such.
     */
    private String region;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        return "ReqServiceInfoBean{name='" + name + "', phone='" + phone + "', address='" + address
                + "', city='" + city + "', street='" + street + "', region='" + region + "'}";
    }
}

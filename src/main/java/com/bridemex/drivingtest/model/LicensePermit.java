/*
 * Plain record of a driving permit's id, name and description.
 */
package com.bridemex.drivingtest.model;

public final class LicensePermit {
    public String id;
    public String name;
    public String description;
}

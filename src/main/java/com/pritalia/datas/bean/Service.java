/*
 * A service parsed from JSON: its name, loyalty flag and two image URLs, of which the category
 * header loads visualOff, else visualOn.
 */
package com.pritalia.datas.bean;

public class Service {

    private String name;
    /**
     * A loyalty-programme service.
     */
    private boolean fid;
    private String visualOff;
    private String visualOn;

    public String getName() {
        return name;
    }

    public boolean isFid() {
        return fid;
    }

    public String getVisualOff() {
        return visualOff;
    }

    public String getVisualOn() {
        return visualOn;
    }
}

/*
 * Holds a store's area level, which the movie header shows when set.
 */
package com.pritalia.datas.bean;

public class Store {

    private String areaLevel;

    public String getAreaLevel() {
        return areaLevel;
    }
}

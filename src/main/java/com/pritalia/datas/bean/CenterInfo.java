package com.pritalia.datas.bean;

/**
 * The centre's information, cached as JSON.
 */
public class CenterInfo {

    /**
     * Gson fills this by reflection, so it must match the JSON key.
     */
    private String name;
}

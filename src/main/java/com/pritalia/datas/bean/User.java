package com.pritalia.datas.bean;

/**
 * The signed-in customer, as the authentication service sends it and the app stores it.
 */
public class User {

    /**
     * The helper test expects the stored user JSON to be exactly {"email":...}.
     */
    private String email;
}

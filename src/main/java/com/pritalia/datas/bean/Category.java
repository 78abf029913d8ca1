package com.pritalia.datas.bean;

import java.util.List;

/**
 * A category of services; its name may be empty, in which case the generic name is shown.
 */
public class Category {

    private String name;
    private String genericName;
    private List<Service> children;

    public String getName() {
        return name;
    }

    public String getGenericName() {
        return genericName;
    }

    /**
     * Null when the JSON has no children key, since Gson sets no default.
     */
    public List<Service> getChildren() {
        return children;
    }
}

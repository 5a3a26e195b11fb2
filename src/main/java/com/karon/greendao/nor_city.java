// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

/**
 * Row of nor_city with a Long key and a name; the key stays null until nor_cityDao writes back the
 * rowid after insert.
 */
public class nor_city {

    private Long id;
    private String name;

    public nor_city(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

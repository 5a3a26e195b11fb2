// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

/**
 * Row object for the nor_brand table. Its five fields match the columns _id, brand_id, brand_name,
 * brand_icon and bused in that order, the order nor_brandDao.readEntity passes them to the
 * constructor.
 */
public class nor_brand {

    /**
     * Null until inserted; afterwards it holds SQLite's rowid, which update and delete use to find
     * the row.
     */
    private Long id;
    private String brand_id;
    private String brand_name;
    private String brand_icon;
    /**
     * Stored as TEXT in the bused column, with no constraint in the table definition.
     */
    private String bused;

    public nor_brand(Long id, String brand_id, String brand_name, String brand_icon, String bused) {
        this.id = id;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.brand_icon = brand_icon;
        this.bused = bused;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_icon() {
        return brand_icon;
    }

    public void setBrand_icon(String brand_icon) {
        this.brand_icon = brand_icon;
    }

    public String getBused() {
        return bused;
    }

    public void setBused(String bused) {
        this.bused = bused;
    }

}

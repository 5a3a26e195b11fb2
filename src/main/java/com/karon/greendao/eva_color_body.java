// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

/**
 * Row object for the eva_color_body table. Its fields match the columns _id, color_id, color_name
 * and color_hex in that order. The constructor takes its arguments in the order
 * eva_color_bodyDao.readEntity reads cursor columns.
 */
public class eva_color_body {

    /**
     * Stays null until the row is inserted. A null id lets SQLite choose the key, which the DAO
     * then writes back here.
     */
    private Long id;
    private String color_id;
    private String color_name;
    private String color_hex;

    public eva_color_body(Long id, String color_id, String color_name, String color_hex) {
        this.id = id;
        this.color_id = color_id;
        this.color_name = color_name;
        this.color_hex = color_hex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getColor_id() {
        return color_id;
    }

    public void setColor_id(String color_id) {
        this.color_id = color_id;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getColor_hex() {
        return color_hex;
    }

    public void setColor_hex(String color_hex) {
        this.color_hex = color_hex;
    }

}

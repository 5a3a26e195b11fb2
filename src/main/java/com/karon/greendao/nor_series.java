// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

/**
 * Row of nor_series holding a local key and four text columns; nor_seriesDao reads and binds the
 * fields in declaration order.
 */
public class nor_series {

    /**
     * Null until nor_seriesDao writes back the rowid after insert.
     */
    private Long id;
    /**
     * UNIQUE in the table; repeated NULLs are allowed.
     */
    private String series_id;
    private String series_name;
    /**
     * Same column name as the unique key of nor_series_group, but no foreign key is declared, so
     * nothing checks that a match exists.
     */
    private String series_group_id;
    private String brand_id;

    public nor_series(Long id, String series_id, String series_name, String series_group_id, String brand_id) {
        this.id = id;
        this.series_id = series_id;
        this.series_name = series_name;
        this.series_group_id = series_group_id;
        this.brand_id = brand_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getSeries_group_id() {
        return series_group_id;
    }

    public void setSeries_group_id(String series_group_id) {
        this.series_group_id = series_group_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

}

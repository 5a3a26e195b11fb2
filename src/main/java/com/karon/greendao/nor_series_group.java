// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

/**
 * Row of nor_series_group: a local key plus a group id and name, filled and read by
 * nor_series_groupDao.
 */
public class nor_series_group {

    /**
     * Null until the row is inserted and nor_series_groupDao writes back the rowid.
     */
    private Long id;
    /**
     * UNIQUE in the table, though repeated NULLs are allowed.
     */
    private String series_group_id;
    private String series_group_name;

    public nor_series_group(Long id, String series_group_id, String series_group_name) {
        this.id = id;
        this.series_group_id = series_group_id;
        this.series_group_name = series_group_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeries_group_id() {
        return series_group_id;
    }

    public void setSeries_group_id(String series_group_id) {
        this.series_group_id = series_group_id;
    }

    public String getSeries_group_name() {
        return series_group_name;
    }

    public void setSeries_group_name(String series_group_name) {
        this.series_group_name = series_group_name;
    }

}

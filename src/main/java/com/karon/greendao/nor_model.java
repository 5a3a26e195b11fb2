// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

/**
 * Row of nor_model with a local key and three text columns, bound and read by nor_modelDao in
 * declaration order.
 */
public class nor_model {

    /**
     * Null until nor_modelDao writes back the rowid after insert.
     */
    private Long id;
    /**
     * UNIQUE in the table; repeated NULLs are allowed.
     */
    private String model_id;
    private String model_name;
    /**
     * Shares its column name with nor_series's unique series_id; no foreign key links them.
     */
    private String series_id;

    public nor_model(Long id, String model_id, String model_name, String series_id) {
        this.id = id;
        this.model_id = model_id;
        this.model_name = model_name;
        this.series_id = series_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

}

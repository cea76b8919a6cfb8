/*
 * Pairs a work type's id with its name, and serves as the element of WorkerInfoModel's work type
 * list.
 */
package com.zalvavan.juhaojiancai.model.user;

/**
 * 类 描 述 : 工种名称
 */

public class WorkTypeModel {

    /**
     * The id is a string, so equality checks against u_worktype_id in WorkerInfoModel must use
     * string comparison.
     */
    private String worktype_id;
    private String worktype_name;

    public String getWorktype_id() {
        return worktype_id;
    }

    public String getWorktype_name() {
        return worktype_name;
    }

    public void setWorktype_id(String worktype_id) {
        this.worktype_id = worktype_id;
    }

    public void setWorktype_name(String worktype_name) {
        this.worktype_name = worktype_name;
    }
}

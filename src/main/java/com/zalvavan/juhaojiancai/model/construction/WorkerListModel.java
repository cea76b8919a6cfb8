/*
 * Entry in a list of workers to choose from: id, avatar, name, score, distance, two count fields,
 * work type and price, all strings with plain accessors. sale_num and salenum are separate fields,
 * each with its own getter and setter, so data stored under one name cannot be seen through the
 * other.
 */
package com.zalvavan.juhaojiancai.model.construction;

/**
 * 装修工种选择model
 * 
 */
public class WorkerListModel {
    /**
     * 工人id
     */
    private String construction_id;

    /**
     * 工人头像
     */
    private String head_img;

    /**
     * 工人姓名
     */
    private String name;

    /**
     * 工人评分
     */
    private String score;

    /**
     * 工人距离
     */
    private String distance;

    /**
     * 销售量
     */
    private String sale_num;
    /**
     * 订单量
     */
    private String salenum;
    /**
     * 工人工种
     */
    private String work_type_name;
    /**
     * 工人工费
     */
    private String price;

    public String getConstruction_id() {
        return construction_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getWork_type_name() {
        return work_type_name;
    }

    public String getPrice() {
        return price;
    }

    public void setConstruction_id(String construction_id) {
        this.construction_id = construction_id;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setWork_type_name(String work_type_name) {
        this.work_type_name = work_type_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Reads salenum, not sale_num; nothing here keeps the two in step.
     */
    public String getSalenum() {
        return salenum;
    }

    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    /**
     * Distance stays a string, so sorting or comparing by it needs parsing first.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

}

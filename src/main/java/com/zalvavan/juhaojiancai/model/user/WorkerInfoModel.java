/*
 * Holds a construction team's profile: description, image, name, price, its current work type, and
 * two nested lists for its gallery and for the selectable work types. Each value has a plain
 * getter and setter, and nothing checks that u_worktype_id is one of the ids in worktype_list. The
 * class is not Serializable.
 */
package com.zalvavan.juhaojiancai.model.user;

import java.util.ArrayList;

/**
 * 类 描 述 : 工人的信息
 */

public class WorkerInfoModel{
    /**
     * construction_desc : 施工描述
     * construction_id : 施工队ID
     * gallery_list : 作品列表
     * head_img : 施工队头像
     * name : 施工队名称
     * price : 开价
     * u_worktype_id : 工种ID
     * u_worktype_name : 工种
     * vr_url : vr经营
     * worktype_list : 工种列表
     */

    private String construction_desc;
    private String construction_id;
    /**
     * Declared without private, so classes in the same package can read or replace this list
     * directly, bypassing setGallery_list.
     */
    ArrayList<WorkerGalleryListModel> gallery_list;
    private String head_img;
    private String name;
    /**
     * The price is kept as text, so any numeric display or comparison requires parsing by the
     * caller.
     */
    private String price;
    /**
     * u_worktype_id and u_worktype_name are set separately; nothing keeps the name matched to the
     * id or to the entries in worktype_list.
     */
    private String u_worktype_id;
    private String u_worktype_name;
    private String vr_url;
    /**
     * Package-private like gallery_list, so same-package code can change it without going through
     * the setter.
     */
    ArrayList<WorkTypeModel> worktype_list;

    public String getConstruction_desc() {
        return construction_desc;
    }

    public String getConstruction_id() {
        return construction_id;
    }

    /**
     * Returns the stored list, which may be null, not a copy.
     */
    public ArrayList<WorkerGalleryListModel> getGallery_list() {
        return gallery_list;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getU_worktype_id() {
        return u_worktype_id;
    }

    public String getU_worktype_name() {
        return u_worktype_name;
    }

    public String getVr_url() {
        return vr_url;
    }

    public ArrayList<WorkTypeModel> getWorktype_list() {
        return worktype_list;
    }

    public void setConstruction_desc(String construction_desc) {
        this.construction_desc = construction_desc;
    }

    public void setConstruction_id(String construction_id) {
        this.construction_id = construction_id;
    }

    public void setGallery_list(ArrayList<WorkerGalleryListModel> gallery_list) {
        this.gallery_list = gallery_list;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setU_worktype_id(String u_worktype_id) {
        this.u_worktype_id = u_worktype_id;
    }

    public void setU_worktype_name(String u_worktype_name) {
        this.u_worktype_name = u_worktype_name;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }

    /**
     * Stores the given reference; a later change to that list by the caller is visible through
     * getWorktype_list.
     */
    public void setWorktype_list(ArrayList<WorkTypeModel> worktype_list) {
        this.worktype_list = worktype_list;
    }
}

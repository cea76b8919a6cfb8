/*
 * Holds one entry of a user's order list: fourteen string fields plus a nested list of
 * ShopsOrderGoodsInfoModel items, each reached through a plain getter and setter. No method reads
 * another field, so nothing is checked or derived here. Because the class is Serializable, an
 * instance can be passed whole through Java serialization. That works only if
 * ShopsOrderGoodsInfoModel, the element type of the goods list, is serializable too; otherwise
 * writing the object throws NotSerializableException.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类 描 述 : 用户订单列表实体类
 */

public class UserOrderListModel implements Serializable {
    /**
     * add_time : 订单时间
     * delete_state : 删除状态
     * goods_count : 订单商品总数
     * is_comment : 评价状态
     * logistics_company : 订单物流公司
     * logistics_number : 订单物流编号
     * merchant_id : 派送商ID
     * merchant_name : 派送商名称
     * order_goods_list : 订单商品表
     * order_id : 订单ID
     * order_no : 订单编号
     * order_state : 订单状态
     * order_state_name : 订单状态名称
     * order_total_fees : 订单总金额
     * pay_amount : 需支付金额
     */

    private String add_time;
    /**
     * Flags such as delete_state and is_comment are kept as raw strings, and this class never
     * interprets them, so callers must compare them against whatever values the source sends.
     */
    private String delete_state;
    private String goods_count;
    private String is_comment;
    private String logistics_company;
    private String logistics_number;
    private String merchant_id;
    private String merchant_name;
    /**
     * Stays null until setOrder_goods_list is called, so callers that iterate it must handle null
     * as well as an empty list.
     */
    private ArrayList<ShopsOrderGoodsInfoModel> order_goods_list;
    private String order_id;
    private String order_no;
    /**
     * order_state and order_state_name are set independently, and nothing here keeps the code and
     * its display name in step.
     */
    private String order_state;
    private String order_state_name;
    /**
     * Both money values are strings, so any sum or comparison needs parsing by the caller, and
     * nothing ties pay_amount to order_total_fees.
     */
    private String order_total_fees;
    private String pay_amount;

    public String getAdd_time() {
        return add_time;
    }

    public String getDelete_state() {
        return delete_state;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public String getLogistics_company() {
        return logistics_company;
    }

    public String getLogistics_number() {
        return logistics_number;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing goods through it
     * changes this order.
     */
    public ArrayList<ShopsOrderGoodsInfoModel> getOrder_goods_list() {
        return order_goods_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getOrder_state_name() {
        return order_state_name;
    }

    public String getOrder_total_fees() {
        return order_total_fees;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setDelete_state(String delete_state) {
        this.delete_state = delete_state;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public void setLogistics_company(String logistics_company) {
        this.logistics_company = logistics_company;
    }

    public void setLogistics_number(String logistics_number) {
        this.logistics_number = logistics_number;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    /**
     * Keeps the caller's list reference as given, so later changes made by the caller show up
     * here.
     */
    public void setOrder_goods_list(ArrayList<ShopsOrderGoodsInfoModel> order_goods_list) {
        this.order_goods_list = order_goods_list;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setOrder_state_name(String order_state_name) {
        this.order_state_name = order_state_name;
    }

    public void setOrder_total_fees(String order_total_fees) {
        this.order_total_fees = order_total_fees;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }
}

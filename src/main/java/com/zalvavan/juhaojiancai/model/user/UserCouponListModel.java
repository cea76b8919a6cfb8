/*
 * Describes one coupon in a user's coupon list: eight strings with plain accessors and no checks.
 * Amount, discount, limit and end time are all left as text for callers to parse. The class is not
 * Serializable.
 */
package com.zalvavan.juhaojiancai.model.user;

public class UserCouponListModel {


    /**
     * coupon_amount : 优惠金额
     * coupon_class : 优惠券类型
     * coupon_id : 优惠券id
     * coupon_name : 优惠券名称
     * discount : 折扣
     * end_time : 结束时间
     * type : 优惠券状态
     * use_limit_fees : 使用限制金额
     */

    private String coupon_amount;
    private String coupon_class;
    private String coupon_id;
    private String coupon_name;
    /**
     * discount and coupon_amount are stored side by side; nothing here decides which one applies
     * or checks that only one is set.
     */
    private String discount;
    /**
     * The end time stays unparsed, so any expiry test must be done by the caller.
     */
    private String end_time;
    /**
     * Holds the coupon's state as text under the field name type, and getType returns it
     * unchanged.
     */
    private String type;
    /**
     * The minimum-spend value is a string, and no comparison against an order total happens in
     * this class.
     */
    private String use_limit_fees;

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_class() {
        return coupon_class;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getType() {
        return type;
    }

    public String getUse_limit_fees() {
        return use_limit_fees;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setCoupon_class(String coupon_class) {
        this.coupon_class = coupon_class;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUse_limit_fees(String use_limit_fees) {
        this.use_limit_fees = use_limit_fees;
    }
}

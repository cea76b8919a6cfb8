/*
 * Holds the full detail of one good: text fields for names, prices, stock, sharing and flags, two
 * nested objects for merchant and user info, and four lists of gallery entries, specifications,
 * stock prices and comments. Every member is reached through a plain getter and setter pair with
 * no logic, so the model carries only what was stored into it.
 */
package com.zalvavan.juhaojiancai.model.shops;

import com.albetia.hhbaseutils.imp.InstanceModel;

import java.util.ArrayList;

public class ShopsGoodsInfoModel {

    /**
     * All twenty scalar values, prices and counts among them, are Strings; mark_price,
     * member_price, discount, stock_num and sale_num must be parsed outside this model before any
     * arithmetic, and a null means the setter never ran.
     */
    private String discount, goods_activity, goods_detail, goods_detail_url, goods_id, goods_name,
            goods_point, is_collect, is_special, left_time, mark_price, member_price, qr_code_img, sale_num, sale_percent,
            share_content, share_title, share_url, stock_num,vr_url;
    /**
     * The two annotated fields are built by the albetia parser as nested objects. Removing either
     * annotation changes how that field is filled.
     */
    @InstanceModel
    private ShopsMerchantInfoModel merchant_info;
    @InstanceModel
    private ShopsUserInfoModel user_info;
    /**
     * goodsgallerylist holds ShopsGoodsGalleryListModel entries, each offering three image sizes
     * and a video_url.
     */
    private ArrayList<ShopsGoodsGalleryListModel> goodsgallerylist;
    private ArrayList<ShopsSpecificationModel> specification;
    /**
     * stock_price_list and specification are held separately, and the model keeps no link between
     * a specification and its stock price entry, so any matching of the two happens outside it.
     */
    private ArrayList<ShopsStockPriceListModel> stock_price_list;
    /**
     * goods_comment_list holds ShopsCommentListModel items, each with its own image list.
     */
    private ArrayList<ShopsCommentListModel> goods_comment_list;

    public String getDiscount() {
        return discount;
    }

    public String getGoods_activity() {
        return goods_activity;
    }

    /**
     * Each list getter returns the stored ArrayList, not a copy, so adding or removing items
     * through it changes this model.
     */
    public ArrayList<ShopsCommentListModel> getGoods_comment_list() {
        return goods_comment_list;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public String getGoods_detail_url() {
        return goods_detail_url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_point() {
        return goods_point;
    }

    public ArrayList<ShopsGoodsGalleryListModel> getGoodsgallerylist() {
        return goodsgallerylist;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getIs_special() {
        return is_special;
    }

    /**
     * left_time is returned as stored text, with no countdown or unit applied here.
     */
    public String getLeft_time() {
        return left_time;
    }

    public String getMark_price() {
        return mark_price;
    }

    public String getMember_price() {
        return member_price;
    }

    /**
     * Returns the nested merchant object as stored, or null if merchant_info was never set.
     */
    public ShopsMerchantInfoModel getMerchant_info() {
        return merchant_info;
    }

    public String getQr_code_img() {
        return qr_code_img;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getSale_percent() {
        return sale_percent;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Returns the stored specification list, which is null rather than empty if it was never set.
     */
    public ArrayList<ShopsSpecificationModel> getSpecification() {
        return specification;
    }

    public String getStock_num() {
        return stock_num;
    }

    public ArrayList<ShopsStockPriceListModel> getStock_price_list() {
        return stock_price_list;
    }

    /**
     * Returns the nested user object as stored, or null if user_info was never set.
     */
    public ShopsUserInfoModel getUser_info() {
        return user_info;
    }

    public String getVr_url() {
        return vr_url;
    }

    /**
     * Setters store the given reference as is, with no null check or copy, so a list passed in
     * stays shared with the caller.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGoods_activity(String goods_activity) {
        this.goods_activity = goods_activity;
    }

    public void setGoods_comment_list(ArrayList<ShopsCommentListModel> goods_comment_list) {
        this.goods_comment_list = goods_comment_list;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public void setGoods_detail_url(String goods_detail_url) {
        this.goods_detail_url = goods_detail_url;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_point(String goods_point) {
        this.goods_point = goods_point;
    }

    /**
     * Passing null clears the gallery, and later getGoodsgallerylist calls then return null.
     */
    public void setGoodsgallerylist(ArrayList<ShopsGoodsGalleryListModel> goodsgallerylist) {
        this.goodsgallerylist = goodsgallerylist;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public void setLeft_time(String left_time) {
        this.left_time = left_time;
    }

    public void setMark_price(String mark_price) {
        this.mark_price = mark_price;
    }

    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }

    public void setMerchant_info(ShopsMerchantInfoModel merchant_info) {
        this.merchant_info = merchant_info;
    }

    public void setQr_code_img(String qr_code_img) {
        this.qr_code_img = qr_code_img;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setSale_percent(String sale_percent) {
        this.sale_percent = sale_percent;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSpecification(ArrayList<ShopsSpecificationModel> specification) {
        this.specification = specification;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

    public void setStock_price_list(ArrayList<ShopsStockPriceListModel> stock_price_list) {
        this.stock_price_list = stock_price_list;
    }

    public void setUser_info(ShopsUserInfoModel user_info) {
        this.user_info = user_info;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }
}

/*
 * Per-row callbacks for the comment form of ShopsAddCommentActivity. Each callback first writes
 * the goods id of the row at position into activity.currentGoodsId and only then calls
 * getCurrentComment, so the comment model is fetched after this row is selected. Text and score go
 * straight into that model; image taps open the picker or remove an image.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.view.View;

import com.zalvavan.juhaojiancai.imp.OnCommentListener;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsCommentModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;

class CommentEditListener implements OnCommentListener {
    final ShopsAddCommentActivity activity;
    final int position;


    CommentEditListener(ShopsAddCommentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void explain(String s) {
        // Every "&" and "$" is stripped before storing, e.g. "good&cheap$" becomes "goodcheap".
        activity.currentGoodsId = ((ShopsOrderGoodsInfoModel) activity.goodsList.get(position)).getGoods_id();
        ShopsGoodsCommentModel model = activity.getCurrentComment();
        model.setContent(s.replace("&", "").replace("$", ""));
    }

    @Override
    public void setScore(String s) {
        activity.currentGoodsId = ((ShopsOrderGoodsInfoModel) activity.goodsList.get(position)).getGoods_id();
        ShopsGoodsCommentModel model = activity.getCurrentComment();
        model.setScore(s);
    }

    @Override
    public void onGridItemClick(int index, View view) {
        activity.currentGoodsId = ((ShopsOrderGoodsInfoModel) activity.goodsList.get(position)).getGoods_id();
        ShopsGoodsCommentModel model = activity.getCurrentComment();
        // The count asked for is maxImages minus the list size plus one, e.g. 9 allowed and 4
        // entries gives 6; index and view are not used.
        activity.chooseImages(activity.maxImages - model.getImg_list().size() + 1, 2131099682);
    }

    @Override
    public void onItemDelClick(int index) {
        activity.currentGoodsId = ((ShopsOrderGoodsInfoModel) activity.goodsList.get(position)).getGoods_id();
        ShopsGoodsCommentModel model = activity.getCurrentComment();
        // An entry equal to "add" is skipped, so only other entries reach removeImageAt.
        if (!"add".equals(model.getImg_list().get(index))) {
            ShopsAddCommentActivity.removeImageAt(activity, model.getImg_list(), index);
        }
    }
}

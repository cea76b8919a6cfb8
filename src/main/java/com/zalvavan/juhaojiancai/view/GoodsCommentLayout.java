/*
 * Builds one goods' comment form from an inflated layout, fills it from the order goods and an
 * optional earlier comment, and then reports each user edit to the OnCommentListener. The score
 * bar, the text box and the image grid each get a listener, and those listeners are attached only
 * after the initial values are set. The grid's adapter and its click handler share one list, in
 * which the string "add" marks the add-image cell.
 */
package com.zalvavan.juhaojiancai.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsCommentGalleryAdapter;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.OnCommentListener;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsCommentModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment block of one ordered goods: its photo and name, a score, the text and the images
 * ("add" is the add-image cell). Edits go to the listener; comment may be null (nothing entered
 * yet: five stars, no text, only the add cell).
 */
public class GoodsCommentLayout extends LinearLayout {

    public GoodsCommentLayout(Context context, int index, ShopsOrderGoodsInfoModel goods,
                              ShopsGoodsCommentModel comment, final OnCommentListener listener) {
        super(context);
        inflate(context, R.layout.layout_goods_comment, this);
        ImageView photoView = findViewById(R.id.iv_goods_comment_photo);
        TextView nameView = findViewById(R.id.tv_goods_comment_name);
        RatingBar scoreBar = findViewById(R.id.rb_goods_comment_score);
        EditText contentEdit = findViewById(R.id.et_goods_comment_content);
        GridView galleryGrid = findViewById(R.id.gv_goods_comment_gallery);

        ImageLoader.getInstance().loadImage(context, R.drawable.default_img, goods.getGoods_photo(), photoView);
        nameView.setText(goods.getGoods_name());
        List<String> images = new ArrayList<>();
        if (comment == null) {
            images.add("add");
            scoreBar.setRating(5);
        } else {
            // An existing comment's image list is used as it comes, so whether it holds an "add"
            // cell depends on that list.
            images = comment.getImg_list();
            scoreBar.setRating(NumberParser.parseFloat(comment.getScore(), 5));
            contentEdit.setText(comment.getContent());
        }
        // This final copy lets the anonymous click handler read whichever list was chosen above.
        final List<String> imageList = images;
        galleryGrid.setAdapter(new ShopsCommentGalleryAdapter(context, imageList, listener));
        galleryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell is forwarded; taps on the other images do nothing here.
                if ("add".equals(imageList.get(position))) {
                    listener.onGridItemClick(position, view);
                }
            }
        });
        scoreBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The fromUser check keeps setRating calls made in code from reporting a score; a
                // user's 4.5 is sent as "4.5".
                if (fromUser) {
                    listener.setScore(rating + "");
                }
            }
        });
        // The watcher is added after setText, so loading the comment's text does not report it;
        // from then on, every change sends the whole text.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.explain(s.toString());
            }
        });
    }
}

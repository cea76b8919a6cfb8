/*
 * Lays out a comment's thumbnails in rows of three equal square cells, building each row as a
 * horizontal LinearLayout inside this vertical one. setColumnSpacing must be called before
 * setGalleryList, because the spacing is read when the cells are sized and placed, and it is 0
 * until it is set. Each tap hands the whole list and the tapped index to the image browser.
 */
package com.zalvavan.juhaojiancai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.ArrayList;

/**
 * The images of one comment, three a row in square cells; tapping one opens the image browser at
 * that image.
 */
public class CommentGalleryLayout extends LinearLayout {
    private static final int COLUMNS = 3;
    private int columnSpacing;

    public CommentGalleryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Spacing between and around the cells, in dp.
     */
    public void setColumnSpacing(int spacing) {
        columnSpacing = DensityUtils.dip2px(getContext(), spacing);
    }

    /**
     * Shows the images in rows; width is the width the rows share.
     */
    public void setGalleryList(final ArrayList<? extends HHSmallBigImageImp> list, int width) {
        removeAllViews();
        // Three cells and four gaps share the width: a width of 1000 and a spacing of 30 px give
        // (1000 - 120) / 3 = 293 px cells.
        int size = (width - columnSpacing * (COLUMNS + 1)) / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at indices 0, 3, 6 and so on, so row is set before its first use;
            // an empty list adds no rows.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setPadding(0, columnSpacing, 0, 0);
                addView(row);
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = columnSpacing;
            row.addView(imageView, params);
            ImageLoader.getInstance().loadImage(getContext(), R.drawable.default_180, list.get(i).getThumbImage(), imageView);
            // Copied to a final local so that each listener keeps its own index.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageLoader.getInstance().openImageBrowser(getContext(), list, position);
                }
            });
        }
    }
}

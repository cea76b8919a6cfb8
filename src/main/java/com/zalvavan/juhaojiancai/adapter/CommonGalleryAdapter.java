/*
 * Binds WorkerGalleryListModel entries to recycled grid cells. getView chooses between the
 * add-photo cell and a loaded image by the entry's big image, makes each cell square, and sends
 * delete-icon taps back to the listener with the row position. The list and context come from
 * HHBaseAdapter; this class keeps only the cell size, the listener and the mode.
 */
package com.zalvavan.juhaojiancai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.user.WorkerGalleryListModel;

import java.util.List;

/**
 * Grid of picked images in square cells of itemWidth. An entry whose big image is "add" shows the
 * add-photo cell; the others show a delete icon that reports adapterViewClick(position, view).
 * Mode 2 only shows the images, without delete icons.
 */
public class CommonGalleryAdapter extends HHBaseAdapter<WorkerGalleryListModel> {
    /**
     * Cell side in pixels, used for both width and height; for example, 200 gives a 200x200 cell.
     */
    private int itemWidth;
    private AdapterViewClickListener listener;
    /**
     * Only 2 hides the delete icons; 1 (the short constructor's default) and any other value show
     * them.
     */
    private int mode;

    public CommonGalleryAdapter(Context context, List<WorkerGalleryListModel> list, int itemWidth, AdapterViewClickListener listener) {
        this(context, list, itemWidth, listener, 1);
    }

    public CommonGalleryAdapter(Context context, List<WorkerGalleryListModel> list, int itemWidth, AdapterViewClickListener listener, int mode) {
        super(context, list);
        this.itemWidth = itemWidth;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.gallery_grid_layout, null);
        }
        ImageView imageView = ViewUtils.findViewById(convertView, R.id.iv_gallery_single_image);
        ImageView delImageView = ViewUtils.findViewById(convertView, R.id.iv_del);
        // Set on every bind, so each cell is square whether it is new or recycled.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemWidth));
        String image = getList().get(position).getBig_img();
        // Comparing against the literal keeps a null image out of the add branch; a null image
        // goes to the loader instead.
        if ("add".equals(image)) {
            imageView.setImageResource(R.drawable.ic_add_photo);
            delImageView.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadImage(getContext(), R.drawable.default_180, image, imageView);
            delImageView.setImageResource(R.drawable.ic_delete_photo);
            // Visibility is set in both branches because a recycled cell keeps whatever the
            // previous row left.
            delImageView.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        }
        // A new listener on each bind captures this row's position; keeping the old one would
        // report the row the cell showed before.
        delImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.adapterViewClick(position, v);
            }
        });
        return convertView;
    }
}

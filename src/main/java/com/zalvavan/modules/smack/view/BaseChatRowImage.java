/*
 * Shows an image message either as a static image or as an animated GIF, sizing the view before
 * loading. For a local file the size is measured from the file without decoding pixels; for a
 * remote message it is parsed from the source image name, while the thumbnail URL is what gets
 * loaded. Both paths end in applyImageLayout, which fits width and height to screen fractions and
 * writes them into the layout params of the visible view. A click opens the image browser with the
 * whole message, and a long click goes to MessageActionHandler.
 */
package com.zalvavan.modules.smack.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.ImageMessageBody;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.modules.smack.adapter.ChatMessageAdapter;
import com.zalvavan.modules.smack.brower.ImageBrowerDataActivity;
import com.zalvavan.modules.smack.listener.MessageActionHandler;
import com.zalvavan.modules.smack.utils.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseChatRowImage extends BaseChatRow {

    private ImageView staticImage;
    private LinearLayout staticImageContainer;
    private ImageView gifImage;

    public BaseChatRowImage(Context context, int position, ChatInfo chatInfo, ChatMessageAdapter adapter) {
        super(context, position, chatInfo, adapter);
    }

    @Override
    protected void onContentClick() {
        Intent it = new Intent(context, ImageBrowerDataActivity.class);
        it.putExtra("flag_default_image_id", R.drawable.default_image);
        it.putExtra("flag_load_gif", false);
        // The whole message goes into the Intent, which requires HMMessage to be Serializable or
        // Parcelable.
        it.putExtra("model", message);
        context.startActivity(it);
    }

    @Override
    protected void onContentLongClick() {
        MessageActionHandler actionHandler = new MessageActionHandler(context, position, adapter);
        actionHandler.onLongClick(contentLayout);
    }

    @Override
    protected void findContentViews() {
        staticImage = (ImageView) findViewById(R.id.iv_rowImageView);
        staticImageContainer = (LinearLayout) findViewById(R.id.layout_rowImageView);
        gifImage = (ImageView) findViewById(R.id.iv_rowImageGif);
    }

    @Override
    protected void inflateContent() {
        inflater.inflate(message.getDirection() == HMMessage.Direction.RECEIVE ? R.layout.item_his_Image_row_layout
                : R.layout.item_his_mine_Image_row_layout, this);
    }

    @Override
    protected void bindContent() {
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        if (body.isLocal()) {
            // Local GIF detection looks at the file's type; remote detection looks at the
            // thumbnail URL.
            if ("gif".equals(ImageUtils.getImageType(body.getLocalPath()))) {
                setGifMode(true);
                // layoutImage sizes the view through its layout params before the loader runs.
                layoutImage(body.getLocalPath(), true, true);
                ImageUtils.loadGif(context, body.getLocalPath(), gifImage);
            } else {
                setGifMode(false);
                layoutImage(body.getLocalPath(), true, false);
                ImageLoader.getInstance().loadRoundImage(context, R.drawable.default_chat_image, body.getLocalPath(),
                        staticImage);
            }
        } else {
            final String url = body.getThumb_img_url();
            if (ImageUtils.isGif(url)) {
                setGifMode(true);
                // The size comes from the source image name, but the thumbnail is what gets
                // loaded.
                layoutImage(body.getSource_img_url(), false, true);
                ImageUtils.loadGif(context, body.getThumb_img_url(), gifImage);
            } else {
                setGifMode(false);
                layoutImage(body.getSource_img_url(), false, false);
                ImageUtils.loadImage(context, body.getThumb_img_url(), staticImage);
            }

        }
    }

    /**
     * Expects a name ending in "_<w>x<h>.<ext>"; e.g. "a_640x480.jpg" gives 640×480. Any other
     * shape yields 0×0, and the layout then uses the default size. A non-numeric part also
     * yields 0×0.
     */
    private Map<String, Integer> parseSizeFromName(String name, boolean isGif) {
        int defaultImageWidth = ScreenUtils.getScreenWidth(context) / 4;
        int defaultImageHeight = ScreenUtils.getScreenHeight(context) / 6;

        int trueWidth = 0;
        int trueHeight = 0;

        // Without an underscore the whole name is the only part, so "640x480.jpg" parses too.
        String[] splitParts = name.split("_");
        if (splitParts.length > 0) {
            String[] splitParts2 = splitParts[splitParts.length - 1].split("\\.");
            // Exactly one dot must remain in the last part, so "a_640x480.thumb.jpg" yields 0×0.
            if (splitParts2.length == 2) {
                String[] splitParts3 = splitParts2[0].split("x");
                if (splitParts3.length == 2) {
                    try {
                        trueWidth = (!TextUtils.isEmpty(splitParts3[0])) ? Integer.valueOf(splitParts3[0]) : 0;
                        trueHeight = (!TextUtils.isEmpty(splitParts3[1])) ? Integer.valueOf(splitParts3[1]) : 0;
                    } catch (NumberFormatException e) {
                        trueWidth = 0;
                        trueHeight = 0;
                    }
                }
            }
        }
        return applyImageLayout(trueWidth, trueHeight, isGif);
    }

    private void setGifMode(boolean isGif) {
        if (isGif) {
            staticImageContainer.setVisibility(View.GONE);
            gifImage.setVisibility(View.VISIBLE);
        } else {
            staticImageContainer.setVisibility(View.VISIBLE);
            gifImage.setVisibility(View.GONE);
        }
    }

    private Map<String, Integer> layoutImage(String imageNameOrPath, boolean isLocal, boolean isGif) {
        if (isLocal) {
            return measureLocalFile(imageNameOrPath, isGif);
        } else {
            return parseSizeFromName(imageNameOrPath, isGif);
        }
    }

    /**
     * 测量本地图片的真实大小
     */
    private Map<String, Integer> measureLocalFile(String localPath, boolean isGif) {
        Map<String, Integer> map = null;
        // A missing file returns null and leaves the layout params untouched, so the view keeps
        // its previous size.
        if (new File(localPath).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localPath, options);

            map = applyImageLayout(options.outWidth, options.outHeight, isGif);
        }
        return map;
    }

    /**
     * 计算图片大小，不大于屏幕宽度一半
     */
    private Map<String, Integer> applyImageLayout(int imageWidth, int imageHeight, boolean isGif) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // The params object is taken from staticImage even in GIF mode, and below it is set on
        // whichever view is shown.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) staticImage.getLayoutParams();
        //图片的宽度、高度
        int width = 0;
        int height = 0;
        // Example on a 1080×1920 screen where 60dp is 180px and 48dp is 144px: the default is
        // (1080−180)/2 = 450 wide and (1920−144)/4 = 444 high.
        if (imageWidth == 0 || imageHeight == 0) {
            //尺寸未知时使用默认大小
            width = (screenWidth - DensityUtils.dip2px(context, 60)) / 2;
            height = (screenHeight - DensityUtils.dip2px(context, 48)) / 4;
        } else if (imageWidth >= imageHeight) {
            //规定横向宽度为画布的一半
            width = (screenWidth - DensityUtils.dip2px(context, 60)) / 2;
            float imageScale = (float) imageWidth / imageHeight;
            // Landscape on that screen: 800×400 has ratio 2.0 and gives 450×225; 1200×400 has
            // ratio 3 and is held at half the width, also 450×225.
            if (imageScale > 2.0f) {
                //设置最短边为最长边的一半
                height = (int) (width / 2.0f);
            } else {
                height = (int) (width / imageScale);
            }
        } else {
            //如果高度大于两倍屏幕高度并且高宽比大于一定的数值
            float imageScale = (float) imageHeight / imageWidth;
            // Very tall images: 500×5000 is taller than 3840 with ratio 10, giving 1080/5 = 216
            // wide and 1920/10·3 = 576 high.
            if (imageHeight > 2 * screenHeight && imageScale > 2f) {
                width = screenWidth / 5;
                height = screenHeight / 10 * 3;
            } else {
                //规定高度为画布的1/4
                height = (screenHeight - DensityUtils.dip2px(context, 48)) / 4;
                // Other portrait images: 400×800 gives height 444 and width 444/2 = 222; ratios
                // above 2 are held at half the height.
                if (imageScale > 2.0f) {
                    width = (int) (height / 2.0f);
                } else {
                    width = (int) (height / imageScale);
                }
            }
        }

        layoutParams.width = width;
        layoutParams.height = height;
        map.put("width", width);
        map.put("height", height);

        // Margins mirror by direction: sent GIFs get 5dp left and 10dp right, received ones 10dp
        // left and 5dp right, both with a 3dp top.
        if (isGif) {
            //发送与接收的外边距不同
            if (HMMessage.Direction.SEND == message.getDirection()) {
                layoutParams.setMargins(DensityUtils.dip2px(context, 5),
                        DensityUtils.dip2px(context, 3),
                        DensityUtils.dip2px(context, 10),
                        0);
            } else {
                layoutParams.setMargins(DensityUtils.dip2px(context, 10),
                        DensityUtils.dip2px(context, 3),
                        DensityUtils.dip2px(context, 5), 0);
            }
            gifImage.setLayoutParams(layoutParams);
            gifImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            staticImage.setLayoutParams(layoutParams);
            staticImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return map;
    }
}

/*
 * Wraps Glide for loading images into views and starts the image browser. The three load methods
 * share one pattern: they load only when called on the main thread and otherwise do nothing, and
 * they decode as a bitmap. They use bg_default for both placeholder and error whenever
 * placeholderId is zero or negative, and they print rather than throw any exception. They differ
 * only in the transformation applied, and getInstance hands out a lazily created instance.
 */
package com.zalvavan.juhaojiancai.image;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.util.Util;
import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.ImageBrowerActivity;

import java.util.ArrayList;

public class ImageLoader {

    private static ImageLoader instance;

    /**
     * The instance is created on the first call and returned unchanged afterwards.
     */
    public static ImageLoader getInstance(){
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }


    public enum ImageShape{
        RECTANGLE, ROUND, CIRCLE;
    }


    /**
     * The plain variant: the bitmap goes in with no extra transformation.
     */
    public void loadImage(Context context, int placeholderId, String imagePath, ImageView imageView){
        try{
            if (Util.isOnMainThread()){
                Glide.with(context)
                        .load(imagePath)
                        .asBitmap()
                        .placeholder(placeholderId <= 0 ? R.drawable.bg_default : placeholderId)
                        .error(placeholderId <= 0 ? R.drawable.bg_default : placeholderId)
                        .into(imageView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void loadRoundImage(Context context, int placeholderId, String imagePath, ImageView imageView){
        try{
            if (Util.isOnMainThread()){
                Glide.with(context)
                        .load(imagePath)
                        .asBitmap()
                        .placeholder(placeholderId <= 0 ? R.drawable.bg_default : placeholderId)
                        .error(placeholderId <= 0 ? R.drawable.bg_default : placeholderId)

                        .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornerTransform(context)})
                        .into(imageView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Pauses only when called from the main thread; a call from a background thread does nothing.
     */
    public void pauseRequests2(Context context){
        if (Util.isOnMainThread())
            Glide.with(context).pauseRequests();
    }


    public void loadCircleImage(Context context, int placeholderId, String imagePath, ImageView imageView){
        try{
            if (Util.isOnMainThread()){
                Glide.with(context)
                        .load(imagePath)
                        .asBitmap()
                        .placeholder(placeholderId <= 0 ? R.drawable.bg_default : placeholderId)
                        .error(placeholderId <= 0 ? R.drawable.bg_default : placeholderId)
                        .transform(new BitmapTransformation[]{new CenterCrop(context), new CircleTransform(context)})
                        .into(imageView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void openImageBrowser(Context context, ArrayList<? extends HHSmallBigImageImp> arrayList, int position){
        Intent intent = new Intent(context, ImageBrowerActivity.class);
        intent.putExtra("flag_default_image_id", R.drawable.bg_default);
        // The list goes in through the Serializable overload, so its elements must be serializable
        // when the intent is sent.
        intent.putExtra("flag_image_list", arrayList);
        intent.putExtra("flag_image_position", position);
        // The length is the list size, so an empty list sends 0 with the position passed as given.
        intent.putExtra("flag_image_length", arrayList.size());
        context.startActivity(intent);
    }
}

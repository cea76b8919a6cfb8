/*
 * Form for rating and reviewing each product of an order, with one GoodsCommentLayout per item of
 * the "list" extra. Comments live in commentMap, keyed by goods id, and are created on first use
 * with score 5.0, empty text and an image list that ends with the "add" placeholder. Image pick
 * and delete callbacks edit the list for currentGoodsId and then rebuild every row. On submit the
 * entries are packed into one string, their photos compressed, and ShopsCommentSubmitTask runs on
 * a new thread; processHandlerMsg clears the busy flag and ends the page on what 0.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.HHImageUtils;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.constant.StoragePaths;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsCommentModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;
import com.zalvavan.juhaojiancai.view.GoodsCommentLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopsAddCommentActivity extends HHBaseImageActivity implements View.OnClickListener {
    private LinearLayout commentContainer;
    private TextView submitView;
    List<ShopsOrderGoodsInfoModel> goodsList;
    /**
     * Image cap per product; a list holds up to this many photos plus the "add" placeholder while
     * there is still room.
     */
    int maxImages = 9;
    /**
     * Goods id that getCurrentComment and onImageSelected act on; it must name the product being
     * edited before an image is picked.
     */
    String currentGoodsId = "";
    private Map<String, ShopsGoodsCommentModel> commentMap;
    /**
     * Set in submitComments and cleared on any handler message, so repeat taps during an upload
     * are ignored.
     */
    private boolean submitting;//是否正在提交

    /**
     * Rebuilds all rows from scratch, rereading the list extra each time and giving each row its
     * saved comment (null if untouched) plus a CommentEditListener bound to its row index, so map
     * changes appear only after this runs.
     */
    private void refreshComments() {
        goodsList = (List<ShopsOrderGoodsInfoModel>) getIntent()
                .getSerializableExtra("list");
        commentContainer.removeAllViews();
        for (int i = 0; i < goodsList.size(); i++) {
            ShopsGoodsCommentModel model = null;
            if (commentMap.containsKey(goodsList.get(i).getGoods_id())) {
                model = commentMap.get(goodsList.get(i).getGoods_id());
            }
            GoodsCommentLayout goodsCommentLayout = new GoodsCommentLayout(
                    getPageContext(), i, goodsList.get(i), model, new CommentEditListener(this, i));
            commentContainer.addView(goodsCommentLayout);
        }
    }

    /**
     * Creates the entry for currentGoodsId lazily, so commentMap holds only products the user has
     * touched; the single "add" string is the placeholder tile that later code keeps at the end of
     * the list.
     */
    final ShopsGoodsCommentModel getCurrentComment() {
        if (!commentMap.containsKey(currentGoodsId)) {
            ShopsGoodsCommentModel commentModel = new ShopsGoodsCommentModel();
            commentModel.setGood_id(currentGoodsId);
            commentModel.setContent("");
            commentModel.setScore("5.0");
            ArrayList<String> imgList = new ArrayList<String>();
            imgList.add("add");
            commentModel.setImg_list(imgList);
            commentMap.put(currentGoodsId, commentModel);
            return commentModel;
        } else {
            return commentMap.get(currentGoodsId);
        }
    }

    @Override
    public void initListeners() {
        submitView.setOnClickListener(this);
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.add_comment);
        changeLoadState(HHLoadState.SUCCESS);
        submitting = false;
        return true;
    }

    @Override
    public void initValues() {
        commentMap = new HashMap<>();
        refreshComments();
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_shops_add_comment,
                null);
        commentContainer = (LinearLayout) getViewByID(view, R.id.ll_sac_container);
        submitView = (TextView) getViewByID(view, R.id.tv_sac_submit);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sac_submit) {
            if (submitting) return;
            // An empty map means no comment was started; the same toast appears when any touched
            // entry has empty text, and that aborts the whole submit.
            if (commentMap.size() == 0) {
                TipManager.getInstance().showToast(getPageContext(),
                        R.string.publish_comment_toast);
                return;
            }
            StringBuilder builder = new StringBuilder();
            int mapSize = commentMap.size();
            Map<String, String> imgMap = new HashMap<>();
            int index = 0;
            for (Map.Entry<String, ShopsGoodsCommentModel> entry : commentMap.entrySet()) {
                String goodsId = entry.getKey();
                ShopsGoodsCommentModel model = entry.getValue();
                if (TextUtils.isEmpty(model.getContent())) {
                    TipManager.getInstance().showToast(getPageContext(),
                            R.string.publish_comment_toast);
                    return;
                }
                // Each entry becomes goodsId&score&content, with $ only between entries, so both
                // signs are stripped from the text to keep fields apart; two entries give e.g.
                // 12&5.0&good$34&4.0&ok. Entry order follows HashMap iteration, not list order.
                builder.append(goodsId).append("&").append(model.getScore()).append("&").append(model.getContent().replace("&", "").replace("$", ""));
                if (index < mapSize - 1)
                    builder.append("$");
                //压缩图片
                for (int i = 0; i < model.getImg_list().size(); i++) {
                    if (!"add".equals(model.getImg_list().get(i))) {
                        String oriImgPath = model.getImg_list().get(i);
                        // Key is goodsId_index within the image list, e.g. 34_1 for the element at
                        // index 1 of goods 34; the placeholder is skipped but still takes an
                        // index.
                        String key = goodsId + "_" + i;
                        String commentNewImage = StoragePaths.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
                        // Each photo is compressed to at most 1000x1000 at quality 80 into a new
                        // file under IMAGE_DIR; if compression fails, the original path is sent
                        // instead.
                        boolean zheng = HHImageUtils.getInstance(StoragePaths.IMAGE_DIR)
                                .compressImage(oriImgPath, 1000, 1000,
                                        commentNewImage, 80);
                        if (zheng) {
                            imgMap.put(key, commentNewImage);
                        } else {
                            imgMap.put(key, oriImgPath);
                        }
                    }
                }
                index++;
            }
            submitComments(imgMap, builder.toString());
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        submitting = false;
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 100:
                if (msg.arg1 == -1) {
                    TipManager.getInstance().showToast(getPageContext(),
                            R.string.net_error);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                }
                break;

            case 0:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onImageSelected(ArrayList<String> selectedImgs) {
        // Requires an entry for currentGoodsId. New paths go in just before the last element so
        // the placeholder stays at the end; with 7 photos (size 8) and 2 picked, size reaches 10,
        // which equals maxImages + 1, so the placeholder is dropped.
        ArrayList<String> imgList = commentMap.get(currentGoodsId).getImg_list();
        for (int i = 0; i < selectedImgs.size(); i++) {
            String imgPath = selectedImgs.get(i);
            imgList.add(imgList.size() - 1, imgPath);
        }
        //超过最大图片个数,则需要去除加号图片
        if (imgList.size() == maxImages + 1) imgList.remove(imgList.size() - 1);
        refreshComments();
    }

    /**
     * Package-level bridge so helper classes in this package can reach the private removeImage.
     */
    static void removeImageAt(ShopsAddCommentActivity activity, ArrayList<String> imgList, int position) {
        activity.removeImage(imgList, position);
    }

    /**
     * After a removal the last element is a photo only if the list was full, so the placeholder is
     * put back; e.g. 9 photos drop to 8 and "add" returns.
     */
    private void removeImage(ArrayList<String> imgList, int position) {
        imgList.remove(position);
        //去除图片后需要加上添加图片
        if (!"add".equals(imgList.get(imgList.size() - 1))) imgList.add("add");
        refreshComments();
    }

    @Override
    public void onPageLoad() {
    }

    //提交评论
    private void submitComments(Map<String, String> imgMap, String content) {
        // The busy flag is set before the thread starts, so a second tap is blocked until
        // processHandlerMsg resets it.
        submitting = true;
        String userId = UserSession.getUserId(getPageContext());
        String orderId = getIntent().getStringExtra("order_id");
        TipManager.getInstance().showDialog(getPageContext(), 2131755165, false);
        Thread thread = new Thread(new ShopsCommentSubmitTask(this, userId, orderId, content, imgMap));
        thread.start();
    }
}

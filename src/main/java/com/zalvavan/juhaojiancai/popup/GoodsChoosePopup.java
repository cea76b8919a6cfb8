/*
 * Shows a full-screen popup where the user picks one value from each of up to two specification
 * groups and a quantity for a goods item, then hands the choice to a listener. bind stores the
 * goods model, sets which action buttons show, and calls refresh. refresh reads the isSelect flags
 * of the specification values to work out price, stock cap, thumbnail and summary text, then
 * rebuilds every value tag. Each tag's ContentClickListener changes those same flags and calls
 * refresh again, so the flags in goodsInfo are the only selection state. The quantity buttons, the
 * text watcher and submit all read the stock cap that refresh leaves in maxStock.
 */
package com.zalvavan.juhaojiancai.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.OnGoodsChooseOkListener;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsGalleryListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsInfoModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsSpecificationModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsSpecificationValueListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsStockPriceListModel;

import java.util.List;

/**
 * 选择销售属性弹出窗口
 */
public class GoodsChoosePopup extends PopupWindow implements View.OnClickListener, TextWatcher {

    private TextView plusButton, minusButton;
    private TextView addToCartButton, buyNowButton, priceView,
            originalPriceView, stockView, specNameView;
    private ImageView image;
    private Context context;
    private EditText countEdit;
    /**
     * Current stock cap as text, read everywhere through NumberParser.parseInt with fallback 0. It
     * stays empty until refresh runs, and is then replaced by either the goods-level stock or the
     * stock of the matched specification entry.
     */
    private String maxStock = "";
    private LinearLayout specContainer;
    /**
     * Set only by bind. Its specification values carry the isSelect flags that
     * ContentClickListener changes and that refresh and submit read back.
     */
    private ShopsGoodsInfoModel goodsInfo;
    /**
     * Called by submit without a null check, so it must be set through setOnChooseOkListener
     * before a submit can pass its validation.
     */
    private OnGoodsChooseOkListener chooseListener;

    /**
     * Inflates the layout, keeps references to its views and routes clicks and text changes to
     * this object. It then makes the window full-screen with a tinted background.
     */
    public GoodsChoosePopup(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.pop_goods_choose, null);
        LinearLayout layout = ViewUtils.findViewById(view, R.id.ll_chooseview_root);
        image = ViewUtils.findViewById(view, R.id.iv_article);
        priceView = ViewUtils.findViewById(view, R.id.tv_article_price);
        originalPriceView = ViewUtils.findViewById(view, R.id.tv_article_orignal_price);
        stockView = ViewUtils.findViewById(view, R.id.tv_article_stock);
        specNameView = ViewUtils.findViewById(view, R.id.tv_article_title);
        specContainer = ViewUtils.findViewById(view, R.id.ll_special_container);
        plusButton = ViewUtils.findViewById(view, R.id.tv_plus_one);
        minusButton = ViewUtils.findViewById(view, R.id.tv_minus_one);
        countEdit = ViewUtils.findViewById(view, R.id.et_content);
        addToCartButton = ViewUtils.findViewById(view, R.id.tv_article_add_cart);
        buyNowButton = ViewUtils.findViewById(view, R.id.tv_article_buy_now);

        plusButton.setOnClickListener(this);
        countEdit.addTextChangedListener(this);
        minusButton.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus is needed so the quantity EditText can take keyboard input, and ADJUST_RESIZE lets
        // the window shrink when the soft keyboard opens.
        setFocusable(true);
        setAnimationStyle(R.style.PopupBottomSaveFade);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.popup_default_bg)));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The inner panel and the surrounding area get separate click listeners, so a tap on the
        // panel is handled apart from a tap on the dimmed area around it.
        layout.setOnClickListener(new DialogNoOpClickListener(this));
        view.setOnClickListener(new DialogDismissClickListener(this));
    }

    /**
     * Handles the plus and minus buttons, and the two action buttons, which pass their type code
     * to submit.
     */
    @Override
    public void onClick(View view) {
        // An empty or non-numeric field counts as 0, so with maxStock "5" and an empty field, plus
        // gives "1".
        int count = NumberParser.parseInt(countEdit.getText().toString().trim(), 0);
        switch (view.getId()) {
            case R.id.tv_plus_one:
                ++count;
                // When stepping past the cap, the field is set back to maxStock instead. For
                // example, count 5 with maxStock "5" becomes 6, which is over the cap, so "5" is
                // written.
                if (count > NumberParser.parseInt(maxStock, 0)) {
                    countEdit.setText(maxStock);
                    return;
                }
                countEdit.setText(String.valueOf(count));
                break;
            case R.id.tv_minus_one:
                // Minus never takes the quantity below 1: with 1, 0 or an empty field, nothing
                // changes.
                if (count < 2 || count <= 0) {
                    return;
                }
                --count;
                countEdit.setText(String.valueOf(count));
                break;
            case R.id.tv_article_add_cart:
                // "1" is sent for add-to-cart and "2" for buy-now. The same codes reach the
                // listener as the type argument.
                this.submit("1");
                break;
            case R.id.tv_article_buy_now:
                this.submit("2");
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Clamps typed input to the stock cap. With maxStock "10", typing "15" replaces the text with
     * "10" and moves the cursor to position 2. The setText call fires this method again, but "10"
     * is no longer above the cap, so the loop stops.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (NumberParser.parseInt(charSequence.toString().trim(), 0) > NumberParser.parseInt(this.maxStock, 0)) {
            this.countEdit.setText(this.maxStock);
            // If maxStock is empty, the field is cleared and there is no cursor position to set.
            if (!TextUtils.isEmpty(this.maxStock))
                this.countEdit.setSelection(this.maxStock.length());
        }
    }

    public void setOnChooseOkListener(OnGoodsChooseOkListener listener) {
        this.chooseListener = listener;
    }

    /**
     * One instance is attached to each value tag. Here specialPosi is the group index (0 or 1) and
     * choosedPosi is the value's index within that group. In refresh, the locals with the same
     * names mean the selected index of group 0 and the selected index of group 1 instead.
     */
    private class ContentClickListener implements View.OnClickListener {
        private int specialPosi = 0;
        private int choosedPosi = 0;

        public ContentClickListener(int specialPosi, int choosedPosi) {
            this.specialPosi = specialPosi;
            this.choosedPosi = choosedPosi;
        }

        /**
         * Clicking a selected value clears it. Clicking an unselected one selects it and clears
         * the rest of its group, but only if the combination it would form has stock. Otherwise a
         * stock-empty toast is shown and the flags stay unchanged.
         */
        private void toggleSelect() {
            LogUtils.log("dev", "specialPosi==" + specialPosi);
            LogUtils.log("dev", "choosedPosi==" + choosedPosi);
            // Deselecting needs no stock check, so a group can always be emptied again.
            if (goodsInfo.getSpecification().get(specialPosi).getSpecification_value_list().get(choosedPosi).isSelect()) {
                goodsInfo.getSpecification().get(specialPosi).getSpecification_value_list().get(choosedPosi).setSelect(false);
            } else {
                int secondChoosePosi;
                int firstChoosePosi;
                //判断是否是两种规格
                if (goodsInfo.getSpecification().size() == 2) {
                    if (specialPosi == 0) {
                        secondChoosePosi = -1;
                        // Finds the selected value in the other group. If several are flagged, the
                        // last one wins, and -1 means none.
                        for (int index = 0; index < goodsInfo.getSpecification().get(1).getSpecification_value_list().size(); index++) {
                            if (goodsInfo.getSpecification().get(1).getSpecification_value_list().get(index).isSelect()) {
                                secondChoosePosi = index;
                            }
                        }
                        LogUtils.log("dev", "secondChoosePosi==" + secondChoosePosi);
                        // With nothing chosen in the other group there is no pair to look up yet,
                        // so the clicked value is selected without any stock check.
                        if (secondChoosePosi == -1) {
                            for (int index = 0; index < goodsInfo.getSpecification().get(0).getSpecification_value_list().size(); index++) {
                                if (index == choosedPosi) {
                                    goodsInfo.getSpecification().get(0).getSpecification_value_list().get(index).setSelect(true);
                                } else {
                                    goodsInfo.getSpecification().get(0).getSpecification_value_list().get(index).setSelect(false);
                                }

                            }
                        } else {
                            String value_id = goodsInfo.getSpecification().get(0).getSpecification_value_list().get(choosedPosi).getSpecification_value_id();
                            String value_id_two = goodsInfo.getSpecification().get(1).getSpecification_value_list().get(secondChoosePosi).getSpecification_value_id();
                            // The stock comes from the stock_price_list entry matching both ids. A
                            // missing entry and a zero stock both give 0 and block the selection.
                            // For example, with "red" chosen and clicking "L" where (red, L) has
                            // stock "0", the toast shows and L stays unselected.
                            int stock = getStockCount(value_id, value_id_two);
                            if (stock > 0) {
                                for (int index = 0; index < goodsInfo.getSpecification().get(0).getSpecification_value_list().size(); index++) {
                                    if (index == choosedPosi) {
                                        goodsInfo.getSpecification().get(0).getSpecification_value_list().get(index).setSelect(true);
                                    } else {
                                        goodsInfo.getSpecification().get(0).getSpecification_value_list().get(index).setSelect(false);
                                    }

                                }
                            } else {
                                TipManager.getInstance().showToast(context, R.string.stock_empty);
                            }
                        }
                    } else if (specialPosi == 1) {
                        // Same steps as above with the groups swapped: group 0's selected value
                        // pairs with the clicked value of group 1.
                        firstChoosePosi = -1;
                        for (int index = 0; index < goodsInfo.getSpecification().get(0).getSpecification_value_list().size(); index++) {
                            if (goodsInfo.getSpecification().get(0).getSpecification_value_list().get(index).isSelect()) {
                                firstChoosePosi = index;
                            }
                        }
                        if (firstChoosePosi == -1) {
                            for (int index = 0; index < goodsInfo.getSpecification().get(1).getSpecification_value_list().size(); index++) {
                                if (index == choosedPosi) {
                                    goodsInfo.getSpecification().get(1).getSpecification_value_list().get(index).setSelect(true);
                                } else {
                                    goodsInfo.getSpecification().get(1).getSpecification_value_list().get(index).setSelect(false);
                                }
                            }
                        } else {
                            String value_id = goodsInfo.getSpecification().get(0).getSpecification_value_list().get(firstChoosePosi).getSpecification_value_id();
                            String value_id_two = goodsInfo.getSpecification().get(1).getSpecification_value_list().get(choosedPosi).getSpecification_value_id();
                            int stock = getStockCount(value_id, value_id_two);
                            if (stock > 0) {
                                for (int index = 0; index < goodsInfo.getSpecification().get(1).getSpecification_value_list().size(); index++) {
                                    if (index == choosedPosi) {
                                        goodsInfo.getSpecification().get(1).getSpecification_value_list().get(index).setSelect(true);
                                    } else {
                                        goodsInfo.getSpecification().get(1).getSpecification_value_list().get(index).setSelect(false);
                                    }
                                }
                            } else {
                                TipManager.getInstance().showToast(context, R.string.stock_empty);
                            }
                        }
                    }
                } else {
                    // Any group count other than two takes this path. Stock entries for a single
                    // group are keyed with "0" as the second id, the same key refresh and the tag
                    // styling use.
                    String value_id = goodsInfo.getSpecification().get(0).getSpecification_value_list().get(choosedPosi).getSpecification_value_id();
                    int stock = getStockCount(value_id, "0");
                    //如果库存大于0就可以选择
                    if (stock > 0) {
                        for (int index = 0; index < goodsInfo.getSpecification().get(0).getSpecification_value_list().size(); index++) {
                            if (index == choosedPosi) {
                                goodsInfo.getSpecification().get(0).getSpecification_value_list().get(index).setSelect(true);
                            } else {
                                goodsInfo.getSpecification().get(0).getSpecification_value_list().get(index).setSelect(false);
                            }
                        }
                    } else {
                        TipManager.getInstance().showToast(context, R.string.stock_empty);
                    }
                }
            }
        }

        /**
         * refresh rebuilds every tag from the flags, so the styling of both groups follows the new
         * selection straight away.
         */
        @Override
        public void onClick(View view) {
            toggleSelect();
            refresh();
        }
    }

    /**
     * 对界面上的各项数据实时更新
     */
    private void refresh() {
        // Starts with a goods-level price, which a matched stock entry may replace later in this
        // method.
        String price;
        String goods_an = goodsInfo.getGoods_activity();
        String seckill_end_time = goodsInfo.getLeft_time();
        // Stays 0 unless the activity code is 1, 2 or 3 and the left time is positive. Later it
        // decides whether a matched entry's price gets the activity pricing or the plain
        // goods_price.
        int timeFlag = 0;

        int leftTime = NumberParser.parseInt(seckill_end_time, 0);

        // Codes "2" and "3" with time left show goods_point. Code "1" with time left applies the
        // discount to member_price. Every other case shows member_price.
        if ("2".equals(goods_an) || "3".equals(goods_an)) {
            if (leftTime > 0) {
                timeFlag = leftTime;
                price = goodsInfo.getGoods_point();
            } else {
                price = goodsInfo.getMember_price();
            }
        } else if ("1".equals(goods_an)) {
            if (leftTime > 0) {
                timeFlag = leftTime;
                // The discount is read on a ten-point scale: discount 8.5 on member price 200
                // gives 8.5 × 200 × 0.1 = 170, passed to formatDecimal with a scale of 2.
                double discount = NumberParser.parseDouble(goodsInfo.getDiscount(), 0);
                double price1 = NumberParser.parseDouble(goodsInfo.getMember_price(), 0);
                //0.6*10*0.1
                price = NumberParser.formatDecimal(discount * price1 * 0.1, 2);
            } else {
                price = goodsInfo.getMember_price();
            }
        } else {
            price = goodsInfo.getMember_price();
        }

        // Old rows are removed because the loop further down adds a fresh row per group on every
        // call, which would stack duplicates otherwise.
        specContainer.removeAllViews();
        // The placeholder is shown first; the real thumbnail is loaded once smallImage is known.
        ImageLoader.getInstance().loadImage(context, R.drawable.img_moren, "", image);
        int specialPosi = -1;
        int choosedPosi = -1;
        String smallImage;
        //判断是否是两种规格
        if (goodsInfo.getSpecification().size() == 2) {

            // Records the last flagged index in group 0 and in group 1, with -1 where a group has
            // no selection.
            for (int index = 0; index < goodsInfo.getSpecification().get(0).getSpecification_value_list().size(); index++) {
                if (goodsInfo.getSpecification().get(0).getSpecification_value_list().get(index).isSelect()) {
                    specialPosi = index;
                }
            }
            for (int index = 0; index < goodsInfo.getSpecification().get(1).getSpecification_value_list().size(); index++) {
                if (goodsInfo.getSpecification().get(1).getSpecification_value_list().get(index).isSelect()) {
                    choosedPosi = index;
                }
            }
            // A group without a selection is looked up with an empty id, so a full match normally
            // needs both groups chosen.
            ShopsStockPriceListModel stockPriceInfo = findStockPrice(
                    specialPosi == -1 ? "" :
                            goodsInfo.getSpecification().get(0).getSpecification_value_list().get(specialPosi).getSpecification_value_id(),
                    choosedPosi == -1 ? "" :
                            goodsInfo.getSpecification().get(1).getSpecification_value_list().get(choosedPosi).getSpecification_value_id());
            // With no matching entry, the goods-level stock and first gallery image are shown. A
            // missing or empty gallery gives an empty image, as in the no-spec branch.
            if (stockPriceInfo == null) {//未匹配到规格对应的价格库存
                smallImage = goodsInfo.getGoodsgallerylist() != null && goodsInfo.getGoodsgallerylist().size() > 0 ?
                        goodsInfo.getGoodsgallerylist().get(0).getThumb_img() : "";
                maxStock = goodsInfo.getStock_num();
                //判断是否选择了规格
                if (specialPosi == -1 && choosedPosi == -1) {
                    String specialStr = context.getString(R.string.choose_stock);
                    specialStr += context.getString(R.string.choose_break_line);
                    specialStr += goodsInfo.getSpecification().get(0).getSpecification_name();
                    specialStr += context.getString(R.string.choose_break_line);
                    specialStr += goodsInfo.getSpecification().get(1).getSpecification_name();
                    specNameView.setText(specialStr);
                } else if (specialPosi == -1 && choosedPosi > -1) {
                    String specialStr = context.getString(R.string.choose_you);
                    specialStr += context.getString(R.string.choose_break_line);
                    specialStr += goodsInfo.getSpecification().get(0).getSpecification_name();
                    specialStr += context.getString(R.string.choose_break_line);
                    specialStr += goodsInfo.getSpecification().get(1).getSpecification_value_list().get(choosedPosi).getSpecification_value_name();
                    specNameView.setText(specialStr);
                } else {
                    String specialStr = context.getString(R.string.choose_you);
                    specialStr += context.getString(R.string.choose_break_line);
                    specialStr += goodsInfo.getSpecification().get(0).getSpecification_value_list().get(specialPosi).getSpecification_value_name();
                    specialStr += context.getString(R.string.choose_break_line);
                    specialStr += goodsInfo.getSpecification().get(1).getSpecification_name();
                    specNameView.setText(specialStr);
                }
            } else {
                // With a matched entry, the thumbnail comes from the selected value of group 0.
                smallImage = goodsInfo.getSpecification().get(0).getSpecification_value_list().get(specialPosi).getThumb_img();
                // Activity pricing is applied again, this time to the entry's own goods_price or
                // goods_point. Without time left, the entry's goods_price replaces the goods-level
                // price chosen above.
                if (timeFlag > 0) {
                    if ("2".equals(goods_an) || "3".equals(goods_an)) {
                        price = stockPriceInfo.getGoods_point();
                    } else if ("1".equals(goods_an)) {
                        double discount = NumberParser.parseDouble(goodsInfo.getDiscount(), 0);
                        double price1 = NumberParser.parseDouble(stockPriceInfo.getGoods_price(), 0);
                        //0.6*10*0.1
                        price = NumberParser.formatDecimal(discount * price1 * 0.1, 2);
                    } else {
                        price = stockPriceInfo.getGoods_price();
                    }
                } else {
                    price = stockPriceInfo.getGoods_price();
                }
                // The cap now follows the chosen combination, not the goods-level stock.
                maxStock = stockPriceInfo.getGoods_stock();
                String specialStr = context.getString(R.string.choose_you);
                specialStr += context.getString(R.string.choose_break_line);
                specialStr += goodsInfo.getSpecification().get(0).getSpecification_value_list().get(specialPosi).getSpecification_value_name();
                specialStr += context.getString(R.string.choose_break_line);
                specialStr += goodsInfo.getSpecification().get(1).getSpecification_value_list().get(choosedPosi).getSpecification_value_name();
                specNameView.setText(specialStr);
            }
        } else if (goodsInfo.getSpecification().size() == 1) {//只有一种规格

            for (int index = 0; index < goodsInfo.getSpecification().get(0).getSpecification_value_list().size(); index++) {
                if (goodsInfo.getSpecification().get(0).getSpecification_value_list().get(index).isSelect()) {
                    specialPosi = index;
                }
            }
            // Single-group entries use "0" as the second id, matching the key used by
            // getStockCount and toggleSelect.
            ShopsStockPriceListModel stockPriceInfo = findStockPrice(
                    specialPosi == -1 ? "" :
                            goodsInfo.getSpecification().get(0).getSpecification_value_list().get(specialPosi).getSpecification_value_id(),
                    "0");

            // With no value chosen or no entry found, goods-level stock and gallery image are
            // used, and the label prompts for the group by name.
            if (stockPriceInfo == null) {
                smallImage = goodsInfo.getGoodsgallerylist() != null && goodsInfo.getGoodsgallerylist().size() > 0 ?
                        goodsInfo.getGoodsgallerylist().get(0).getThumb_img() : "";
                maxStock = goodsInfo.getStock_num();
                String specialStr = context.getString(R.string.choose_stock);
                specialStr += context.getString(R.string.choose_break_line);
                specialStr += goodsInfo.getSpecification().get(0).getSpecification_name();
                specNameView.setText(specialStr);
            } else {
                // With a matched entry, the thumbnail, price and cap all come from the selected
                // value and its entry.
                smallImage = goodsInfo.getSpecification().get(0).getSpecification_value_list().get(specialPosi).getThumb_img();
                if (timeFlag > 0) {
                    if ("2".equals(goods_an) || "3".equals(goods_an)) {
                        price = stockPriceInfo.getGoods_point();
                    } else if ("1".equals(goods_an)) {
                        double discount = NumberParser.parseDouble(goodsInfo.getDiscount(), 0);
                        double price1 = NumberParser.parseDouble(stockPriceInfo.getGoods_price(), 0);
                        //0.6*10*0.1
                        price = NumberParser.formatDecimal(discount * price1 * 0.1, 2);
                    } else {
                        price = stockPriceInfo.getGoods_price();
                    }
                } else {
                    price = stockPriceInfo.getGoods_price();
                }
                maxStock = stockPriceInfo.getGoods_stock();
                String specialStr = context.getString(R.string.choose_you);
                specialStr += context.getString(R.string.choose_break_line);
                specialStr += goodsInfo.getSpecification().get(0).getSpecification_value_list().get(specialPosi).getSpecification_value_name();
                specNameView.setText(specialStr);
            }
        } else {//没有规格
            // Reached for zero groups, and for any count above two. The first gallery thumbnail is
            // used only when it is non-empty, and the cap is the goods-level stock.
            List<ShopsGoodsGalleryListModel> listModels = goodsInfo.getGoodsgallerylist();
            smallImage = listModels != null && listModels.size() > 0 && !TextUtils.isEmpty(listModels.get(0).getThumb_img()) ?
                    listModels.get(0).getThumb_img() : "";
            maxStock = goodsInfo.getStock_num();
            specNameView.setText("");
        }
        ImageLoader.getInstance().loadRoundImage(context, R.drawable.img_moren, smallImage, image);
        //显示金额
        priceView.setText(String.format(context.getString(R.string.article_price), price));
        //原价
        originalPriceView.setVisibility(View.GONE);
        // The current quantity is cut down to the new cap: 8 with maxStock "3" becomes 3. An empty
        // field is written back as "0".
        int count = NumberParser.parseInt(countEdit.getText().toString().trim(), 0);
        if (count > NumberParser.parseInt(maxStock, 0)) {
            count = NumberParser.parseInt(maxStock, 0);
        }
        countEdit.setText(count + "");

        //已选规格
        specNameView.setText(specNameView.getText().toString());
        //库存
        stockView.setText(String.format(context.getString(R.string.choose_rest_stock), maxStock));

        // One row is built per group, with a title and a flex box holding a tag for each value.
        if (goodsInfo.getSpecification().size() > 0) {
            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < goodsInfo.getSpecification().size(); i++) {
                //销售属性
                View item = View.inflate(context, R.layout.listview_item_special, null);
                TextView textView = ViewUtils.findViewById(item, R.id.tv_special_title);
                textView.setText(goodsInfo.getSpecification().get(i).getSpecification_name());

                FlexboxLayout message = ViewUtils.findViewById(item, R.id.fl_special_content);

                // A 10 dp base spacing: tags get half of it as margin on every side and as
                // vertical padding, and the full amount as horizontal padding.
                int defaultpadding = DensityUtils.dip2px(context, 10f);
                FlexboxLayout.LayoutParams paramsFL = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT);
                paramsFL.setMargins(defaultpadding / 2, defaultpadding / 2, defaultpadding / 2, defaultpadding / 2);
                for (int j = 0; j < goodsInfo.getSpecification().get(i).getSpecification_value_list().size(); j++) {
                    ShopsSpecificationValueListModel specialSecond = goodsInfo.getSpecification().get(i).getSpecification_value_list().get(j);

                    //指定规格子属性
                    TextView textViewSpecial = new TextView(context);
                    FlexboxLayout.LayoutParams paramstextViewSpecial = new FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            DensityUtils.dip2px(context, 30f));
                    textViewSpecial.setLayoutParams(paramstextViewSpecial);
                    textViewSpecial.setTextSize(12f);
                    // In a single group, each tag is styled by its own stock under the "0" key, so
                    // values with no stock appear greyed out.
                    if (goodsInfo.getSpecification().size() == 1) {//只有一种规格的
                        styleSpecValueWithStock(getStockCount(specialSecond.getSpecification_value_id(), "0"), specialSecond, textViewSpecial);
                    } else {//有两种规格
                        if (i == 0) {

                            // A group 0 tag is judged by its stock paired with the chosen group 1
                            // value. If group 1 has none, only the selected state is shown.
                            if (choosedPosi == -1) {//是否选择了第二个规格
                                styleSpecValue(specialSecond, textViewSpecial);
                            } else {

                                styleSpecValueWithStock(getStockCount(specialSecond.getSpecification_value_id(), goodsInfo.getSpecification().get(1).getSpecification_value_list().get(choosedPosi).getSpecification_value_id()), specialSecond, textViewSpecial);
                            }
                        } else if (i == 1) {
                            // A group 1 tag is checked the same way against the chosen group 0
                            // value.
                            if (specialPosi == -1) {//是否选择了第一个规格
                                styleSpecValue(specialSecond, textViewSpecial);
                            } else {
                                styleSpecValueWithStock(getStockCount(goodsInfo.getSpecification().get(0).getSpecification_value_list().get(specialPosi).getSpecification_value_id(), specialSecond.getSpecification_value_id()), specialSecond, textViewSpecial);
                            }
                        }
                    }
                    textViewSpecial.setPadding(defaultpadding, defaultpadding / 2, defaultpadding, defaultpadding / 2);
                    textViewSpecial.setGravity(Gravity.CENTER);
                    textViewSpecial.setText(specialSecond.getSpecification_value_name());
                    textViewSpecial.setTag(j);
                    message.addView(textViewSpecial, paramsFL);
                    //绑定点击事件
                    textViewSpecial.setOnClickListener(new ContentClickListener(i, j));
                }
                // Each new row is added to the container that was emptied at the start of this
                // method.
                specContainer.addView(item, paramsLine);
            }
        } else {
            specContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 根据商品状态显示与隐藏按钮
     *
     * @param status          商品状态
     * @param activiti_status 是否是积分商城商品
     */
    private void updateButtons(String status, String activiti_status) {
        // Points-mall goods ("3") show only buy-now. Otherwise status "0" shows both buttons, "1"
        // only add-to-cart and "2" only buy-now. Any other status leaves the buttons as they were.
        // Status must not be null, because a switch on a String calls its hashCode.
        if ("3".equals(activiti_status)) {//属于积分商城商品
            addToCartButton.setVisibility(View.GONE);
            buyNowButton.setVisibility(View.VISIBLE);
        } else {
            switch (status) {
                case "0":
                    addToCartButton.setVisibility(View.VISIBLE);
                    buyNowButton.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    addToCartButton.setVisibility(View.VISIBLE);
                    buyNowButton.setVisibility(View.GONE);
                    break;
                case "2":
                    addToCartButton.setVisibility(View.GONE);
                    buyNowButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 将数据与视图绑定
     *
     * @param info
     * @param activiti_status 是否是积分商城商品
     */
    public void bind(ShopsGoodsInfoModel info, String status, String activiti_status) {
        // goodsInfo has to be stored before refresh, which reads it throughout.
        this.goodsInfo = info;
        updateButtons(status, activiti_status);
        // For points-mall goods the plus and minus buttons stop responding, but the quantity can
        // still be typed, and the text watcher still caps it.
        if ("3".equals(activiti_status)) {//当前是积分商城商品
            plusButton.setClickable(false);
            minusButton.setClickable(false);
        } else {
            minusButton.setClickable(true);
            plusButton.setClickable(true);
        }
        this.refresh();
    }

    /**
     * 清空事件
     */
    public void clearClickListeners() {
        // Only the two action buttons are detached. The quantity buttons, the text watcher and the
        // value tags keep working.
        addToCartButton.setOnClickListener(null);
        buyNowButton.setOnClickListener(null);
    }

    /**
     * 是否选中处理方法一
     *
     * @param modelSecond
     * @param textView
     */
    private void styleSpecValue(ShopsSpecificationValueListModel modelSecond, TextView textView) {
        // Styles a tag from its selected flag alone, used when the other group has no choice yet
        // to pair with.
        if (modelSecond.isSelect()) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            textView.setBackgroundResource(R.drawable.tag_shape_select);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.black_light_deep));
            textView.setBackgroundResource(R.drawable.tag_shape_normal);
        }
    }

    /**
     * 是否选中处理方法二（按库存）
     *
     * @param modelSecond
     * @param textView
     * @param stockNumber
     */
    private void styleSpecValueWithStock(int stockNumber, ShopsSpecificationValueListModel modelSecond, TextView textView) {
        // Zero stock greys the text and uses the normal background even if the value is flagged as
        // selected. The tag stays clickable, and toggleSelect decides what a click does.
        if (stockNumber > 0) {
            if (modelSecond.isSelect()) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setBackgroundResource(R.drawable.tag_shape_select);
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_light_deep));
                textView.setBackgroundResource(R.drawable.tag_shape_normal);
            }
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.black_default));
            textView.setBackgroundResource(R.drawable.tag_shape_normal);
        }
    }

    /**
     * 获取理论库存
     *
     * @param first_value
     * @param second_value
     * @return
     */
    private int getStockCount(String first_value, String second_value) {
        // Scans every stock entry for an exact match on both ids and returns its parsed stock,
        // keeping the last match if there are duplicates. No match gives 0, the same as an empty
        // entry. first_value is dereferenced, so it must not be null.
        int goods_stock = 0;
        for (int k = 0; k < goodsInfo.getStock_price_list().size(); k++) {
            ShopsStockPriceListModel stockPriceInfo = goodsInfo.getStock_price_list().get(k);
            if (first_value.equals(stockPriceInfo.getFirst_specification_value_id()) && second_value.equals(stockPriceInfo.getSecond_specification_value_id())) {
                goods_stock = NumberParser.parseInt(stockPriceInfo.getGoods_stock(), 0);
            }
        }
        return goods_stock;
    }

    /**
     * 通过规格，查找价格模型
     *
     * @param first_value
     * @param second_value
     * @return
     */
    private ShopsStockPriceListModel findStockPrice(String first_value, String second_value) {
        // Uses the same matching rule as getStockCount but returns the entry itself: the last
        // match, or null when none matches.
        int price_position = -1;

        for (int k = 0; k < goodsInfo.getStock_price_list().size(); k++) {
            ShopsStockPriceListModel stockPriceInfo = goodsInfo.getStock_price_list().get(k);
            if (first_value.equals(stockPriceInfo.getFirst_specification_value_id()) && second_value.equals(stockPriceInfo.getSecond_specification_value_id())) {
                price_position = k;
            }
        }
        if (price_position == -1) {
            return null;
        } else {
            return goodsInfo.getStock_price_list().get(price_position);
        }
    }

    /**
     * 校验并提交所选规格和数量
     *
     * @param type
     */
    private void submit(String type) {
        // Checks run in order: the cap must be at least 1, then the quantity at least 1, then
        // every group must have a selection. Each failure shows a toast and returns without
        // calling the listener.
        if (NumberParser.parseInt(maxStock, 0) < 1) {
            TipManager.getInstance().showToast(context, R.string.stock_empty);
            return;
        }
        int count = NumberParser.parseInt(countEdit.getText().toString().trim(), 0);
        if (count < 1) {
            TipManager.getInstance().showToast(context, R.string.choose_one);
            return;
        }
        if (goodsInfo.getSpecification().size() == 0) {//说明没规格
            // Positions are indexes into each group's value list, not ids, with -1 for a group
            // that does not exist.
            chooseListener.onChooseOk(type, count, -1, -1);
        } else if (goodsInfo.getSpecification().size() == 1) {//仅一种规格
            int firstPosi = -1;
            //遍历得出具体第一种规格中的商品子属性
            for (int k = 0; k < goodsInfo.getSpecification().get(0).getSpecification_value_list().size(); k++) {
                if (goodsInfo.getSpecification().get(0).getSpecification_value_list().get(k).isSelect()) {
                    firstPosi = k;
                }
            }
            if (firstPosi == -1) {
                TipManager.getInstance().showToast(context, String.format(context.getString(R.string.select_catogrey), goodsInfo.getSpecification().get(0).getSpecification_name()));
            } else {
                chooseListener.onChooseOk(type, count, firstPosi, -1);
            }
        } else if (goodsInfo.getSpecification().size() == 2) {//具有两种规格
            int firstPosi = -1;
            int secondPosi = -1;
            for (int k = 0; k < goodsInfo.getSpecification().get(0).getSpecification_value_list().size(); k++) {
                if (goodsInfo.getSpecification().get(0).getSpecification_value_list().get(k).isSelect()) {
                    firstPosi = k;
                }
            }
            for (int k = 0; k < goodsInfo.getSpecification().get(1).getSpecification_value_list().size(); k++) {
                if (goodsInfo.getSpecification().get(1).getSpecification_value_list().get(k).isSelect()) {
                    secondPosi = k;
                }
            }
            // Group 0 is checked first, so when both groups are missing only group 0 is named in
            // the toast. For any group count other than zero, one or two, no callback is made at
            // all.
            if (firstPosi == -1) {
                TipManager.getInstance().showToast(context, String.format(context.getString(R.string.select_catogrey), goodsInfo.getSpecification().get(0).getSpecification_name()));
            } else if (secondPosi == -1) {
                TipManager.getInstance().showToast(context, String.format(context.getString(R.string.select_catogrey), goodsInfo.getSpecification().get(1).getSpecification_name()));
            } else {
                chooseListener.onChooseOk(type, count, firstPosi, secondPosi);
            }
        }
    }

}

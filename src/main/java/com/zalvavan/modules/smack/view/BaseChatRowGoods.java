/*
 * Shows a goods-card message with its name, rounded image and price from GoodsMessageBody, using a
 * layout chosen by message direction. A content click opens the goods detail screen with the goods
 * id, and a long click hands the row to MessageActionHandler.
 */
package com.zalvavan.modules.smack.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.GoodsMessageBody;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;
import com.zalvavan.modules.smack.adapter.ChatMessageAdapter;
import com.zalvavan.modules.smack.listener.MessageActionHandler;

public class BaseChatRowGoods extends BaseChatRow {

    private ImageView goodsImage;
    private TextView goodsName;
    private TextView goodsPrice;

    public BaseChatRowGoods(Context context, int position, ChatInfo chatInfo, ChatMessageAdapter adapter) {
        super(context, position, chatInfo, adapter);
    }

    @Override
    protected void onContentClick() {
        // The cast assumes this row is only built for messages whose body is a GoodsMessageBody.
        GoodsMessageBody body = (GoodsMessageBody) message.getBody();
        // 跳转商品详情页.
        Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goods_id", body.getGoodsId());
        intent.putExtra("order_source", "1");
        getContext().startActivity(intent);
    }

    @Override
    protected void onContentLongClick() {
        MessageActionHandler actionHandler = new MessageActionHandler(context, position, adapter);
        actionHandler.onLongClick(contentLayout);
    }

    @Override
    protected void findContentViews() {
        goodsImage = (ImageView) findViewById(R.id.iv_row_image);
        goodsName = (TextView) findViewById(R.id.tv_row_name);
        goodsPrice = (TextView) findViewById(R.id.tv_row_price);
    }

    @Override
    protected void inflateContent() {
        // Any direction other than RECEIVE uses the mine layout.
        inflater.inflate(message.getDirection() == HMMessage.Direction.RECEIVE ? R.layout.item_his_goods_row_layout : R.layout.item_his_mine_goods_row_layout, this);
    }

    @Override
    protected void bindContent() {
        GoodsMessageBody body = (GoodsMessageBody) message.getBody();
        goodsName.setText(body.getGoodsName());
        ImageLoader.getInstance().loadRoundImage(getContext(), R.drawable.default_image, body.getGoodsImg(), goodsImage);
        // Two decimals via String.format, e.g. a parsed 12.5 shows as 12.50.
        goodsPrice.setText(String.format("%.2f", NumberParser.parseDouble(body.getGoodsPrice(), 0)));
    }
}

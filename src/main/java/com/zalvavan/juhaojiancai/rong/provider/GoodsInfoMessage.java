package com.zalvavan.juhaojiancai.rong.provider;

import io.rong.imlib.model.MessageContent;

/**
 * A goods card in a chat: the goods it shows, opened by a tap (ConversationActivity).
 */
public class GoodsInfoMessage extends MessageContent {

    /**
     * Both values are fixed at construction.
     */
    private final String goodsId;
    private final String goodsName;

    public GoodsInfoMessage(String goodsId, String goodsName) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    @Override
    public String toString() {
        // Only the name goes into the text; the id travels in the message but stays out of it.
        return "[商品] " + goodsName;
    }
}

/*
 * Product message body with id, name, image and price strings, exchanged as JSON under the keys
 * goods_id, goods_name, goods_img and goods_price. It is built either from the four values
 * directly or from raw JSON that jsonParse decodes and then clears. The sent and stored forms are
 * the same JSON, because no field refers to this device.
 */
package com.veltabex.lib.imsmacklib.message.body;

import com.veltabex.lib.imsmacklib.message.MessageBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品消息体
 * {"goods_id":"商品 ID","goods_name":"商品名","goods_img":"商品图片","goods_price":"价格"}
 */
public class GoodsMessageBody extends MessageBody {
    private String goodsId = "";
    private String goodsName = "";
    private String goodsImg = "";
    private String goodsPrice = "";
    private String jsonContent = "";

    public GoodsMessageBody() {
        super();
    }

    public GoodsMessageBody(String goodsId, String goodsName, String goodsImg, String goodsPrice) {
        super();
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsImg = goodsImg;
        this.goodsPrice = goodsPrice;
    }

    /**
     * Keeps the raw JSON; the goods fields stay "" until jsonParse runs.
     */
    public GoodsMessageBody(String jsonContent) {
        super();
        this.jsonContent = jsonContent;
    }

    /**
     * 设置商品ID
     *
     * @param goodsId
     *            商品ID
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * 设置商品名
     *
     * @param goodsName
     *            商品名
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * 返回商品ID
     *
     * @return
     */
    public String getGoodsId() {
        return goodsId;
    }

    /**
     * 返回商品名
     *
     * @return
     */
    public String getGoodsName() {
        return goodsName;
    }


    @Override
    public String getJsonContent() {
        return jsonContent;
    }

    @Override
    public void jsonParse() {
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            // optString turns missing keys into "", so every field ends up non-null after a
            // successful parse.
            this.goodsId = jsonObject.optString("goods_id");
            this.goodsName = jsonObject.optString("goods_name");
            this.goodsImg = jsonObject.optString("goods_img");
            this.goodsPrice = jsonObject.optString("goods_price");
            // Clearing the raw text means a second jsonParse call parses "", which throws and
            // blanks all four fields.
            this.jsonContent = "";
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON all four fields become "", not just the ones that failed.
            setGoodsId("");
            setGoodsName("");
            setGoodsImg("");
            setGoodsPrice("");
        }
    }

    @Override
    public String toMsgBody() {

        JSONObject obj = new JSONObject();

        try {
            // The key names here must match the ones jsonParse reads, or a round trip loses
            // fields.
            obj.put("goods_id", goodsId);
            obj.put("goods_name", goodsName);
            obj.put("goods_img", goodsImg);
            obj.put("goods_price", goodsPrice);

            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getMsgType() {
        // Code 3 matches the goods case in the MessageBody factories.
        return 3;
    }

    @Override
    public String toLocalBody() {
        return toMsgBody();
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }
}

/*
 * Carries the data for an app-opening authorization task: an app id, an order id, an open
 * timestamp and two signatures, all kept as strings on top of the shared task fields. Gson fills
 * the public fields from their JSON keys, and the getters and setters read and write those same
 * fields.
 */
package app.ad.task.model;

import app.ad.task.model.base.BaseTaskInfo;
import com.google.gson.annotations.SerializedName;

public class OpenAppAuth extends BaseTaskInfo {
    @SerializedName("openAppId")
    public String openAppId; // 应用ID
    @SerializedName("outOrderId")
    public String outOrderId; // 订单ID
    /**
     * openTs is held as text rather than a number, so any time arithmetic must parse it first.
     */
    @SerializedName("openTs")
    public String openTs; // 开启应用时间戳
    /**
     * openSign and sign are separate values, and nothing in this class computes or checks either
     * signature.
     */
    @SerializedName("openSign")
    public String openSign; // 开启应用时签名
    @SerializedName("sign")
    public String sign; // 签名

    public String getOpenAppId() {
        return openAppId;
    }

    public String getOpenSign() {
        return openSign;
    }

    public String getOpenTs() {
        return openTs;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getSign() {
        return sign;
    }

    public void setOpenAppId(String openAppId) {
        this.openAppId = openAppId;
    }

    public void setOpenSign(String openSign) {
        this.openSign = openSign;
    }

    public void setOpenTs(String openTs) {
        this.openTs = openTs;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

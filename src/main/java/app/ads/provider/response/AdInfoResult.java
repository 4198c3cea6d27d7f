/*
 * Exposes the inherited parsed bean to the AdAdapter base. Success means status code 0, the reason
 * is the message, and the ad list wraps the single data item.
 */
package app.ads.provider.response;

import ad.response.AdAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdInfoResult extends AdAdapter<AdInfoResponse, AdInfoResponse.AdInfoItem> {

    @Override
    public Class<AdInfoResponse> getBeanClass() {
        return AdInfoResponse.class;
    }

    @Override
    public int getCode() {
        return bean.statusCode;
    }

    @Override
    public List<AdInfoResponse.AdInfoItem> getAds() {
        // Missing data gives null, not an empty list; with data the list always has exactly one
        // item.
        if (bean.data == null) {
            return null;
        }
        List<AdInfoResponse.AdInfoItem> dataList = new ArrayList<>();
        dataList.add(bean.data);
        return dataList;
    }

    @Override
    public String getReason() {
        return bean.message;
    }

    @Override
    public boolean isSuccess() {
        return bean.statusCode == 0;
    }

}

package app.ads.provider.response;

import app.sdk.ad.bridge.BaseApiResult;

import java.util.ArrayList;
import java.util.List;

public class AdInfoResult extends BaseApiResult<AdInfoResponse, AdInfoResponse.AdInfoItem> {

    @Override
    public Class<AdInfoResponse> getDataClass() {
        return AdInfoResponse.class;
    }

    @Override
    public int getCode() {
        return response.statusCode;
    }

    /**
     * The endpoint returns one item, which is wrapped in a one-element list. Missing data yields
     * null, not an empty list.
     */
    @Override
    public List<AdInfoResponse.AdInfoItem> getDataList() {
        if (response.data == null) {
            return null;
        }
        List<AdInfoResponse.AdInfoItem> dataList = new ArrayList<>();
        dataList.add(response.data);
        return dataList;
    }

    @Override
    public String getMessage() {
        return response.message;
    }

    @Override
    public boolean isSuccess() {
        // Only status code 0 counts as success.
        return response.statusCode == 0;
    }

}

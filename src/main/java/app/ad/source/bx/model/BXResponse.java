package app.ad.source.bx.model;

import java.util.List;

import ad.response.AdAdapter;
import app.dsp.nativead.DspAdResponse;

/**
 * Reads the BX ad server's answer, which comes in the DSP form (DspAdResponse): code 0 is
 * success, and its result's ads are the ads to show.
 */
public class BXResponse extends AdAdapter<DspAdResponse, DspAdResponse.Result.AdData> {

    @Override
    public Class<DspAdResponse> getBeanClass() {
        return DspAdResponse.class;
    }

    @Override
    public int getCode() {
        return bean.code;
    }

    @Override
    public List<DspAdResponse.Result.AdData> getAds() {
        return bean.items == null ? null : bean.items.ads;
    }

    @Override
    public String getReason() {
        return bean.msg;
    }

    @Override
    public boolean isSuccess() {
        return bean.code == 0;
    }
}

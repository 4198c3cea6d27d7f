/*
 * Requests one splash ad from the SDK for the slot's placeId and reports the result to a
 * SplashAdControl. On success the IMultiAdObject is wrapped in a QumengSplashAd, configured with
 * the factory, fixed type and bid values and the SDK's eCPM, then passed to onAdLoaded followed by
 * onAdReady. Each failure path (null response, SDK failure, null request or exception) calls
 * onLoadFailed and then reportError, both with code 0.
 */
package ad.qumeng.splash;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import app.core.ad.base.render.factory.AdFactory;
import ad.splash.SplashAdControl;
import app.core.ad.base.slot.AdSlot2;

public class QumengSplashLoader {
    public void  loadSplash(final AdSlot2 adSlot, final AdFactory factory, final SplashAdControl  control){
        try {

            // The load listener is part of the request parameters, so results come back through it
            // only once invokeADV is called below.
            AdRequestParam adRequestParam = new AdRequestParam.Builder().adslotID(adSlot.config.content.placeId).adType(6)
                    .adLoadListener(new AdRequestParam.ADLoadListener() {
                        @Override
                        public void onADLoaded(IMultiAdObject adObject) {
                            // A success callback with no object counts as a failure, so control
                            // never receives a null ad.
                            if(adObject == null){
                                control.onLoadFailed(0,"response null",adSlot);
                                control.reportError(0,"response null",adSlot);
                                return;
                            }


                            QumengSplashAd obj = new QumengSplashAd(adObject,adSlot);
                            obj.setAdFactory(factory);
                            obj.setAdType(10);
                            obj.setBidType(4);

                            obj.setBidMode(0);
                            obj.setCp("qtt");
                            // An empty request id is set, and the eCPM is copied from the SDK
                            // object for the bidding comparison.
                            obj.setRequestId("");
                            obj.setEcpm(adObject.getECPM());
                            // onAdLoaded is called before onAdReady, and both receive the same
                            // object.
                            control.onAdLoaded(obj);
                            control.onAdReady(obj);
                        }
                        @Override
                        public void onAdFailed(String msg) {
                            control.onLoadFailed(0,msg,adSlot);
                            control.reportError(0,msg,adSlot);
                        }
                    }).build();
            IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
            // createAdRequest can return null; without this check invokeADV would throw, and the
            // catch block would report that failure instead.
            if(multiAdRequest==null){
                control.onLoadFailed(0,"request null",adSlot);
                control.reportError(0,"request null",adSlot);
                return;
            }
            multiAdRequest.invokeADV(adRequestParam);

        }catch (Exception e){
            // Exceptions while building or sending the request are printed and reported to the
            // control as a load failure.
            e.printStackTrace();
            control.onLoadFailed(0,String.valueOf(e.getMessage()),adSlot);
            control.reportError(0,String.valueOf(e.getMessage()),adSlot);
        }

    }
}

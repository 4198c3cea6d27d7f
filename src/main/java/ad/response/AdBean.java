package ad.response;

/**
 * Base of the JSON response beans of the API ad sources (Huawei, Jixin, 360): each subclass holds
 * one source's response as Gson reads it. AbstractNativeAd takes its raw ad bean as a subtype.
 */
public abstract class AdBean {
}

package ad.response;

import java.util.List;

/**
 * Reads one API source's response bean: B is the bean Gson fills (getBeanClass names it), D the
 * bean of one ad in it. The loader sets bean to the parsed response before asking the rest.
 */
public abstract class AdAdapter<B extends AdBean, D> {
    public B bean;

    public abstract Class<B> getBeanClass();

    /**
     * The source's own result code as the response carries it.
     */
    public abstract int getCode();

    /**
     * The ads to show, or null when the response has none.
     */
    public abstract List<D> getAds();

    /**
     * The source's message for a failed request.
     */
    public abstract String getReason();

    public abstract boolean isSuccess();
}

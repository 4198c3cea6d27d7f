package app.core.ad.base.loader.adapter;

/**
 * Requests one level after another, each level as its own round.
 */
public class LayeredRequestAdapter extends RequestAdapter {
}

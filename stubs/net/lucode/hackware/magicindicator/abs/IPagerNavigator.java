package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for the MagicIndicator library's navigator interface (not available here): what a
 * MagicIndicator shows and tells of the pager's page selection.
 */
public interface IPagerNavigator {

    void onPageSelected(int position);
}

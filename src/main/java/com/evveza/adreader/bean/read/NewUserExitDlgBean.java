package com.evveza.adreader.bean.read;

/**
 * What the new-user exit dialog shows: the config id and the offered book or activity.
 */
public class NewUserExitDlgBean {
    public int id;
    public int bookId;
    public String bookName;
    public String imageUrl;
    public int actId;
    public int source;
    public boolean isBookInBookshelf;
    /** True when shown from the main screen rather than the reader. */
    public boolean isMain;
}

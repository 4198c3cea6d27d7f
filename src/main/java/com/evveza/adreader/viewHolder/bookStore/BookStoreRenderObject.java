package com.evveza.adreader.viewHolder.bookStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One item of a book-store list, as its view holder renders it: the holder reads the list under
 * {@link #mapKey} in {@link #map} (a book or a module first in it), and the traces the item's clicks
 * continue.
 */
public class BookStoreRenderObject {
    /** The BookStoreContract.ITEM_TYPE_* that picks the item's view holder. */
    public int itemType;
    /** Id of the page module (BookStoreTopic) the item comes from. */
    public int id;
    /** The page of the store feed the item came in (1 the first). */
    public int feedBlockId;
    /** Level of the page showing the item (1 the store tab), reported with clicks as "plv". */
    public int pageLevel;
    /** Background colour of the item (ARGB); 0 for none. */
    public int backgroundColor;
    public String mapKey;
    public Map<String, List<Object>> map = new HashMap<>();

    private final String sectionTrace;
    private final String bookTrace;
    private final String bookAttr;

    public BookStoreRenderObject(String sectionTrace, String bookTrace, String bookAttr) {
        this.sectionTrace = sectionTrace;
        this.bookTrace = bookTrace;
        this.bookAttr = bookAttr;
    }

    /** The trace of the store page the item is on; module-level clicks continue it. */
    public String getSectionTrace() {
        return sectionTrace;
    }

    /** The trace of the item's module; book clicks continue it. */
    public String getBookTrace() {
        return bookTrace;
    }

    /** The item's module type, reported with its clicks as "attr". */
    public String getBookAttr() {
        return bookAttr;
    }
}

package com.evveza.adreader.model;

/**
 * A bookmark in a book, as the catalog panel hands it to the reader.
 */
public class BookMarkItem {
}

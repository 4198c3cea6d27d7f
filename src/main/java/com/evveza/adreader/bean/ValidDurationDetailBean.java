package com.evveza.adreader.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One book's part of a reading-time report: its id, the chapters read, the seconds read and listened
 * and the pages turned back (pages_prev) and on (pages_next).
 */
public class ValidDurationDetailBean {
    public int bid;
    public List<Integer> cids = new ArrayList<>();
    public int reads;
    public int listens;
    public int pages_prev;
    public int pages_next;
}

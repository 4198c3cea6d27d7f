package com.evveza.adreader.bean;

/**
 * Holds two values as one, e.g. the data a dialog job hands to its dialog.
 */
public class ObjBox<A, B> {
    private final A first;
    private final B second;

    public ObjBox(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}

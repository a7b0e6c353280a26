/*
 * Immutable pair of a word and an int type, both public final fields.
 */
package com.syvetor.wifi.review;

public class ReviewKeyword {
    public final String word;
    public final int type;

    public ReviewKeyword(String word, int type) {
        this.word = word;
        this.type = type;
    }
}

package com.syvetor.wifi.review;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns two fixed string tables into new lists of ReviewKeyword objects, each built with a second
 * argument of 0. Every call returns a fresh ArrayList, so callers can change the list they get
 * without affecting the tables or other callers.
 */
public class ReviewKeywordLists {
    private static final String[] keywords = {
    };

    private static final String[] extraKeywords = {
    };

    /**
     * Entries keep the table's order, and an empty table gives an empty list, never null.
     */
    public static List<ReviewKeyword> buildKeywords() {
        List<ReviewKeyword> keywordsList = new ArrayList<>();
        for (String keyword : keywords) {
            keywordsList.add(new ReviewKeyword(keyword, 0));
        }
        return keywordsList;
    }

    public static List<ReviewKeyword> buildExtraKeywords() {
        List<ReviewKeyword> extraKeywordsList = new ArrayList<>();
        for (String extraKeyword : extraKeywords) {
            extraKeywordsList.add(new ReviewKeyword(extraKeyword, 0));
        }
        return extraKeywordsList;
    }
}

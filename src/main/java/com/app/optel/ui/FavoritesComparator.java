package com.app.optel.ui;

import java.util.Comparator;

/**
 * Orders names case-insensitively; the favorites field plays no part in comparing.
 */
class FavoritesComparator implements Comparator {
    final Favorites favorites;

    FavoritesComparator(Favorites favorites) {
        this.favorites = favorites;
    }

    public int compareNames(String s, String s1) {
        return s.compareToIgnoreCase(s1);
    }

    /**
     * Both arguments are cast to String, so any other type throws ClassCastException.
     */
    public int compare(Object obj, Object obj1) {
        return compareNames((String) obj, (String) obj1);
    }
}

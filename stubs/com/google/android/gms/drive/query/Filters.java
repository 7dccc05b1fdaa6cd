// Stand-in for play-services Drive's Filters (com.google.android.gms.drive.query): builds file filters.
package com.google.android.gms.drive.query;

public class Filters {
    private Filters() {
    }

    public static <T> Filter eq(SearchableField<T> field, T value) {
        return new Filter() {
            @Override
            public String toString() {
                return field.name + " = " + value;
            }
        };
    }
}

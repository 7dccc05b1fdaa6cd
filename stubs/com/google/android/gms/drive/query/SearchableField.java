// Stand-in for play-services Drive's SearchableField (com.google.android.gms.drive.query): the file fields a filter can test.
package com.google.android.gms.drive.query;

public class SearchableField<T> {
    public static final SearchableField<String> MIME_TYPE = new SearchableField<>("mimeType");
    final String name;

    private SearchableField(String name) {
        this.name = name;
    }
}

// Stand-in for play-services Drive's MetadataChangeSet (com.google.android.gms.drive): a new file's title and MIME type.
package com.google.android.gms.drive;

public class MetadataChangeSet {
    private MetadataChangeSet() {
    }

    public static class Builder {
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMimeType(String mimeType) {
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet();
        }
    }
}

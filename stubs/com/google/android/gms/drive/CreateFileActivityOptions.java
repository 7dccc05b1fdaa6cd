// Stand-in for play-services Drive's CreateFileActivityOptions (com.google.android.gms.drive): what the Drive file creator starts with.
package com.google.android.gms.drive;

public class CreateFileActivityOptions {
    private CreateFileActivityOptions() {
    }

    public static class Builder {
        public Builder setInitialMetadata(MetadataChangeSet metadata) {
            return this;
        }

        public Builder setInitialDriveContents(DriveContents contents) {
            return this;
        }

        public CreateFileActivityOptions build() {
            return new CreateFileActivityOptions();
        }
    }
}

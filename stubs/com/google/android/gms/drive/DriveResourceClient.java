// Stand-in for play-services Drive's DriveResourceClient (com.google.android.gms.drive): Drive file contents, unavailable here.
package com.google.android.gms.drive;

import com.google.android.gms.tasks.Task;

public class DriveResourceClient {
    DriveResourceClient() {
    }

    public Task<DriveContents> createContents() {
        return Drive.unavailable();
    }

    public Task<Void> discardContents(DriveContents contents) {
        return Drive.unavailable();
    }

    public Task<DriveContents> openFile(DriveFile file, int openMode) {
        return Drive.unavailable();
    }
}

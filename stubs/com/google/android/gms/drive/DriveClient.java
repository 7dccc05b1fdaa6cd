// Stand-in for play-services Drive's DriveClient (com.google.android.gms.drive): the Drive file pickers, unavailable here.
package com.google.android.gms.drive;

import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

public class DriveClient {
    DriveClient() {
    }

    public Task<IntentSender> newCreateFileActivityIntentSender(CreateFileActivityOptions options) {
        return Drive.unavailable();
    }

    public Task<IntentSender> newOpenFileActivityIntentSender(OpenFileActivityOptions options) {
        return Drive.unavailable();
    }
}

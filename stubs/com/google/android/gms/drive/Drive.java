// Stand-in for play-services Drive (com.google.android.gms.drive): Google's cloud service is not rebuilt; every Drive task fails with "Drive is not available".
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Drive {
    private Drive() {
    }

    public static DriveClient getDriveClient(Context context, GoogleSignInAccount account) {
        return new DriveClient();
    }

    public static DriveResourceClient getDriveResourceClient(Context context, GoogleSignInAccount account) {
        return new DriveResourceClient();
    }

    static <T> Task<T> unavailable() {
        return Tasks.forException(new IllegalStateException("Drive is not available"));
    }
}

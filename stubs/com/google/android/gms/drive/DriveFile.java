// Stand-in for play-services Drive's DriveFile (com.google.android.gms.drive): a file on Drive.
package com.google.android.gms.drive;

public interface DriveFile {
    int MODE_READ_ONLY = 268435456;
}

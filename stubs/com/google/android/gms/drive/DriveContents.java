// Stand-in for play-services Drive's DriveContents (com.google.android.gms.drive): a Drive file's data streams.
package com.google.android.gms.drive;

import java.io.InputStream;
import java.io.OutputStream;

public interface DriveContents {
    InputStream getInputStream();

    OutputStream getOutputStream();
}

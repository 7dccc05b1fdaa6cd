// Stand-in for play-services Drive's query Filter (com.google.android.gms.drive.query): a condition on Drive files.
package com.google.android.gms.drive.query;

public interface Filter {
}

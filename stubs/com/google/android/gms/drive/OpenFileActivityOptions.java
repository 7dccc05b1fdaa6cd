// Stand-in for play-services Drive's OpenFileActivityOptions (com.google.android.gms.drive): what the Drive file picker shows.
package com.google.android.gms.drive;

import com.google.android.gms.drive.query.Filter;

public class OpenFileActivityOptions {
    private OpenFileActivityOptions() {
    }

    public static class Builder {
        public Builder setSelectionFilter(Filter filter) {
            return this;
        }

        public Builder setActivityTitle(String title) {
            return this;
        }

        public OpenFileActivityOptions build() {
            return new OpenFileActivityOptions();
        }
    }
}

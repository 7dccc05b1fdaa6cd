// Stand-in for Nammu (pl.tajchert.nammu): runtime-permission helper; the project asks it for no permission, so it has no callbacks to run.
package pl.tajchert.nammu;

import android.content.Context;

public class Nammu {
    private Nammu() {
    }

    public static void init(Context context) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}

// Stand-in for the uni-app host's module base class, which no registry reached here serves. The
// host attaches its Context through mWXSDKInstance and forwards permission results.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public abstract class UniModule {

    /** What the host attached the module to. */
    public Instance mWXSDKInstance;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static class Instance {
        private final Context context;

        public Instance(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}

// Stand-in for the SciChart library (not available here): runs a batch of chart changes and
// redraws once at its end.
package com.scichart.core.framework;

import android.view.View;

public final class UpdateSuspender {

    private UpdateSuspender() {
    }

    public static void using(View chart, Runnable changes) {
        try {
            changes.run();
        } finally {
            chart.invalidate();
        }
    }
}

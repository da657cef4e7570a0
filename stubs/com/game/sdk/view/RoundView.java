// Stand-in for the channel SDK: the floating ball is an orange square.
package com.game.sdk.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class RoundView {

    public static final String TAG = "round_view";

    public static RoundView getInstance() { return new RoundView(); }

    public void showRoundView(Activity activity) {
        if (activity.getWindow().getDecorView().findViewWithTag(TAG) == null) {
            View ball = new View(activity);
            ball.setTag(TAG);
            ball.setBackgroundColor(0xFFFF8C00);
            activity.addContentView(ball, new ViewGroup.LayoutParams(120, 120));
        }
    }

    public void closeRoundView(Activity activity) {
        View ball = activity.getWindow().getDecorView().findViewWithTag(TAG);
        if (ball != null) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
    }
}

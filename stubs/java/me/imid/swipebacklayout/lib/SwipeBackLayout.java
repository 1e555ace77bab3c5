// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib, not served): wraps an activity's content; a drag
// from the tracked left edge moves the content along and, released past half the width, finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    private final Activity activity;
    private final int touchSlop;
    private int edgeSize;
    private int edgeFlags = EDGE_LEFT;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /** Moves the decor view's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return tracking;
    }

    private void track(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = (edgeFlags & EDGE_LEFT) != 0 && ev.getX() <= edgeSize;
                dragging = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && !dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) dragging = true;
                if (dragging) content.setTranslationX(Math.max(0, dx));
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && ev.getX() - downX > getWidth() / 2f) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                tracking = dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationX(0);
                tracking = dragging = false;
                break;
        }
    }
}

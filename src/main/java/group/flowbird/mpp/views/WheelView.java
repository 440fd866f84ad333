/*
 * Vertical picker inside a ScrollView that shows WheelObject rows, padded with blank rows above
 * and below so the first and last real entries can reach the middle row. setItems builds one
 * TextView per entry and fixes the row and view heights. Scrolling recolors the row nearest the
 * middle, and a custom background draws two lines around that row. setSeletion scrolls in code and
 * stores the index read by getSeletedItem and notifySelected. Every index except getSeletedIndex's
 * result counts the padding rows.
 */
package group.flowbird.mpp.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import group.flowbird.mpp.R;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {
    public static final String TAG = "WheelView";
    public static final int OFF_SET_DEFAULT = 1;
    public Paint linePaint;
    /**
     * Y positions of the two selection lines; computeBounds fills them lazily and never recomputes
     * them.
     */
    public int[] drawBounds;

    // Scrolling
    public final int scrollDelay = 50;
    public int initialScrollY;
    public ObjectActionRunnable scrollerTask;

    // Layout
    public LinearLayout itemsLayout;
    public int viewWidth;
    public int visibleItemCount;
    public Context context;
    /**
     * Row height in pixels. It stays 0 until setItems measures the first row, and highlightItemAt
     * divides by it.
     */
    public int itemHeight = 0;

    /**
     * Padding is applied only in setItems, but highlightItemAt and setSeletion read this value at
     * once, so change it before calling setItems.
     */
    public int offset = OFF_SET_DEFAULT;

    // Items
    public ArrayList items;
    /**
     * Index into the padded list, so 1 with the default offset is the first real entry.
     */
    public int selectedIndex = OFF_SET_DEFAULT;
    public OnWheelViewListener wheelViewListener;

    public WheelView(Context context) {
        super(context);
        initView(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        setVerticalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);

        scrollerTask = new ObjectActionRunnable(this, 2);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Rebuilds all rows. Example with offset 1 and items A, B, C: the padded list is blank, A, B,
     * C, blank and visibleItemCount is 3. With 100 px rows, both the inner layout and this view
     * become 300 px tall.
     */
    public void setItems(List<WheelObject> list) {
        if (null == this.items) {
            this.items = new ArrayList();
        }
        this.items.clear();
        this.items.addAll(list);

        // Padding
        for (int i = 0; i < offset; i++) {
            this.items.add(0, new WheelObject(0, ""));
            this.items.add(new WheelObject(0, ""));
        }

        this.visibleItemCount = offset * 2 + 1;

        itemsLayout.removeAllViews();

        for (WheelObject item : (ArrayList<WheelObject>) this.items) {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv.setText(item.getString());
            tv.setGravity(Gravity.CENTER);
            // 15 dp converted to pixels; at density 2.0 this gives 30.5, truncated to 30.
            int padding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
            tv.setPadding(padding, padding, padding, padding);

            // The first item measured defines the height of every row
            if (0 == itemHeight) {
                tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
                itemHeight = tv.getMeasuredHeight();
                Log.d(TAG, "itemHeight: " + itemHeight);
                itemsLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * visibleItemCount));
                // The cast requires this view to already sit in a LinearLayout with layout params
                // set. The width is kept and only the height is replaced.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
                this.setLayoutParams(new LinearLayout.LayoutParams(params.width, itemHeight * visibleItemCount));
            }
            itemsLayout.addView(tv);
        }

        // Colors the row at index offset, the first real entry, as if the scroll were at the top.
        highlightItemAt(0);
    }

    public int getOffset() {
        return offset;
    }

    public WheelObject getSeletedItem() {
        return (WheelObject) items.get(selectedIndex);
    }

    /**
     * Converts the padded index back to a position in the list given to setItems; with offset 1,
     * selectedIndex 3 gives 2.
     */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        highlightItemAt(t);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.d(TAG, "w: " + w + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);

        viewWidth = w;
        setBackground(null);
    }

    /**
     * Integer division finds the row under the middle line and rounds up once more than half a row
     * has passed. With 100 px rows and offset 1, top 240 gives rem 40 and index 3, while top 260
     * gives rem 60 and index 4. Only the text color changes; selectedIndex is untouched.
     */
    public final void highlightItemAt(int top) {
        int quo = top / itemHeight;
        int rem = top % itemHeight;
        int nearestIndex = quo + offset;
        if (rem == 0) {
            nearestIndex = quo + offset;
        } else if (rem > (itemHeight / 2)) {
            nearestIndex = quo + offset + 1;
        }

        int childCount = itemsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView itemView = (TextView) itemsLayout.getChildAt(i);
            if (null == itemView) {
                return;
            }

            if (nearestIndex == i) {
                itemView.setTextColor(Color.parseColor("#000000"));
            } else {
                itemView.setTextColor(Color.parseColor("#bbbbbb"));
            }
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // Before the first size change the width is still 0, so the display width is used. This
        // cast requires the view to be created with an Activity context.
        if (viewWidth == 0) {
            Point windowSize = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getSize(windowSize);

            viewWidth = windowSize.x;
            Log.d(TAG, "viewWidth: " + viewWidth);
        }

        if (null == linePaint) {
            linePaint = new Paint();
            linePaint.setColor(context.getResources().getColor(R.color.border_outer));
            linePaint.setStrokeWidth((int) (1 * context.getResources()
                    .getDisplayMetrics().density + 0.5f));
        }

        // Whatever drawable the caller passed is discarded and replaced by this one.
        background = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // The two lines around the selected row, over the middle two thirds of the width.
                int[] bounds = computeBounds(WheelView.this);
                // With a 600 px width the lines run from x 100 to 500. With 100 px rows and offset
                // 1 they lie at y 100 and 200.
                canvas.drawLine(viewWidth / 6f, bounds[0], viewWidth * 5 / 6f, bounds[0], linePaint);
                canvas.drawLine(viewWidth / 6f, bounds[1], viewWidth * 5 / 6f, bounds[1], linePaint);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };

        super.setBackground(background);
    }

    public static int[] computeBounds(WheelView wv) {
        // Computed on the first draw only, so a later change to itemHeight or offset does not move
        // the lines.
        if (wv.drawBounds == null) {
            wv.drawBounds = new int[2];
            wv.drawBounds[0] = wv.itemHeight * wv.offset;
            wv.drawBounds[1] = wv.itemHeight * (wv.offset + 1);
        }
        return wv.drawBounds;
    }

    @Override
    public void fling(int velocityY) {
        // A fling of 3000 px/s scrolls as one of 1000 px/s.
        super.fling(velocityY / 3);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Only finger lift starts the delayed task; super still handles every event and supplies
        // the return value.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    public void startScrollerTask() {
        initialScrollY = this.getScrollY();
        // Records the scroll position at lift, then posts scrollerTask to run 50 ms later on the
        // UI thread.
        this.postDelayed(scrollerTask, scrollDelay);
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return wheelViewListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.wheelViewListener = onWheelViewListener;
    }

    /**
     * indexOf searches the padded list by equals, so selectedIndex ends up equal to p. With offset
     * 1 and the item at padded index 3, position is 2 and the scroll target is 2 * itemHeight. An
     * absent item gives p = -1. The scroll is posted rather than run immediately.
     */
    public void setSeletion(WheelObject item) {
        int p = items.indexOf(item);
        int position = p - offset;
        selectedIndex = offset + position;
        this.post(() -> smoothScrollTo(0, position * itemHeight));
    }

    /**
     * Reports the padded selectedIndex, not the value getSeletedIndex returns.
     */
    public final void notifySelected() {
        OnWheelViewListener listener = wheelViewListener;
        if (listener != null) {
            listener.onSelected(selectedIndex, (WheelObject) items.get(selectedIndex));
        }
    }

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, WheelObject item) {
        }
    }
}

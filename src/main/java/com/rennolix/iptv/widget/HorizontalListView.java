/*
 * Horizontally scrolling list for D-pad navigation: a HorizontalScrollView holding a horizontal
 * LinearLayout that gets one child view per ListAdapter item. inflateChild builds or refreshes
 * those children whenever an adapter is set or reports a change through AdapterDataSetObserver.
 * Focus given to the scroll view is passed to the container, whose key listener moves the
 * selection with setSelection, scrolls so the selected child stays in view and fires the item
 * click listener; touch clicks on children fire the same listener. Listener callbacks receive a
 * private HorizontalAdapterView as parent, whose accessors delegate back here.
 */
package com.rennolix.iptv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.rennolix.iptv2.R;

public class HorizontalListView extends HorizontalScrollView {
    private final String TAG = "HorizontalScrollListView";
    private Context mContext;

    /**
     * Passed as the parent argument to item click and selection callbacks, since this class is not
     * itself an AdapterView.
     */
    private HorizontalAdapterView mAdapterView;
    private LinearLayout mContainer;

    private ListAdapter mAdapter;
    private AdapterDataSetObserver mDataSetObserver;

    /**
     * Shared by every child view; it derives the position from the child's index in the container.
     */
    private View.OnClickListener mChildClickListener;

    /**
     * Child view currently marked selected, or null when the container has no focus; mOldSelect is
     * the previous one, kept only so setSelection can clear it.
     */
    private View mCurSelect;
    private View mOldSelect;

    private AdapterView.OnItemClickListener mOnItemClickListener;
    private AdapterView.OnItemSelectedListener mOnItemSelectListener;

    private Drawable mDivider = null;
    /**
     * Used as the left margin of every newly inflated child after the first and as part of each
     * scroll step; a change applies only to children inflated afterwards.
     */
    private int mDividerWidth = 0;

    /**
     * Index of the selected child in mContainer, reset to 0 when the container loses focus.
     */
    private int mCurPosition = 0;

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initContainer();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
        // A width of 0 keeps the current divider width.
        Drawable d = a.getDrawable(R.styleable.HorizontalListView_android_divider);
        if (d != null) {
            setDivider(d);
        }

        // A width of 0 is treated as not set and keeps the current divider width.
        int width = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth, 0);
        if (width != 0) {
            setDividerWidth(width);
        }
        a.recycle();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initContainer();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
        Drawable d = a.getDrawable(R.styleable.HorizontalListView_android_divider);
        if (d != null) {
            setDivider(d);
        }

        int width = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth, 0);
        if (width != 0) {
            setDividerWidth(width);
        }
        a.recycle();
    }

    public HorizontalListView(Context context) {
        super(context);
        mContext = context;
        initContainer();
    }

    public Object getItemAtPosition(int position) {
        return (mAdapter == null) ? null : mAdapter.getItem(position);
    }

    public long getItemIdAtPosition(int position) {
        // Returns 0 as the id when no adapter is set.
        return (mAdapter == null) ? 0 : mAdapter.getItemId(position);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The observer is detached from the old adapter so its changes no longer rebuild these
        // children.
        if (mAdapter != null && mDataSetObserver != null)
            mAdapter.unregisterDataSetObserver(mDataSetObserver);

        mAdapter = adapter;

        // A null adapter leaves the existing child views in the container.
        if (mAdapter != null) {
            mDataSetObserver = new AdapterDataSetObserver();
            mAdapter.registerDataSetObserver(mDataSetObserver);
            inflateChild();
        }
    }

    public Drawable getDivider() {
        return mDivider;
    }

    public void setDivider(Drawable drawable) {
        mDivider = drawable;
    }

    public int getDividerWidth() {
        return mDividerWidth;
    }

    public void setDividerWidth(int width) {
        mDividerWidth = width;
    }

    public void setSelection(int position) {
        // Only the upper bound is checked; callers in this class pass 0, the current position, or
        // a neighbour already checked to be at least 0.
        if (position < mContainer.getChildCount()) {
            mCurPosition = position;
            mOldSelect = mCurSelect;
            mCurSelect = mContainer.getChildAt(mCurPosition);

            // A child is marked selected only while the container has focus, so an unfocused list
            // shows no highlight even though mCurSelect is updated.
            if (mContainer.hasFocus()) {
                mCurSelect.setSelected(true);
            }
            if (mOldSelect != null && mOldSelect != mCurSelect) {
                mOldSelect.setSelected(false);
            }


            if (mOnItemSelectListener != null) {
                // The item id comes straight from mAdapter, so an adapter must be set whenever
                // this listener can fire.
                mOnItemSelectListener.onItemSelected(mAdapterView, mCurSelect, mCurPosition,
                        mAdapter.getItemId(mCurPosition));
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            // Focus is handed to the inner container because the key and focus listeners are
            // attached to it, not to the scroll view.
            mContainer.requestFocus();
        }
    }

    private void initContainer() {
        mAdapterView = new HorizontalAdapterView(mContext);
        // Copies this view's id as it stands at construction, so the parent passed to listeners
        // reports the same id; with the context-only constructor that is whatever getId() returns
        // at that point.
        mAdapterView.setId(this.getId());

        mContainer = new LinearLayout(mContext);

        // Wrap-content width lets the container grow wider than the viewport, which is what the
        // scroll view scrolls across.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        this.addView(mContainer, lp);

        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setFocusable(true);

        //让焦点变化同步父控件
        mContainer.setDuplicateParentStateEnabled(true);

        mContainer.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled; key-up falls through and returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (mCurPosition - 1 >= 0) {
                                //让上一个选中
                                setSelection(mCurPosition - 1);
                                //让HorizontalScrollView跟着滚动
                                if (!isSelectLeftFullVisible()) {
                                    // Scrolls left by one selected-child width plus divider, not
                                    // below 0, only when the newly selected child's left edge lies
                                    // left of the visible area.
                                    setScrollX(Math.max(0, getScrollX()
                                            - (mCurSelect.getMeasuredWidth() + mDividerWidth)));
                                }
                                playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
                            }
                            // Left and right are consumed even at the first or last item, so these
                            // keys never move focus out of the list.
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (mCurPosition + 1 < mContainer.getChildCount()) {
                                //让下一个选中
                                setSelection(mCurPosition + 1);
                                //让HorizontalScrollView跟着滚动
                                if (!isSelectRightFullVisible()) {
                                    // The upper bound is the container width minus the padded
                                    // viewport width; example: container 2000, view 800, no
                                    // padding gives a maximum scrollX of 1200.
                                    setScrollX(Math.min(mContainer.getWidth() - getWidth()
                                            + getPaddingLeft() + getPaddingRight(), getScrollX()
                                            + (mCurSelect.getMeasuredWidth() + mDividerWidth)));
                                }
                                playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
                            }
                            return true;
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            if (mOnItemClickListener != null && mCurSelect != null && mAdapter != null
                                    && mCurPosition < mAdapter.getCount()) {
                                mOnItemClickListener.onItemClick(mAdapterView, mCurSelect, mCurPosition,
                                        mAdapter.getItemId(mCurPosition));
                            }
                            // The click sound plays whether or not a listener ran, and the event
                            // then returns false so other handlers still see it.
                            playSoundEffect(SoundEffectConstants.CLICK);
                            break;
                    }
                }

                return false;
            }
        });

        mContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always selects item 0, not the previously selected one; losing
                // focus, or gaining it with no children, clears the selection and resets the
                // position to 0.
                if (hasFocus && ((ViewGroup) v).getChildCount() > 0) {
                    setSelection(0);
                } else {
                    if (mCurSelect != null) {
                        mCurSelect.setSelected(false);
                        mCurSelect = null;
                        mCurPosition = 0;
                    }
                }
            }
        });

        mChildClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is the child's index in the container, which matches the
                    // adapter position because inflateChild places item i at index i. A touch
                    // click does not change the selection.
                    int position = mContainer.indexOfChild(v);
                    mOnItemClickListener.onItemClick(mAdapterView, v,
                            position, mAdapter.getItemId(position));
                }
            }
        };
    }

    private void inflateChild() {
        if (mAdapter != null && mContainer != null) {
            View child = null;
            View oldChild = null;
            for (int i = 0; i < mAdapter.getCount(); ++i) {
                if (mContainer == null)
                    break;

                // The existing child at index i, or null, is offered to the adapter as the view to
                // reuse.
                oldChild = mContainer.getChildAt(i);
                child = mAdapter.getView(i, oldChild, mContainer);

                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null)
                    lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout.LayoutParams llp = (lp instanceof MarginLayoutParams)
                        ? new LinearLayout.LayoutParams((MarginLayoutParams) lp)
                        : new LinearLayout.LayoutParams(lp);
                if (i > 0) {
                    // Only a newly created view gets the divider margin; a reused view keeps the
                    // margin already copied into its own params. Item 0 never gets one.
                    if (child != oldChild)
                        llp.leftMargin = mDividerWidth;
                }

                // The old child is removed and the result inserted at the same index, so children
                // stay in adapter order even when the adapter returns the same view.
                if (oldChild != null)
                    mContainer.removeViewAt(i);
                mContainer.addView(child, i, llp);

                child.setOnClickListener(mChildClickListener);
            }

            // Children beyond the adapter's count, left over from a larger data set, are removed.
            if (mContainer.getChildCount() > mAdapter.getCount())
                mContainer.removeViews(mAdapter.getCount(),
                        mContainer.getChildCount() - mAdapter.getCount());

            if (mContainer.hasFocus() && mContainer.getChildCount() > 0) {
                // Keeps the current position if it still exists after the rebuild, otherwise
                // selects item 0; this runs only while the container has focus.
                if (mCurPosition < mContainer.getChildCount()) {
                    setSelection(mCurPosition);
                } else {
                    setSelection(0);
                }
            }
        }
    }

    private boolean isSelectLeftFullVisible() {
        // Compares the child's left edge, in container coordinates, with the scroll offset;
        // example: left 300 with scrollX 350 gives -50, not fully visible.
        return (mCurSelect != null && mContainer != null &&
                (mCurSelect.getLeft() - getScrollX() >= 0));
    }

    private boolean isSelectRightFullVisible() {
        // Uses the full measured width of this view, padding included. Example: viewport 800,
        // scrollX 0 and child right edge 850 gives 50, not fully visible.
        return (mCurSelect != null && mContainer != null &&
                mCurSelect.getRight() - (getMeasuredWidth() + getScrollX()) <= 0);
    }

    private class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // Any data change rebuilds the children and reapplies the selection through
            // inflateChild.
            inflateChild();
        }

        @Override
        public void onInvalidated() {
            // Invalidation does nothing here, so the current children stay on screen.
            super.onInvalidated();

        }
    }

    private class HorizontalAdapterView extends AdapterView<ListAdapter> {
        public HorizontalAdapterView(Context context) {
            super(context);
        }

        public HorizontalAdapterView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public HorizontalAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public HorizontalAdapterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public ListAdapter getAdapter() {
            return mAdapter;
        }

        @Override
        public void setAdapter(ListAdapter listAdapter) {
            // Sets the outer field directly, so unlike HorizontalListView.setAdapter it registers
            // no observer and inflates no children.
            HorizontalListView.this.mAdapter = listAdapter;
        }

        @Override
        public View getSelectedView() {
            // Returns null whenever the list container has no focus, because the selection is
            // cleared on focus loss.
            return mCurSelect;
        }

        @Override
        public Object getItemAtPosition(int position) {
            return HorizontalListView.this.getItemAtPosition(position);
        }

        @Override
        public long getItemIdAtPosition(int position) {
            return HorizontalListView.this.getItemIdAtPosition(position);
        }

        @Override
        public void setSelection(int position) {
            HorizontalListView.this.setSelection(position);
        }
    }
}

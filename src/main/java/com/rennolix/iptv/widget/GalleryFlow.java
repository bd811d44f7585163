/*
 * Gallery subclass that, just before each child is drawn, sets that child's rotation, scale,
 * vertical offset or bounds, and alpha from the horizontal distance between the child's center and
 * the cached center of the content area, according to the chosen TransitionEffect. onSizeChanged
 * refreshes that cached center, drawChild dispatches to one animate method per effect, and
 * getChildDrawingOrder reorders drawing so the selected child is painted over its neighbours. The
 * tuning fields are read on every draw, so a setter call takes effect on the next frame.
 */
package com.rennolix.iptv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryFlow extends Gallery {
    private static String TAG = "GalleryFlow";

    /**
     * Cap in degrees for the Y rotation in animateFlip; the value is also computed, but not
     * applied, in animateZoomCenterSerial.
     */
    private int mMaxRotationAngle = 60;
    /**
     * Scale for a child centered exactly on the middle; only animateArchUp reads it, and the other
     * effects start from 1.0.
     */
    private float mMaxZoom = 1;
    private float mMinZoom = 0.5f;
    /**
     * Fraction of half the content height that animateArchUp and animateArchDown shift a child
     * whose center is half the content width away from the middle.
     */
    private float mMaxScroll = 0.5f;
    /**
     * Alpha given by animateZoomCenter to every child that does not cover the center line.
     */
    private float mMinAlpha = 0.5f;

    /**
     * Horizontal center of the content area in this view's coordinates, the reference point for
     * every effect; it stays 0 until the first onSizeChanged.
     */
    private int mCoveflowCenter = 0;

    /**
     * Top and bottom of the first child seen by either arch effect, with -1 meaning not yet
     * captured; animateArchDown positions every child from these shared bounds.
     */
    private int childTop = -1;
    private int childBottom = -1;

    /**
     * STANDARD applies no transform, so children keep whatever properties an earlier effect last
     * set.
     */
    private TransitionEffect mEffect = TransitionEffect.STANDARD;

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setChildrenDrawingOrderEnabled(true);
    }

    public GalleryFlow(Context context) {
        this(context, null);
        this.setChildrenDrawingOrderEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.setChildrenDrawingOrderEnabled(true);
    }

    public void setTransitionEffect(TransitionEffect transitionEffect) {
        mEffect = transitionEffect;
    }

    public int getMaxRotationAngle() {
        return mMaxRotationAngle;
    }

    public void setMaxRotationAngle(int maxRotationAngle) {
        mMaxRotationAngle = maxRotationAngle;
    }

    /**
     * 获取最大比例
     */
    public float getMaxZoom() {
        return (this.mMaxZoom);
    }

    /**
     * 设置最大比例
     */
    public void setMaxZoom(float maxZoom) {
        this.mMaxZoom = maxZoom;
    }

    /**
     * 获取最小比例
     */
    public float getMinZoom() {
        return (this.mMinZoom);
    }

    /**
     * 设置最小比例
     */
    public void setMinZoom(float minZoom) {
        this.mMinZoom = minZoom;
    }

    /**
     * 获取滚动量系数
     */
    public float getMaxScroll() {
        return this.mMaxScroll;
    }

    /**
     * 获取最小透明度（0.0 为完全透明，1.0 为不透明）
     *
     * @return 最小透明度
     */
    public float getMinAlpha() {
        return (this.mMinAlpha);
    }

    public void setMinAlpha(float minAlpha) {
        mMinAlpha = minAlpha;
    }

    /**
     * 设置滚动量系数
     *
     * @param maxScroll 滚动量系数
     */
    public void setMaxScroll(float maxScroll) {
        this.mMaxScroll = maxScroll;
    }

    // 选中项及其后的子项倒序绘制，使选中项最后绘制、位于最上层
    protected int getChildDrawingOrder(int childCount, int i) {
        // Example with 5 children and the selected one at index 1: i = 0..4 maps to 0, 4, 3, 2, 1,
        // so children before the selection draw first, the ones after it draw from the far end
        // inward, and the selection draws last. A negative offset keeps the natural order.
        int position = this.getSelectedItemPosition() - this.getFirstVisiblePosition();
        if (position < 0 || i < position) {
            return i;
        }
        if (i == childCount - 1) {
            return position;
        }
        return position + childCount - 1 - i;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputed on every size change because all effects measure distances from this value.
        this.mCoveflowCenter = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Properties are set on the child immediately before super.drawChild so the frame drawn
        // reflects the child's current scroll position.
        switch (this.mEffect) {
            case FLIP:
                this.animateFlip(child);
                break;
            case ARCH_UP:
                this.animateArchUp(child);
                break;
            case ARCH_DOWN:
                this.animateArchDown(child);
                break;
            case ZOOM_CENTER:
                this.animateZoomCenter(child);
                break;
            case ZOOM_CENTER_SERIAL:
                this.animateZoomCenterSerial(child);
                break;
            default:
                break;

        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        // Returning true without touching t leaves the static transformation at identity; the
        // visible effect comes from the view properties set in drawChild.
        return true;
    }

    /**
     * 获取控件内容区域的水平中心坐标
     *
     * @return 内容区域的水平中心坐标
     */
    private int getCenterOfCoverflow() {
        // Example: width 1000 with left padding 20 and right padding 40 gives 940 / 2 + 20 = 490.
        return (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2 + this.getPaddingLeft();
    }

    public enum TransitionEffect {
        STANDARD, FLIP, ARCH_UP, ARCH_DOWN, ZOOM_CENTER, ZOOM_CENTER_SERIAL
    }

    /**
     * Apply a flipping effect to the child being drawn.
     *
     * @param view The view to be animated
     */
    private void animateFlip(View view) {
        int coverFlowWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
        int childCenter = this.getCenterOfView(view);
        int curCenter = mCoveflowCenter;
        int rotationAngle = 0;

        // Doubling makes a child whose center is half the content width from the middle count as a
        // full width away; the sign gives the rotation direction.
        int dis = (curCenter - childCenter) * 2;

        // Example with content width 1000, center 500 and a child centered at 750: dis = -500, so
        // the angle is -0.5 * 60 = -30 degrees.
        rotationAngle = (int) (((float) dis / coverFlowWidth) * this.mMaxRotationAngle);

        // Same example: scale = 1 - 0.5 * (1 - 0.5) = 0.75, reaching mMinZoom once |dis| equals
        // the content width. Scale is not clamped, so children farther out keep shrinking.
        float sc = 1.0f - ((float) Math.abs(dis) / coverFlowWidth) * (1.0f - this.mMinZoom);

        // Only the angle is clamped, which happens once |dis| exceeds the content width.
        if (Math.abs(rotationAngle) > this.mMaxRotationAngle) {
            if (rotationAngle < 0) {
                rotationAngle = -this.mMaxRotationAngle;
            } else {
                rotationAngle = this.mMaxRotationAngle;
            }
        }

        view.setRotationY(rotationAngle);

        view.setScaleX(sc);
        view.setScaleY(sc);
    }

    /**
     * Lift and scale the child by its distance from the center.
     *
     * @param view The view to be animated
     */
    private void animateArchUp(View view) {
        int coverFlowWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
        int coverFlowHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int childCenter = this.getCenterOfView(view);
        int curCenter = mCoveflowCenter;
        int translationY = 0;
        float sc = 1.0f;

        int dis = Math.abs(childCenter - curCenter) * 2;
        // A negative value lifts the child. Example with content 1000 wide and 400 high,
        // mMaxScroll 0.5 and a child at distance 500: dis = 1000, so translationY = -1 * 400 / 2 *
        // 0.5 = -100.
        translationY = (int) (((float) -dis / coverFlowWidth) * coverFlowHeight / 2 * mMaxScroll);
        // Same example: scale falls linearly from mMaxZoom at the center to mMinZoom at dis equal
        // to the content width.
        sc = this.mMaxZoom - ((float) dis / coverFlowWidth) * (this.mMaxZoom - this.mMinZoom);
        if (this.childTop == -1 || this.childBottom == -1) {
            this.childTop = view.getTop();
            this.childBottom = view.getBottom();
        }

        view.setTranslationY(translationY);

        view.setScaleX(sc);
        // Vertical scale is a further 0.9 times the horizontal one, flattening every child
        // slightly.
        view.setScaleY(sc * 0.9f);
    }


    private void animateArchDown(View view) {
        int coverFlowWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
        int coverFlowHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int childCenter = this.getCenterOfView(view);
        int curCenter = mCoveflowCenter;
        float sc = 1.0f;
        int translationY = 0;

        int dis = Math.abs(curCenter - childCenter) * 2;
        // Same formula as animateArchUp, but the value is subtracted from the cached bounds below,
        // so farther children move down by |translationY| pixels instead of up.
        translationY = (int) (((float) -dis / coverFlowWidth) * coverFlowHeight / 2 * this.mMaxScroll);
        // Starts from 1.0 rather than mMaxZoom, so mMaxZoom has no effect here.
        sc = 1.0f - ((float) dis / coverFlowWidth) * (1.0f - this.mMinZoom);
        if (this.childTop == -1 || this.childBottom == -1) {
            this.childTop = view.getTop();
            this.childBottom = view.getBottom();
        }

        // 通过移动上下边界实现平移
        view.setTop(this.childTop - translationY);
        view.setBottom(this.childBottom - translationY);

        view.setScaleX(sc);
        view.setScaleY(sc * 0.9f);
    }


    /**
     * 居中项原尺寸显示，其余项缩小并变为半透明
     *
     * @param view animated view
     */
    private void animateZoomCenter(View view) {
        int width = view.getWidth();
        int childCenter = this.getCenterOfView(view);
        int curCenter = mCoveflowCenter;
        // Example: a child 200 wide whose center is 80 from the middle gives dis = 160, under its
        // width, so it stays full size; at 100 or more it shrinks. Only a child covering the
        // center line stays full size.
        int dis = Math.abs(curCenter - childCenter) * 2;

        //depends on pivot, if bottom like this, scale up vertically, if center, scale both directions
        view.setPivotY(view.getHeight());
        // Pivot at the bottom middle makes shrunken children keep their bottom edge and shrink
        // toward it.
        view.setPivotX(view.getWidth() / 2);

        if (dis >= width) {
            view.setScaleX(this.mMinZoom);
            view.setScaleY(this.mMinZoom);
            view.setAlpha(this.mMinAlpha);
        } else {
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setAlpha(1f);
        }
    }

    /**
     * 按与中心的距离逐级缩放子项
     *
     * @param view animated view
     */
    private void animateZoomCenterSerial(View view) {
        int coverFlowWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
        int childCenter = this.getCenterOfView(view);
        int curCenter = mCoveflowCenter;
        int rotationAngle = 0;

        // Distance, scale and angle follow animateFlip, but only the scale is applied to the view,
        // so this effect shrinks children without rotating them.
        int dis = (curCenter - childCenter) * 2;

        rotationAngle = (int) (((float) dis / coverFlowWidth) * this.mMaxRotationAngle);

        float sc = 1.0f - ((float) Math.abs(dis) / coverFlowWidth) * (1.0f - this.mMinZoom);

        if (Math.abs(rotationAngle) > this.mMaxRotationAngle) {
            if (rotationAngle < 0) {
                rotationAngle = -this.mMaxRotationAngle;
            } else {
                rotationAngle = this.mMaxRotationAngle;
            }
        }

        view.setScaleX(sc);
        view.setScaleY(sc);
    }
}

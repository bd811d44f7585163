/*
 * Lets a TextView's shadow colour follow the view state, like a text colour list. The constructors
 * use reflection to read the platform's internal TextView styleable and shadowColor index. They
 * load shadowColor as a ColorStateList with the same style arguments as the superclass, and keep
 * the radius and offsets the superclass already applied. refreshDrawableState then picks the
 * colour for the current state and reapplies the shadow layer.
 */
package com.rennolix.iptv.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShadowTextView extends TextView {
	private int[] mTextViewAttr;  
	private int mShadowColorAttr;
	private ColorStateList mShdowColor;
	private float mShadowRadius;
	private float mShadowDx;
	private float mShadowDy;
	
	public ShadowTextView(Context context) {
		this(context, null);
	}

	public ShadowTextView(Context context, AttributeSet attrs) {
		// Uses the platform's internal textViewStyle attribute as the default style, or 0 if
		// reflection fails, so attribute lookup matches a plain TextView.
		this(context, attrs, getTextViewStyle());
	}

	public ShadowTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);  
		mTextViewAttr = getTextViewAttr();
		mShadowColorAttr = getShadowColorAttr();
		
		// If reflection failed, these are null or 0, mShdowColor stays null and the superclass
		// shadow is left unchanged.
		if (mTextViewAttr != null && mShadowColorAttr > 0) {  
		    Resources.Theme theme = context.getTheme();  
		    TypedArray a = theme.obtainStyledAttributes(attrs, mTextViewAttr, defStyle, 0);  
		    mShdowColor = a.getColorStateList(mShadowColorAttr);
		    a.recycle();
		    mShadowRadius = getShadowRadius();
		    mShadowDx = getShadowDx();
		    mShadowDy = getShadowDy();
		}
	}

	public ShadowTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mTextViewAttr = getTextViewAttr();
		mShadowColorAttr = getShadowColorAttr();
		
		if (mTextViewAttr != null && mShadowColorAttr > 0) {  
			Resources.Theme theme = context.getTheme();  
			TypedArray a = theme.obtainStyledAttributes(attrs, mTextViewAttr, defStyleAttr, defStyleRes);
			mShdowColor = a.getColorStateList(mShadowColorAttr);
			a.recycle();
			mShadowRadius = getShadowRadius();
			mShadowDx = getShadowDx();
			mShadowDy = getShadowDy();
		}
	}

	@Override
	public void refreshDrawableState() {  
        super.refreshDrawableState();  
        if (mShdowColor != null) {  
            // -1, opaque white, is returned when no state in the list matches.
            final int color = mShdowColor.getColorForState(getDrawableState(), -1);  
            setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, color);  
        }  
    }
	
	private int[] getTextViewAttr() {
		int[] clazz = null;
		try {
			clazz = (int[]) Class.forName("com.android.internal.R$styleable").getField("TextView").get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}

	private static int getTextViewStyle() {
		int textViewStyle = 0;
		try {
			textViewStyle = Class.forName("com.android.internal.R$attr").getField("textViewStyle").getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return textViewStyle;
	}

	private int getShadowColorAttr() {
		int shadowColor = 0;
		try {
			shadowColor = Class.forName("com.android.internal.R$styleable").getField("TextView_shadowColor").getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shadowColor;
	}

	public ColorStateList getShdowColor() {
		return mShdowColor;
	}

	public void setShdowLayer(float radius, float dx, float dy, ColorStateList shdowColor) {
		mShadowDx = dx;
		mShadowDy = dy;
		mShdowColor = shdowColor;
		// Radius is capped at 25; new values take effect on the next refreshDrawableState call,
		// not here.
		mShadowRadius = Math.min(radius, 25F);
	}
	
}

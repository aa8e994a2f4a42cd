/*
 * A HorizontalScrollView with its fading edges turned off that returns false from both touch
 * hooks. Touches reach its children, and dragging on it does not scroll it.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class Harm_CustomHorizontalScrollView extends HorizontalScrollView {
	void init(Context context){
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
	}

	public Harm_CustomHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public Harm_CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public Harm_CustomHorizontalScrollView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Never intercepts, so child views receive every touch.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}

/*
 * Holds a group of view animations that start and stop together, with one optional shared start
 * time, interpolator and update listener. Each entry in animators is an AnimatorEntry whose view
 * is held through a WeakReference. start2 applies the shared settings to every entry and then
 * starts each view's animator. stop stops every entry. The active flag makes repeated calls to
 * either method do nothing until the other one has run.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationBatch
{
    /**
     * start2 sets this only after every entry has been started, and stop clears it, so a second
     * start2 or stop in a row returns at once.
     */
    public boolean active;
	/**
	 * A value of -1 means no start time is set; start2 passes any value of zero or more on to
	 * every entry.
	 */
	public long startTime = -1L;
	public Interpolator interpolator;
	public Lifecycle2 listener;
	public final AnimationBatchListener updateCallback = new AnimationBatchListener(this);
	public final ArrayList animators = new ArrayList();
	
	public AnimationBatch()
	{
		
	}
	
	public final void stop()
	{
		if (!this.active) return;
		Iterator iterator = animators.iterator();
		while (iterator.hasNext())
		{
			AnimatorEntry animator = (AnimatorEntry)iterator.next();
			animator.stop();
		}
		this.active = false;
	}
	
	public final void start2()
	{
	    if (this.active) return;
		Iterator iterator = animators.iterator();
		while (iterator.hasNext())
		{
			AnimatorEntry animator = (AnimatorEntry)iterator.next();
			long startTime = this.startTime;
			if (startTime >= 0)
			{
				animator.setStartTime(startTime);
			}
			Interpolator interpolator = this.interpolator;
			if (interpolator != null)
			{
				// A view that has already been collected is skipped, both for the interpolator and
				// for the start below.
				View view = (View)((WeakReference)animator.viewRef).get();
				if (view != null)
				{
					ViewPropertyAnimator animate = view.animate();
					animate.setInterpolator(interpolator);
				}
			}
			Lifecycle2 listener = this.listener;
			if (listener != null)
			{
				// The one shared updateCallback is attached only when a listener is set, so with
				// no listener the entries get no update listener.
				animator.setUpdateListener(updateCallback);
			}
			View view = (View)((WeakReference)((AnimatorEntry)animator).viewRef).get();
			if (view != null)
			{
				ViewPropertyAnimator animate = view.animate();
				animate.start();
			}
		}
		this.active = true;
	}
}

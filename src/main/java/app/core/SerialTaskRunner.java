/*
 * Runs orbit-path rebuilds on a single background thread and skips work when the inputs have not
 * changed. updateRoute and updateMode compare their arguments with the last* fields and with the
 * cached OrbitPathBuilder in cachedState. A change of center, layers, startIndex or stepCount, or
 * forceUpdate, leads to a full refresh task through submitTask. A change of epoch alone leads to a
 * lighter refresh through scheduleRefresh. While a task is running, at most one later task is kept
 * as pending. runPending submits it, giving a full refresh priority over a light one.
 */
package app.core;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SerialTaskRunner extends BaseTask2
{
	public StateHolder2 cachedState = null;
	
	/**
	 * A single thread runs the tasks one at a time, so activeFuture and queuedFuture never run in
	 * parallel.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	
    public SerialTaskRunner()
	{
	}
	
	public Future activeFuture = null;
	public Future queuedFuture = null;
	public Runnable pendingTask = null;
	public TaskRunnable4 pendingRunnable = null;
	
	/**
	 * Submits the waiting full refresh if there is one and drops any waiting light refresh along
	 * with it. Otherwise it submits the waiting light refresh.
	 */
	public final void runPending()
	{
	    synchronized (this)
	    {
           
            if (this.pendingTask != null)
            {
            	Runnable pending = this.pendingTask;
            	this.pendingTask = null;
            	pendingRunnable = null;
            	this.activeFuture = this.executor.submit(pending);
            } 
            else if (this.pendingRunnable != null)
            {
            	TaskRunnable4 pending2 = this.pendingRunnable;
            	this.pendingRunnable = null;
            	this.queuedFuture = this.executor.submit(pending2);
            }
	    }
        
	}
	
	public CelestialBody2 lastMode = null;
	public BodyContext lastLocation = null;
	public int lastZoom = 0;
	public int lastTileSize = 0;
	/**
	 * These last* fields record the inputs of the previous update call. lastZoom holds startIndex
	 * and lastTileSize holds stepCount.
	 */
	public LinkedList lastLayers = null;

    public final void updateRoute(final LinkedList sources, final BodyContext location, final PlanetProjection settings, final int startIndex, final int stepCount, final boolean forceUpdate)
	{
        // The route path always uses the same center, so only the layers, location, startIndex,
        // stepCount and forceUpdate can cause a refresh here.
        CelestialBody2 newMode = Sun.THE_INSTANCE;
        boolean sameLayers = sources.equals(this.lastLayers);
        if ((newMode != lastMode) || !sameLayers || (location.compareTo(this.lastLocation) != 0) || (startIndex != this.lastZoom) || (stepCount != this.lastTileSize) || forceUpdate)
        {
            lastMode = newMode;
            this.lastLayers = sources;
            lastLocation = location;
            lastZoom = startIndex;
            lastTileSize = stepCount;
            StateHolder2 holder = this.getOrCreateCache();
            Object obj = holder.internal();
            OrbitPathBuilder task = (OrbitPathBuilder)obj;
            if (task == null)
            {
                Runnable task2 = new RouteRefreshTask(this, sources, location, settings, startIndex, stepCount);
                this.submitTask(task2);
                return;
            }
            else if ((newMode != task.center) || !sameLayers || (startIndex != task.startIndex) || (stepCount != task.stepCount) || forceUpdate)
            {
                Runnable task2 = new RouteRefreshTask(this, sources, location, settings, startIndex, stepCount);
                this.submitTask(task2);
            }
            else if (location.compareTo(task.epoch) != 0)
            {
                this.scheduleRefresh(task, location);
            }
        }
	}
	
	public final void scheduleRefresh(OrbitPathBuilder cachedTask, BodyContext epoch)
	{
	    synchronized(this)
	    {
    		TaskRunnable4 updateRunnable = new TaskRunnable4(this, cachedTask, epoch, 13);
    		// The runner counts as busy while either future is unfinished; then the update has to
    		// wait.
    		if (this.activeFuture != null && !this.activeFuture.isDone() || this.queuedFuture != null &&!this.queuedFuture.isDone())
    		{
    		    // A light update never replaces a waiting full refresh, because the full refresh
    		    // also covers the new epoch. A newer light update does replace an older one.
    		    if (this.pendingTask == null) this.pendingRunnable = updateRunnable;	 
    		} 
    		else
    		{
    		    this.queuedFuture = this.executor.submit(updateRunnable);
    		}
	    }
	}
	
    public final void updateMode(final CelestialBody2 newMode, final BodyContext location, final OrbitObserver settings, final TaskDispatcher provider, final int startIndex, final int stepCount, final boolean forceUpdate)
	{
        // forceUpdate is not part of this outer test, so it only takes effect when the mode,
        // location, startIndex or stepCount has changed.
        if (newMode != this.lastMode || location.compareTo(this.lastLocation) != 0 || startIndex != this.lastZoom || stepCount != this.lastTileSize)
        {
            this.lastMode = newMode;
            this.lastLocation = location;
            this.lastZoom = startIndex;
            this.lastTileSize = stepCount;
            StateHolder2 holder = this.getOrCreateCache();
            Object task2 = holder.internal();
            OrbitPathBuilder task3 = (OrbitPathBuilder)task2; 
            if (task3 == null)
            {
                Runnable task3_1 = new ModeRefreshTask(this, newMode, location, settings, provider, startIndex, stepCount);
                this.submitTask(task3_1);
            }
            else if ((newMode != task3.center) || (startIndex != task3.startIndex) || (stepCount != task3.stepCount) || forceUpdate)
            {
                Runnable task4 = new ModeRefreshTask(this, newMode, location, settings, provider, startIndex, stepCount);
                this.submitTask(task4);
            }
            else if (location.compareTo(task3.epoch) != 0)
            {
                this.scheduleRefresh(task3, location);
            }
        }
	}
	
	/**
	 * Created lazily under the runner's lock, so all callers share one holder.
	 */
	public final synchronized StateHolder2 getOrCreateCache()
	{
		if (this.cachedState == null)
		{
			this.cachedState = new StateHolder2();
		}
		return this.cachedState;
	}
	
    /**
     * When idle, the task runs at once. Otherwise it becomes the single pending task: it
     * overwrites any earlier pending task and clears a pending light refresh.
     */
    public final synchronized void submitTask(Runnable task)
    {
        if ((this.activeFuture == null || this.activeFuture.isDone())
         && (this.queuedFuture == null || this.queuedFuture.isDone()))
        {
            this.activeFuture = this.executor.submit(task);
        }
        else
        {
            this.pendingTask = task;
            this.pendingRunnable = null;
        }
    }
}

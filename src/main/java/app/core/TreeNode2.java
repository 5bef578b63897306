/*
 * A node in a tree of listeners and child nodes, each node guarded by its own lock. Start, scale
 * and rotate dispatches reach every listener of a node and then recurse into every child. The two
 * collect calls first ask a subclass predicate whether the node matches; only when it does do they
 * notify its listeners, append them to the caller's list and descend. A parent holds its lock
 * while calling into its children, so locks are always taken parent first, then child.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class TreeNode2 {

    // Global caches are static because they are shared by all TreeNodes.
    public static final HashMap globalCache;
    public static final HashMap globalIndex = new HashMap<>();

    static {
        HashMap map;

        map = new HashMap<>();
        globalCache = map;

    }

    public final Object lock = new Object();     // New lock for every new TreeNode.

    public final byte flags;
    public final byte priority;
    public final NodeScope config;
    public final ArrayList children;
    public final ArrayList listeners;
    public final NodeOptions options;

    /**
     * Copies priority, flags, config and options from the NodeConfig; both lists start with room
     * for four entries.
     */
    public TreeNode2(NodeConfig nodeInfo) {
        String name = nodeInfo.name;
        config = nodeInfo.config;
        options = nodeInfo.options;
        priority = nodeInfo.priority;
        flags = nodeInfo.flags;
        listeners = new ArrayList(4);
        children = new ArrayList(4);
    }

    /**
     * The static maps are shared by all nodes, so clearing them from any node empties them for the
     * whole tree; each recursive call clears them again before it trims that child's lists under
     * the child's lock.
     */
    public final void clearCaches() {
        globalCache.clear();
        globalIndex.clear();
        synchronized (lock) {
            listeners.trimToSize();
            children.trimToSize();
            for (int i=0, l= children.size(); i<l;) {
                ((TreeNode2)children.get(i++)).clearCaches();
            }
        }
    }

    /**
     * Listeners are kept in insertion order, which is the order in which every dispatch calls
     * them.
     */
    public final void addListener(NodeListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    public final void dispatchStart() {
        synchronized (lock) {
            // The size is read once, so a listener added by the same thread during a callback is
            // not called in this pass; the lock is reentrant, while other threads block until the
            // pass ends.
            for (int i=0, l=listeners.size(); i<l; i++) {
                ((NodeListener)listeners.get(i)).onReset();
            }
            for (int i=0, l=children.size(); i<l;) {
                ((TreeNode2)children.get(i++)).dispatchStart();
            }
        }
    }

    /**
     * Subclass test used by collectByTarget, given the context's key list and the route's node id.
     */
    public abstract boolean matchesListKey(ArrayList items, byte key);

    /**
     * Subclass test used by collectByLocation, given the event key list, the point's node id and
     * the mode value as the index.
     */
    public abstract boolean matchesSlot(List items, byte key, int index);

    /**
     * Preorder walk: when this node fails matchesListKey, none of its listeners or descendants are
     * visited, even if a descendant would match. Each matched listener gets onTarget before it is
     * appended, so the list ends up in tree order with parent listeners first.
     */
    public final void collectByTarget(AngleList angles, RequestParams params, ArrayList list, CollectContext collectContext) {
        synchronized (lock) {
            if (matchesListKey(collectContext.key, ((RouteRequest)params.request).route.nodeId)) {
                for (int li=0,ll=listeners.size(); li<ll; li++) {
                    ((NodeListener)listeners.get(li)).onTarget(angles, params, collectContext);
                    list.add((NodeListener)listeners.get(li));
                }
                for (int ci=0,cl=children.size(); ci<cl; ci++) {
                    ((TreeNode2)children.get(ci)).collectByTarget(angles, params, list, collectContext);
                }
            }
        }
    }

    /**
     * Same walk as collectByTarget, but matching uses matchesSlot and listeners are notified
     * through onLocation.
     */
    public final void collectByLocation(AngleList angles, final EventContext eventContext, GeoPoint geoPoint, int keepLegalMode, ArrayList list, RequestParams params) {
        synchronized (lock) {
            if (matchesSlot(eventContext.key, geoPoint.nodeId, keepLegalMode)) {
                for (int li=0,ll=listeners.size(); li<ll; li++) {
                    ((NodeListener)listeners.get(li)).onLocation(angles, params, eventContext);
                    list.add((NodeListener)listeners.get(li));
                }
                for (int ci=0,cl=children.size(); ci<cl; ci++) {
                    ((TreeNode2)children.get(ci)).collectByLocation(angles, eventContext, geoPoint, keepLegalMode, list, params);
                }
            }
        }
    }

    /**
     * Passes the same value and mode to every listener and every descendant without any filter;
     * dispatchRotate does the same through onRotate.
     */
    public final void dispatchScale(float val, byte mode) {
        synchronized (lock) {
            for (int i=0, l=listeners.size(); i<l; i++) ((NodeListener)listeners.get(i)).onScale(val, mode);
            for (int i=0, l=children.size(); i<l;) ((TreeNode2)children.get(i++)).dispatchScale(val, mode);
        }
    }

    public final void dispatchRotate(float val, byte mode) {
        synchronized (lock) {
            for (int i=0, l=listeners.size(); i<l; i++) ((NodeListener)listeners.get(i)).onRotate(val, mode);
            for (int i=0, l=children.size(); i<l;) ((TreeNode2)children.get(i++)).dispatchRotate(val, mode);
        }
    }

}

/*
 * A vector path holding nodes, a fill type and a name. When DisplayUtils.nodesEqual reports a
 * match, setPathData overwrites the existing nodes in place. Otherwise it replaces them with
 * DisplayUtils.deepCopy of the input.
 */
package app.core;

public abstract class VectorPath extends PathBase {
    public PathNode[] pathData = null;
    public int fillType = 0;
    public String pathName;

    public VectorPath() {
    }

    public PathNode[] getPathData() {
        return pathData;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathData(PathNode[] pathData) {
        if (!DisplayUtils.nodesEqual(this.pathData, pathData)) {
            this.pathData = DisplayUtils.deepCopy(pathData);
        } else {
            // The in-place update copies each node's type and parameters index by index, so it
            // relies on the existing arrays being at least as long as the input's.
            for (int i = 0; i < pathData.length; i++) {
                this.pathData[i].type = pathData[i].type;
                for (int j = 0; j < pathData[i].params.length; j++) {
                    this.pathData[i].params[j] = pathData[i].params[j];
                }
            }
        }
    }

    /**
     * The copy constructor copies the name and the nodes but not fillType, which stays 0.
     */
    public VectorPath(VectorPath copy) {
        this.pathName = copy.pathName;
        this.pathData = DisplayUtils.deepCopy(copy.pathData);
    }
}

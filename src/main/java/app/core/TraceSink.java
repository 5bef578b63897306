package app.core;

/**
 * Where a finished TraceSession is handed.
 */
public interface TraceSink {
}

package app.core;

/**
 * The sink a TraceLogger hands its sessions and events to.
 */
public interface Tracer extends TraceSink {
}

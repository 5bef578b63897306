/*
 * Single-method interface that returns an Object from supply and takes no arguments.
 */
package app.core;

public interface Producer {
   Object supply();
}

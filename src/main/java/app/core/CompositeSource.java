/*
 * Interface joining Component and Subject into one type, adding no members.
 */
package app.core;

public interface CompositeSource extends Component, Subject {

}

/*
 * Set-backed holder from BaseSetHolder with an added public dirty flag.
 */
package app.core;

import java.util.Set;

public final class SetBackedCalendar extends BaseSetHolder {

    public boolean dirty;

    public SetBackedCalendar(Set backingSet) {
        super(backingSet);
    }

}

/*
 * An IOException that also carries an integer error code; every constructor sets errorCode, and
 * the no-argument one falls back to 2008.
 */
package app.core;

import java.io.IOException;

public class CodedIOException extends IOException
{
    public final int errorCode;
    
    public CodedIOException() {
        // Only this constructor supplies a default code.
        this.errorCode = 2008;
    }
    
    public CodedIOException(final String message, final int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
    
    public CodedIOException(final String message, final Exception ex, final int errorCode) {
        super(message, ex);
        this.errorCode = errorCode;
    }
    
    public CodedIOException(final int errorCode, final Exception ex) {
        super(ex);
        this.errorCode = errorCode;
    }
}

package app.core;

import java.util.ArrayList;

/** The status of a request (code 0 for success, with a message) and the items it returned. */
public final class ResultStatus extends ArrayList {
    public final int code;
    public final String message;

    public ResultStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

/*
 * Holds one event's code, URI, flag and extras, and passes them unchanged to the media service's
 * session when run.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

public final class NotifyTask implements Runnable {
    public final int code;
    public final Bundle extras;
    public final boolean flag;
    public final Uri uri;
    public final MediaService owner;


    public NotifyTask(final MediaService service, final int cd, final Uri notifyUri, final boolean syncFlag, final Bundle bundle) {
        this.code = cd;
        this.owner = service;
        this.uri = notifyUri;
        this.flag = syncFlag;
        this.extras = bundle;
    }


    @Override
    public void run() {
        // The session is read when the task runs, not when it is built, so it uses whatever
        // session the service holds at that moment.
        final MediaSession session = this.owner.session;
        session.dispatchEvent(this.code, this.uri, this.flag, this.extras);
    }
}

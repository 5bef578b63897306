/*
 * IInterface that checks adapters by flag and creates mediation or RTB adapters by ad unit id.
 */
package app.core;

import android.os.IInterface;

public interface IAdService extends IInterface {
    boolean hasAdapter(String loadFlag);
    boolean supportsAdapter(String loadFlag);
    MediationAdapter createAdapter(String adUnitId);
    RtbAdapter createRtbAdapter(String adUnitId);
}

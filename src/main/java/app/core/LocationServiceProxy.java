/*
 * Client-side binder proxy in which each method builds a request parcel from obtainRequest. It
 * writes a leading int and then strings in a fixed order. For each Bundle argument it writes the
 * int 1 followed by the bundle's contents. It passes the parcel to transactAndRead with a
 * per-method transaction code, then reads one int or Bundle from the returned reply before
 * recycling it. The write order must match what the remote side reads. Bundle arguments are
 * dereferenced directly, so passing null throws.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationServiceProxy extends BaseProxy implements RemoteService2 {

	/**
	 * Uses transaction code 10. The version parameter is reused to hold the int read from the
	 * reply, which is the only result returned.
	 */
	public final int sendWithBundle(int version, String packageName, String type, Bundle extras) throws RemoteException {
		Parcel request = this.obtainRequest();
		request.writeInt(version);
		request.writeString(packageName);
		request.writeString(type);
		int marker = ParcelUtils.NULL_MARKER;
		// The 1 written before the bundle acts as a presence flag preceding its contents.
		request.writeInt(1);
		extras.writeToParcel(request, 0);
		Parcel response = this.transactAndRead(request, 10);
		// The value is read before recycle(), because the reply parcel must not be touched once it
		// is recycled.
		version = response.readInt();
		response.recycle();
		return version;
	}

	/**
	 * The leading int is always 9 rather than a caller value, and the transaction code is 902. The
	 * extras parameter is overwritten with the Bundle read from the reply.
	 */
	public final Bundle callWithBundle(String packageName, Bundle extras, String type) throws RemoteException {
		Parcel request = this.obtainRequest();
		request.writeInt(9);
		request.writeString(packageName);
		request.writeString(type);
		int marker = ParcelUtils.NULL_MARKER;
		request.writeInt(1);
		extras.writeToParcel(request, 0);
		Parcel response = this.transactAndRead(request, 902);
		extras = (Bundle) ParcelUtils.readBundle(response);
		response.recycle();
		return extras;
	}

	/**
	 * Has the same layout as callWithBundle, with leading int 9 and a flagged bundle, but uses
	 * transaction code 12.
	 */
	public final Bundle queryBundle(String packageName, Bundle bundle, String tag) throws RemoteException {
		Parcel request = this.obtainRequest();
		request.writeInt(9);
		request.writeString(packageName);
		request.writeString(tag);
		int marker = ParcelUtils.NULL_MARKER;
		request.writeInt(1);
		bundle.writeToParcel(request, 0);
		Parcel parcel = this.transactAndRead(request, 12);
		bundle = (Bundle) ParcelUtils.readBundle(parcel);
		parcel.recycle();
		return bundle;
	}

	/**
	 * Writes three strings plus a trailing null string and no bundle. Sent with leading int 3 and
	 * code 3.
	 */
	public final Bundle fetchInfo(String packageName, String key, String value) throws RemoteException {
		Parcel request = this.obtainRequest();
		request.writeInt(3);
		request.writeString(packageName);
		request.writeString(key);
		request.writeString(value);
		request.writeString(null);
		Parcel parcel = this.transactAndRead(request, 3);
		Bundle bundle = (Bundle) ParcelUtils.readBundle(parcel);
		parcel.recycle();
		return bundle;
	}

	/**
	 * Follows the fetchInfo layout, including the trailing null string, then appends one flagged
	 * bundle. The caller chooses the leading int, and the code is 8.
	 */
	public final Bundle sendExtended(int cmd, String pkg, String a, String b, Bundle data) throws RemoteException {
		Parcel parcel = obtainRequest();
		parcel.writeInt(cmd);
		parcel.writeString(pkg);
		parcel.writeString(a);
		parcel.writeString(b);
		parcel.writeString(null);
		parcel.writeInt(1);
		data.writeToParcel(parcel, 0);
		Parcel response = this.transactAndRead(parcel, 8);
		Bundle result = (Bundle) ParcelUtils.readBundle(response);
		response.recycle();
		return result;
	}

	/**
	 * Writes three strings with no trailing null and no bundle. Uses leading int 3 and code 4.
	 */
	public final Bundle requestInfo(String provider, String type, String packageName) throws RemoteException {
		Parcel request = this.obtainRequest();
		request.writeInt(3);
		request.writeString(provider);
		request.writeString(type);
		request.writeString(packageName);
		Parcel parcel = this.transactAndRead(request, 4);
		Bundle bundle = (Bundle) ParcelUtils.readBundle(parcel);
		parcel.recycle();
		return bundle;
	}

	/**
	 * Writes the caller's leading int, three strings and one flagged bundle, and sends with code
	 * 11.
	 */
	public final Bundle sendWithExtras(int version, String packageName, String type, String extra, Bundle extras) throws RemoteException {
		Parcel req = this.obtainRequest();
		req.writeInt(version);
		req.writeString(packageName);
		req.writeString(type);
		req.writeString(extra);
		int marker = ParcelUtils.NULL_MARKER;
		req.writeInt(1);
		extras.writeToParcel(req, 0);
		Parcel resp = this.transactAndRead(req, 11);
		extras = (Bundle) ParcelUtils.readBundle(resp);
		resp.recycle();
		return extras;
	}

	/**
	 * Each bundle gets its own 1 flag before its contents, with arg3 written ahead of arg4. Uses
	 * code 901.
	 */
	public final Bundle sendWithTwoBundles(int cmd, String arg1, String arg2, Bundle arg3, Bundle arg4) throws RemoteException {
		Parcel request = this.obtainRequest();
		request.writeInt(cmd);
		request.writeString(arg1);
		request.writeString(arg2);
		request.writeInt(1);
		arg3.writeToParcel(request, 0);
		request.writeInt(1);
		arg4.writeToParcel(request, 0);
		Parcel response = this.transactAndRead(request, 901);
		Bundle result = (Bundle) ParcelUtils.readBundle(response);
		response.recycle();
		return result;
	}

	/**
	 * The code argument is accepted but not kept.
	 */
	public LocationServiceProxy(IBinder binder, String descriptor, int code) {
		super(binder, descriptor);
	}
}

package app.core;

import com.google.android.gms.ads.AdFormat;

import java.util.Locale;
import java.util.Objects;

/** A value object that represents a specific ad request. */
public final class AdRequestInfo {

  /** The ad unit Id. */
  public final String adUnitId;

  /** The ad format of a request. */
  public final AdFormat adFormat;

  /** The ad request id. */
  public final String requestId;

  /** Creates an {@link AdRequestInfo} using an instance of {@link ServiceBundle}. */
  public AdRequestInfo(ServiceBundle inbuiltSerializeAdRequest) {
    this.adUnitId = (String) inbuiltSerializeAdRequest.first;
    this.adFormat = (AdFormat) inbuiltSerializeAdRequest.second;
    this.requestId = (String) inbuiltSerializeAdRequest.third;
  }

  /** Get the name of this ad format in lowercase format. */
  public final String getFormatName() {
    return this.adFormat == null
        ? "unknown"
        : this.adFormat.name().toLowerCase(Locale.ENGLISH);
  }

  /**
   * Compares this object against the provided object and checks if they are both an instance of
   * {@link AdRequestInfo} with the same ad unit id and ad format.
   */
  @Override
  public boolean equals(Object other) {
    if (!(other instanceof AdRequestInfo)) {
      return false;
    }
    AdRequestInfo that = (AdRequestInfo) other;
    return this.adUnitId.equals(that.adUnitId)
        && (this.adFormat != null
            && that.adFormat != null
            && this.adFormat.equals(that.adFormat));
  }

  /** Hashes the ad unit id and the ad format; the request id is not used. */
  @Override
  public int hashCode() {
    return Objects.hash(this.adUnitId, this.adFormat);
  }
}

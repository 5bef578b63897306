/*
 * Holder of key parameters in final fields: getFormat returns format, getMetadata returns variant,
 * and getKeyId returns idRequirement, which may be null. primaryId and secondaryId are stored, but
 * no override here returns them.
 */
package app.core;

public final class KeyParameters extends AdRequestBase
{
	public final KeyFormatParams format;
	public final HostCallbacks primaryId;
	public final HostCallbacks secondaryId;
	public final KeyMaterial variant;
	public final Integer idRequirement;

	public KeyParameters(
		KeyFormatParams format,
		HostCallbacks primaryId,
		HostCallbacks secondaryId,
		KeyMaterial variant,
		Integer idRequirement)
	{
		this.format = format;
		this.primaryId = primaryId;
		this.secondaryId = secondaryId;
		this.variant = variant;
		this.idRequirement = idRequirement;
	}

	@Override public Integer getKeyId()
	{
		return this.idRequirement;
	}

	@Override public KeyMaterial getMetadata()
	{
		return this.variant;
	}

	@Override public AdConfig getFormat()
	{
		return this.format;
	}
}

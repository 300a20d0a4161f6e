/*
 * An immutable value holding three support flags: data storage, extended logging and tearing
 * recovery. The flags are either all false or copied from an OptionalFeatureSupport. equals and
 * hashCode compare all three flags, so objects with equal flags are equal and hash alike. A static
 * helper samples the process start uptime and reuses that sample between refreshes.
 */
package com.galvevik.featuredata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.OptionalFeatureSupport;

public final class OptionalFeatureData
{
	public static int callCount;

	public static int cachedUptime;

	public final boolean dataStorageSupported;

	public final boolean extendedLoggingSupported;

	public final boolean tearingRecoverySupported;

	private OptionalFeatureData(boolean dataStorageSupported, boolean extendedLoggingSupported, boolean tearingRecoverySupported)
	{
		this.dataStorageSupported = dataStorageSupported;
		this.extendedLoggingSupported = extendedLoggingSupported;
		this.tearingRecoverySupported = tearingRecoverySupported;
	}

	public OptionalFeatureData()
	{
		this(false, false, false);
	}

	/**
	 * The three flags are read once here into final fields, so this object never changes after
	 * construction.
	 */
	public OptionalFeatureData(OptionalFeatureSupport support)
	{
		this(support.isDataStorageSupported(), support.isExtendedLoggingSupported(), support.isTearingRecoverySupported());
	}

	@Override

	public final String toString()
	{
		return "OptionalFeatureData(dataStorageSupported=" + dataStorageSupported + ", extendedLoggingSupported=" + extendedLoggingSupported + ", tearingRecoverySupported=" + tearingRecoverySupported + ")";
	}

	@Override

	public final int hashCode()
	{
		int result;

		// The hash is ((d*31)+e)*31+t with each flag as 0 or 1, so flags true, false, true give
		// (31+0)*31+1 = 962, and all false give 0.
		int dataStorageHash = (dataStorageSupported ? 1 : 0) * 31;

		int flag = extendedLoggingSupported ? 1 : 0;

		result = (dataStorageHash + flag) * 31;

		flag = tearingRecoverySupported ? 1 : 0;

		result += flag;

		return result;
	}

	@Override

	public final boolean equals(Object other)
	{
		if ((this != other))
		{

			if ((other instanceof OptionalFeatureData))
			{

				OptionalFeatureData that = (OptionalFeatureData)other;

				if (dataStorageSupported == that.dataStorageSupported && extendedLoggingSupported == that.extendedLoggingSupported && tearingRecoverySupported == that.tearingRecoverySupported)
				{
					return true;
				}

				return false;
			}

			return false;
		}

		return true;
	}

	// Refreshes the cached value only once every 6789605 calls.
	public static int cachedStartUptime()
	{
		// callCount grows on every call, cached or not; the first call, at count 0, always reads
		// the start uptime, which is narrowed to int.
		int count = callCount;
		int remainder = count % 6789605;
		callCount = count + 1;
		if (remainder != 0)
		{
			return cachedUptime;
		}

		return cachedUptime = (int)android.os.Process.getStartUptimeMillis();
	}

}

package com.s.fi;

/**
 * Source for dynamic data
 */
public interface DynamicDataSource
{
    /**
     * get header data
     *
     * @return header data
     */
    byte[] getHeaderData();

    /**
     * get format
     *
     * @return format
     */
    byte getFormat();

    /**
     * get accounts data
     *
     * @return accounts data
     */
    byte[] getAccountsData();

    /**
     * get app data
     *
     * @return app data
     */
    byte[] getAppData();
}

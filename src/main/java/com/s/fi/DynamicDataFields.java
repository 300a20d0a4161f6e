package com.s.fi;

/**
 * Dynamic data fields
 */
public interface DynamicDataFields extends DynamicDataSource
{
    /**
     * field 1
     *
     * @return field 1
     */
    byte[] getField1();

    /**
     * field 5
     *
     * @return field 5
     */
    byte[] getField5();

    /**
     * field 2
     *
     * @return field 2
     */
    byte[] getField2();

    /**
     * field 4
     *
     * @return field 4
     */
    byte[] getField4();

    /**
     * field 3
     *
     * @return field 3
     */
    byte[] getField3();
}

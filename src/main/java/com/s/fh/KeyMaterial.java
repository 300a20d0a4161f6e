package com.s.fh;

/**
 * Key Material
 */
public interface KeyMaterial
{
    /**
     * get exponent
     *
     * @return exponent
     */
    byte[] getExponent();

    /**
     * get sdk data
     *
     * @return sdk data
     */
    byte[] getSdkData();

    /**
     * get recovered modulus
     *
     * @return modulus
     */
    byte[] getRecoveredModulus();

    /**
     * get modulus length
     *
     * @return modulus length
     */
    int getModulusLength();
}

/*
 * Read-only contract for card data as byte arrays, offered through one lookup by integer tag plus
 * twenty-six numbered getters; Result.getCardData hands out an instance.
 */
package com.s.eq;

public interface DataHolder {

    byte[] getField1();

    /**
     * Generic lookup by integer tag, beside the fixed numbered getters; the result for a tag that
     * is not held is left to the implementation.
     */
    byte[] getField(int tag);

    byte[] getField2();

    byte[] getField3();

    byte[] getField4();

    byte[] getField5();

    byte[] getField6();

    byte[] getField7();

    byte[] getField8();

    byte[] getField9();

    byte[] getField10();

    byte[] getField11();

    byte[] getField12();

    byte[] getField13();

    byte[] getField14();

    byte[] getField15();

    byte[] getField16();

    byte[] getField17();

    byte[] getField18();

    byte[] getField19();

    byte[] getField20();

    byte[] getField21();

    byte[] getField22();

    byte[] getField23();

    byte[] getField24();

    byte[] getField25();

    byte[] getField26();
}

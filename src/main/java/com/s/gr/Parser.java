/*
 * Common contract for turning one APDU response into a list of data objects.
 */
package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;
import com.s.gq.ProcessingException;

import java.util.List;

public interface Parser {

    List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException;
}

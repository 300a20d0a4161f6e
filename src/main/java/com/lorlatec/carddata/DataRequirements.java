package com.lorlatec.carddata;

import java.util.Collections;
import java.util.List;

/**
 * The requirements ConfigListStep checks by default. The list is empty.
 */
public final class DataRequirements {
    public static final List<DataRequirement> DEFAULT = Collections.emptyList();

    private DataRequirements() {
    }
}

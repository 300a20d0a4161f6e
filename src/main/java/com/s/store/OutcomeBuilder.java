package com.s.store;

import com.s.dataobjects.DataObjectList;
import com.s.errors.ErrorDetail;
import com.s.errors.ErrorType;

/** Builds the outcome data of a step that ends in an error. */
public interface OutcomeBuilder {
    DataObjectList forError(ErrorType error);

    DataObjectList forStatus(ErrorType error, short statusWord);

    DataObjectList forDetail(ErrorDetail detail);

    void reset();
}

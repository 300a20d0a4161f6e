package com.s.kernel;

import com.s.model.TlvContainer;
import com.s.model.TlvElement;
import com.s.util.Refreshable;

import java.util.List;

/**
 * Keyed store of TLV elements. Both put and add insert an element.
 */
public interface DataStore extends Refreshable {
    TlvElement findByKey(Integer key);

    void put(TlvElement value);

    void addAll(List<TlvElement> values);

    DataStore copy();

    void clear();

    void add(TlvElement value);

    void setRegistry(TlvContainer registry);
}

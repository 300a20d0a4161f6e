package com.s.hu;

import com.s.model.DataElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A Validator made of other validators, so chains can be nested.
 */
public class ValidatorChain implements Validator {
    private final List<Validator> validators = new ArrayList<>();

    /**
     * Used to add validators to the list of existing Validators
     *
     * @param validator, which provides a instance of the Validator
     * @return this, to add further rules
     */
    public ValidatorChain addRule(Validator validator) {
        validators.add(validator);
        return this;
    }

    /**
     * Runs every added validator on the element, in the order they were added.
     *
     * @param element the element to validate
     */
    @Override
    public void validate(DataElement element) {
        // The first validator that throws stops the chain, and an empty chain accepts every
        // element.
        validators.forEach(validator -> validator.validate(element));
    }

}

/*
 * Throws IllegalArgumentException when an element's parent has a tag outside the allowed list. An
 * element with no parent always passes.
 */
package com.s.hu;

import com.s.model.DataElement;

import java.util.List;

public class ParentTemplateValidator implements Validator {
    private final List<Integer> allowedTags;

    public ParentTemplateValidator(List<Integer> allowedTags) {
        this.allowedTags = allowedTags;
    }


    @Override
    public void validate(DataElement element) {
        if (element.getParent() != null && !allowedTags.contains(element.getParent().getTag())) {
            throw new IllegalArgumentException("Incorrect Enclosing Parent Template");
        }

    }
}

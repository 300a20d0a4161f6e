package com.sdk.source;

/**
 * Where a kernel's tag stores come from: its repository is a com.sdk.tags.TagRepository.
 */
public interface DataSource {
    Object getRepository();
}

package com.s.api;

/**
 * The card profile the kernel runs with, handed to SdkBuilder.withCardProfile.
 */
public interface CardProfile {
}

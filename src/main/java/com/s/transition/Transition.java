package com.s.transition;

/**
 * What the transition factories of com.s.es make for a target step (nothing makes one yet;
 * the message it stands for is a com.s.message.Message).
 */
public interface Transition {
}

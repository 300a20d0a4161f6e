package com.s.events;

/** The listener a tearing-recovery log hands out and takes back (eventListener, startRetryPin). */
public interface EventListener {
}

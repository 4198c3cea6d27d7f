package com.evveza.common.executor;

/**
 * How urgent a background task is; IMMEDIATE runs before HIGH, HIGH before MEDIUM, MEDIUM before LOW.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}

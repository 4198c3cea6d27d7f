package com.evveza.common.eventbus;

/**
 * EventBus event: the signed-in account was switched.
 */
public class AccountSwitchEvent {
}

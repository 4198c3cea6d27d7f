package com.evveza.common.eventbus;

/**
 * EventBus event: a sign-in (check-in) done in a web page succeeded.
 */
public class SignSuccessEvent {
}

package com.noah.api;

/**
 * Stand-in for the UC (noah / Huichuan) ad SDK's request options; the app sets none.
 */
public class RequestInfo {
}

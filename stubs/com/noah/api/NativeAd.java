package com.noah.api;

/**
 * Stand-in for the UC (noah / Huichuan) ad SDK (not available here): one loaded native ad. No
 * member is called yet by the code in the build; the loader (getAd and its listener) comes with the
 * files that call it.
 */
public class NativeAd {
}

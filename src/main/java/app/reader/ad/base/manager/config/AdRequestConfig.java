package app.reader.ad.base.manager.config;

/**
 * The request config type of the exit-app popup manager (its AdManagerBase type argument). The
 * popup's rules come from HoverConfig, so this config holds no values of its own.
 */
public class AdRequestConfig {
}

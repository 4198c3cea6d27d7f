package ad.model;

/**
 * The app's privacy settings for the ad SDKs, handed to AdManager through AdConfig. The networks'
 * own controllers (device ids, location, app list) read what they need from the app.
 */
public interface AdCustomController {
}

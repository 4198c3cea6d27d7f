package app.base.ad.reward.recommend;

/**
 * Read-end recommendation config (Gson bean that AdKvStore stores and returns whole; none of its
 * fields is read in the tree yet).
 */
public class ReadEndRecomConfig {
}

package ad.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.ad.store.AdKvStore;
import app.reader.remote.model.ReadAdCfg;
import com.evveza.server.AppServer;
import core.reader.ad.RewardVideoAdTestSupport;

/**
 * The packages the served ad config names that are installed, joined for the ad request, and kept
 * for the day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppListCacheTest {

    @Test
    public void servedPackagesThatAreInstalledAreJoinedAndKept() throws Exception {
        for (String name : new String[]{"com.example.a", "com.example.c"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        AppListCache cache = AppListCache.getInstance();
        cache.matchedPackages.clear();
        cache.joinedPackages = null;
        AppServer server = AppServer.start();
        try {
            // The start's ad config fetch hands the served app list to the cache as it ends.
            RewardVideoAdTestSupport.fetchAdConfig();
        } finally {
            server.stop();
            // The fetch handed the served reward config to RewardCache too, which outlives the test.
            RewardCache.getInstance().setAdCfg(new ReadAdCfg());
        }

        assertEquals("com.example.a,com.example.c", cache.getJoinedPackages());
        assertEquals(Arrays.asList("com.example.a", "com.example.c"), AdKvStore.getScreenAppList().packageNames);
    }
}

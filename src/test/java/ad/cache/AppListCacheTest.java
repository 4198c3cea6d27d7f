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
import app.reader.remote.model.cfg.AppListCfg;

/**
 * The configured packages that are installed, joined for the ad request, and kept for the day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppListCacheTest {

    @Test
    public void configuredPackagesThatAreInstalledAreJoinedAndKept() {
        for (String name : new String[]{"com.example.a", "com.example.c"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        AppListCache cache = AppListCache.getInstance();
        cache.matchedPackages.clear();
        cache.joinedPackages = null;
        AppListCfg cfg = new AppListCfg();
        cfg.packageNames = "com.example.a,com.example.b,com.example.c";
        cache.setAppListCfg(cfg);

        assertEquals("com.example.a,com.example.c", cache.getJoinedPackages());
        assertEquals(Arrays.asList("com.example.a", "com.example.c"), AdKvStore.getScreenAppList().packageNames);
    }
}

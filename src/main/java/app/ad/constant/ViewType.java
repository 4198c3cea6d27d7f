/*
 * A source-only annotation with seven template constants, each equal to its numeric suffix, 1 to
 * 7.
 */
package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
展示模板等于：1：左图右文, 2：左文右图，3:上图下文，4：上文下图，5：纯大图，6：左中右模板，7：上中下模板
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ViewType {
    int VIEW_1 = 1;
    int VIEW_2 = 2;
    int VIEW_3 = 3;
    int VIEW_4 = 4;
    int VIEW_5 = 5;
    int VIEW_6 = 6;
    int VIEW_7 = 7;
}

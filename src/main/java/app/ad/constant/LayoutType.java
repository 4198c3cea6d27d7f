package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
单张图片的各种模式：
1：左图右文
2：左文右图
3：上图下文
4：上文下图
5：纯大图
6：上图下三
7：上三下图
8：上文下视频
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LayoutType {
    /**
     * LAYOUT_n equals n and follows mode n above, for example 5 is a single large image.
     */
    int LAYOUT_1 = 1;
    int LAYOUT_2 = 2;
    int LAYOUT_3 = 3;
    int LAYOUT_4 = 4;
    int LAYOUT_5 = 5;
    int LAYOUT_6 = 6;
    int LAYOUT_7 = 7;
    int LAYOUT_8 = 8;
}
